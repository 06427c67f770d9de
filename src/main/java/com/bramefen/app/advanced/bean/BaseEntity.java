/*
 * Empty Serializable base shared by the bean classes, so every subclass is Serializable.
 */
package com.bramefen.app.advanced.bean;

import java.io.Serializable;

public class BaseEntity implements Serializable
{

}
