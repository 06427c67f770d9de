/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer (the SDK is not served by a
 * registry). It only keeps the application context the other map stand-ins load resources with.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context context;

	public static void initialize(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	/** The context given to initialize, or null before it. */
	public static Context getContext() {
		return context;
	}
}
