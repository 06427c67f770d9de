/*
 * Builds the "USER_REGISTER" request from an app id, mobile number and password and maps the reply
 * into a RegisterBean. quoteValue escapes each user value before it is placed between quotes.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.RegisterBean;

import org.json.JSONObject;

public class RegisterParser extends AbstractBaseParser {
	private String packageName = "App";
	private String className = "USER_REGISTER";
	private String appId;
	private String mobile;
	private String password;

	public RegisterParser(String appId, String mobile, String password) {
		this.appId = appId;
		this.mobile = mobile;
		this.password = password;
	}

	@Override
	public String getSendJson() {
		  Key key  = new Key();
		return "{\"Pack\":\"" + packageName + "\","
				+ "\"Class\":\"" + className + "\","
				+ "\"AppId\":\"" + quoteValue(appId) + "\","
				+ "\"Mobile\":\"" + quoteValue(mobile) + "\","
				+ "\"Password\":\"" + quoteValue(password) + "\","
				+ "\"CheckStr\":\"" + key.getChecksum(packageName, className)
				+ "\"}";
	}

	/**
	 * JSONObject.quote escapes the value and wraps it in quotes, and the outer quotes are cut off
	 * because the template writes its own. For example, pa"ss becomes "pa\"ss" and then pa\"ss. A
	 * null value yields the text null, so the field is sent as the string "null".
	 */
	private static String quoteValue(String value) {
		if (value == null) {
			return "null";
		}
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		RegisterBean bean = null;
		try {
			// Any parse failure is printed and null is returned, so callers must handle a null
			// result.
			bean = JSON.parseObject(parser, RegisterBean.class);
		}catch (Exception e){
			e.printStackTrace();
		}
		return bean;
	}
}
