/*
 * Stand-in for the Baidu Push SDK's com.baidu.android.pushservice.PushConstants (the SDK is a
 * vendor zip, not served by a registry).
 */
package com.baidu.android.pushservice;

public class PushConstants {

	public static final int LOGIN_TYPE_API_KEY = 0;
}
