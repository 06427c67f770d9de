/*
 * Stand-in for the Baidu Push SDK's com.baidu.android.pushservice.PushManager (the SDK is a vendor
 * zip, not served by a registry). There is no push service: each call is only recorded, in order,
 * and getRecordedCalls() lists them (e.g. "startWork 0 <api key>").
 */
package com.baidu.android.pushservice;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushManager {

	private static final List<String> calls = new ArrayList<String>();

	private static synchronized void record(String call) {
		calls.add(call);
	}

	public static synchronized List<String> getRecordedCalls() {
		return new ArrayList<String>(calls);
	}

	public static void startWork(Context context, int loginType, String apiKey) {
		record("startWork " + loginType + " " + apiKey);
	}

	public static void enableLbs(Context context) {
		record("enableLbs");
	}

	public static void setNotificationBuilder(Context context, int id,
			CustomPushNotificationBuilder builder) {
		record("setNotificationBuilder " + id + " layout=" + builder.layoutId + " ids=" + builder.iconId + ","
				+ builder.titleId + "," + builder.textId);
	}

	public static void activityStarted(Activity activity) {
		record("activityStarted " + activity.getClass().getSimpleName());
	}

	public static void activityStoped(Activity activity) {
		record("activityStoped " + activity.getClass().getSimpleName());
	}
}
