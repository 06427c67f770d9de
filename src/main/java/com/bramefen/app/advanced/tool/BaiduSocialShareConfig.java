/*
 * Holds the QQ and Sina SSO keys, a Baidu API key, and a WeChat app id that, unlike the rest, is
 * not final.
 */
package com.bramefen.app.advanced.tool;

public class BaiduSocialShareConfig {
	
	
	
	 public static final String QQ_SSO_APP_KEY="YOUR_QQ_APP_KEY";
	 public static final String SINA_SSO_APP_KEY = "YOUR_SINA_APP_KEY";
	public static String appID = "YOUR_WECHAT_APP_ID";
	 public static final String mbApiKey="YOUR_BAIDU_API_KEY";
}
