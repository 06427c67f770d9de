package com.bramefen.app.advanced;

import android.app.Application;

/**
 * The application object.
 */
public class DemoApplication extends Application {
	/**
	 * Packing mode of the menu. "Vertical" (compared ignoring case) switches to the vertical mode,
	 * which hides the header buttons; any other value keeps the left drawer. Never null.
	 */
	public static String PackWay = "Horizontal";
}
