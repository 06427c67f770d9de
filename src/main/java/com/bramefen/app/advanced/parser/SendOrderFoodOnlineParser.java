/*
 * Builds the "RESERVEORDER_CREATE" request, which creates a reservation order, and maps the reply
 * into an EntityAddComment. Every value the caller supplies goes through quoteValue, and
 * SendOrderParser also uses this package-level helper.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.EntityAddComment;

import org.json.JSONObject;

public class SendOrderFoodOnlineParser  extends AbstractBaseParser {
    private String packageName = "App";
    /**
     * The constructor always overwrites this "App" default.
     */
    private String Form = "App";
    private String className = "RESERVEORDER_CREATE";
    private String appId;
    private String moduleId;
    private String MemBerId;
    /**
     * GoodsList is a string and is escaped as text, so a JSON list passed in arrives as a quoted
     * string, not as a nested array.
     */
    private String GoodsList;
    private String paymoney;
    private String PayType;
    private String Remark;

	public SendOrderFoodOnlineParser(String appId, String moduleId, String Form, String MemBerId, String GoodsList,
									 String paymoney, String PayType, String Remark) {
		this.appId = appId;
		this.moduleId = moduleId;
		this.Form = Form;
		this.MemBerId = MemBerId;
		this.GoodsList = GoodsList;
		this.paymoney= paymoney;
		this.PayType = PayType;
		this.Remark = Remark;
	}

	@Override
	public String getSendJson() {
		Key key  = new Key();
		return "{\"Pack\":\""+packageName+"\",\"Class\":\""+className+"\",\"AppId\":\""+quoteValue(appId)+"\",\"Form\":\""+quoteValue(Form)+"\","+
				"\"ModuleId\":\""+quoteValue(moduleId)+"\",\"GoodsList\":\""+quoteValue(GoodsList)+"\",\"MemberId\":\""+quoteValue(MemBerId)+"\"," +
				"\"paymoney\":\""+quoteValue(paymoney)+"\",\"PayType\":\""+quoteValue(PayType)+"\",\"Remark\":\""+quoteValue(Remark)+"\","
				+"\"CheckStr\":\""+key.getChecksum(packageName, className)+"\"}";
	}

	/**
	 * This helper is package-private so that SendOrderParser can reuse it. JSONObject.quote
	 * escapes and wraps the value, and the substring strips the outer quotes; for example, a"b
	 * gives a\"b. A null value becomes the text null inside quotes.
	 */
	static String quoteValue(String value) {
		if (value == null) {
			return "null";
		}
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}

	@Override
    public BaseEntity jsonParser(String parser) {
        EntityAddComment bean = null;
		try {
			// Any parse exception yields a null result.
			bean = JSON.parseObject(parser, EntityAddComment.class);
		}catch (Exception e){
			e.printStackTrace();
		}
		return bean;
    }
}
