package com.bramefen.app.advanced.tool;

import android.util.Log;

public class Logg {

	/**
	 * Logs p at info level under the fixed tag "showlog".
	 */
	public static void showlog(String p) {
		Log.i("showlog", p);

	}
}
