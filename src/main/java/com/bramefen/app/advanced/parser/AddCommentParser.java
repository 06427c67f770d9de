/*
 * Builds the ADD_COMMENT request body for a member's comment on a content item and reads the reply
 * into an EntityAddComment. getSendJson concatenates the JSON by hand and adds the Pack/Class
 * checksum from Key as CheckStr. The inherited parser(String) filters out empty and "error"
 * replies before jsonParser runs.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.EntityAddComment;

import org.json.JSONObject;

/**
 * Posts a member's comment on a news item. The title and the text are quoted and escaped.
 */
public class AddCommentParser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "ADD_COMMENT";
	private String ModuleId, MenuId, ContentId, Title, Content, MemberId;

	public AddCommentParser(String ModuleId, String MenuId, String ContentId,
			String Title, String Content, String MemberId) {
		this.ModuleId = ModuleId;
		this.MenuId = MenuId;
		this.ContentId = ContentId;
		this.Title = Title;
		this.Content = Content;
		this.MemberId = MemberId;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		// Only Title and Content go through JSONObject.quote, which adds the surrounding quotes
		// and escapes quotes, backslashes and control characters. String.valueOf turns a null into
		// the text null, so that field is sent as "null". The id fields are placed between literal
		// quotes as they are.
		return "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
				+ "\",\"ModuleId\":\"" + ModuleId + "\",\"MenuId\":\"" + MenuId
				+ "\",\"ContentId\":\"" + ContentId + "\",\"Title\":"
				+ JSONObject.quote(String.valueOf(Title)) + ",\"Content\":"
				+ JSONObject.quote(String.valueOf(Content)) + ",\"MemberId\":\""
				+ MemberId + "\",\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		EntityAddComment bean = null;
		try {
			// A reply fastjson cannot read is logged and yields null, the same result parser()
			// gives for an unusable body.
			bean = JSON.parseObject(parser, EntityAddComment.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

}
