/*
 * Builds the "APPOINTMENT_SEND" request, which submits an appointment for an app, module, source
 * form and member, and maps the reply into an EntityAddComment. It borrows the escaping helper
 * from SendOrderFoodOnlineParser for the Form value only.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.EntityAddComment;

public class SendOrderParser  extends AbstractBaseParser {
    private String packageName = "App";
    /**
     * The constructor always replaces this default.
     */
    private String Form = "App";
    private String className = "APPOINTMENT_SEND";
    private String appId;
    private String moduleId;
    private String MemBerId;

	public SendOrderParser(String appId, String moduleId,String Form, String MemBerId) {
		this.appId = appId;
		this.moduleId = moduleId;
		this.Form = Form;
		this.MemBerId = MemBerId;
	}

	@Override
	public String getSendJson() {
		Key key  = new Key();
		// Only Form is escaped. appId, moduleId and MemBerId are inserted as given, so they must
		// hold no quote or backslash, and a null value appears as the text null.
		return "{\"Pack\":\""+packageName+"\",\"Class\":\""+className+"\",\"AppId\":\""+appId+"\",\"Form\":\""+SendOrderFoodOnlineParser.quoteValue(Form)+"\"," +
				 "\"ModuleId\":\""+moduleId+"\",\"MemberId\":\""+MemBerId+"\","
				+"\"CheckStr\":\""+key.getChecksum(packageName, className)+"\"}";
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
