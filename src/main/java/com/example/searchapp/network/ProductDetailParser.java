/*
 * Builds the PRODUCT_DETAIL request for one app name and parses the reply into ResultDetailBean.
 * The check string depends only on the pack and class names.
 */
package com.example.searchapp.network;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.example.searchapp.bean.ResultDetailBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.parser.AbstractBaseParser;

import org.json.JSONObject;

/**
 * 按应用名称取得应用详情和公司信息（PRODUCT_DETAIL）
 */
public class ProductDetailParser extends AbstractBaseParser {
	private String packageName = "App";
	private String className = "PRODUCT_DETAIL";
	private String name;

	public ProductDetailParser(String name) {
		this.name = name;
	}

	@Override
	public String getSendJson() {
		// JSONObject.quote adds the surrounding quotes, which is why Name has no quotes of its own
		// in the template.
		Key key = new Key();
		// The name is free text, so it goes through quote.
		return "{\"Pack\":\"" + packageName + "\"," +
				"\"Class\":\"" + className + "\"," +
				"\"Name\":" + JSONObject.quote(name) + "," +
				"\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		// fastjson fills the nested AppInfo and Company objects; a missing key leaves that part
		// null.
		return JSON.parseObject(parser, ResultDetailBean.class);
	}

}
