/*
 * Builds the request JSON by joining strings: the fixed Pack and Class, the app id from the
 * constructor, and a checksum that Key computes over Pack and Class. The reply is parsed into an
 * AboutUsBean with fastjson.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.example.searchapp.bean.AboutUsBean;

/**
 * Requests the app owner's contact details (ABOUT_US).
 */
public class About_usParser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "ABOUT_US";
	private String appId;

	public About_usParser(String appId) {
		this.appId = appId;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
				+ "\",\"AppId\":\"" + appId + "\",\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		AboutUsBean bean = null;
		try {
			bean = JSON.parseObject(parser, AboutUsBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A parse error is printed and null is returned, so callers must handle null.
		return bean;
	}

}
