/*
 * Reads push-related settings: a meta-data value from the manifest's application entry, and
 * whether the default shared preferences hold the bound marker.
 */
package com.bramefen.app.advanced.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * 百度推送工具类
 */
public class BaiDuPushUtils {

	/**
	 * 读取 AndroidManifest 中 application 的 meta-data（如 api_key），没有时返回 null
	 */
	public static String getMetaValue(Context context, String metaKey) {
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData != null && metaData.get(metaKey) != null) {
				// String.valueOf also covers meta-data stored as numbers or booleans, which
				// Bundle.get returns boxed. A missing key, no meta-data or an unknown package all
				// yield null.
				return String.valueOf(metaData.get(metaKey));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 是否已绑定百度推送（绑定成功时记下 bind_flag = "ok"）
	 */
	public static boolean hasBind(Context context) {
		// An absent key reads as the empty string and counts as not bound. Case is ignored, so
		// "OK" also counts.
		return "ok".equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences(context)
				.getString("bind_flag", ""));
	}
}
