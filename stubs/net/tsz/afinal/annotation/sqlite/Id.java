/*
 * Stand-in for afinal's net.tsz.afinal.annotation.sqlite.Id (the afinal jar is not served by a
 * registry). Marks the field FinalDb uses as the primary key.
 */
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
	String column() default "";
}
