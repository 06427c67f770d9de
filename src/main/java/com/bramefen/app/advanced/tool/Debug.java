/*
 * Logs any object at error level under the tag Portals, prefixed with Portals.
 */
package com.bramefen.app.advanced.tool;

import android.util.Log;

public class Debug {
	public static void out(Object object) {
		Log.e("Portals", "Portals " + object.toString());
	}
}
