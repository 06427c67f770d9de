/*
 * Stand-in for the Baidu Push SDK's com.baidu.android.pushservice.CustomPushNotificationBuilder:
 * keeps the notification style it is given (no notification is ever posted by the stand-in).
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class CustomPushNotificationBuilder {

	final int layoutId;
	final int iconId;
	final int titleId;
	final int textId;
	int notificationFlags;
	int notificationDefaults;
	int statusbarIcon;
	int layoutDrawable;

	public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId,
			int textId) {
		this.layoutId = layoutId;
		this.iconId = iconId;
		this.titleId = titleId;
		this.textId = textId;
	}

	public void setNotificationFlags(int flags) {
		notificationFlags = flags;
	}

	public void setNotificationDefaults(int defaults) {
		notificationDefaults = defaults;
	}

	public void setStatusbarIcon(int icon) {
		statusbarIcon = icon;
	}

	public void setLayoutDrawable(int drawable) {
		layoutDrawable = drawable;
	}
}
