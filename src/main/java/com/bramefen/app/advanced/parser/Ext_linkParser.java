/*
 * Asks for the EXT_LINK record of an app module and turns the single JSON object in the reply into
 * a LinkMsgBean. getSendJson sends ModuleId and AppId with a checksum of the fixed Pack and Class
 * names. jsonParser reads ten named string fields and passes them to the bean's constructor in a
 * fixed order.
 */
package com.bramefen.app.advanced.parser;

import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LinkMsgBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Ext_linkParser extends AbstractBaseParser {
	private String packageName = "App";
	private String className = "EXT_LINK";
	private String appId;

	private String ModuleId;
	

	public Ext_linkParser(String appId, String ModuleId) {
		this.appId = appId;
		this.ModuleId = ModuleId;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\"" + packageName
				+ "\",\"Class\":\"" + className
				+ "\",\"ModuleId\":\""
				+ ModuleId + "\",\"AppId\":\"" + appId
				+ "\",\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {

		LinkMsgBean bean = null;
		try {
			// Every key is required: the first missing one throws JSONException and skips the
			// constructor, so null is returned rather than a partly filled bean.
			JSONObject jo = new JSONObject(parser);
			String id=jo.getString("Id");
			String LinkId=jo.getString("LinkId");
			String AppId=jo.getString("AppId");
			// This local ModuleId hides the field of the same name, so the bean gets the module id
			// from the reply, not the one that was sent.
			String ModuleId=jo.getString("ModuleId");
			String Title=jo.getString("Title");
			String Type=jo.getString("Type");
			String Url=jo.getString("Url");
			String Content=jo.getString("Content");
			String Status=jo.getString("Status");
			String CreateDate=jo.getString("CreateDate");
			bean=new LinkMsgBean( id, LinkId, AppId, ModuleId, Title, Type, Url, Content, Status, CreateDate);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

}
