package com.bramefen.app.advanced.tool;

import android.util.Log;

public class Logg {

	/**
	 * Logs msg at info level under the fixed tag "showlog".
	 */
	public static void showlog(String msg) {
		Log.i("showlog", msg);

	}
}
