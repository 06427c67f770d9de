/*
 * Requests one page of message-board entries for an app module and member, and wraps the parsed
 * comments in an EntityComments. getSendJson sends all five constructor values with a checksum of
 * the fixed Pack and Class names. jsonParser turns the reply array into EntityComment objects.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.EntityComment;
import com.bramefen.app.advanced.bean.EntityComments;

import java.util.List;

public class LeaveMessageInitParser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "MSG_BOARD";
	/**
	 * The only constructor assigns Page, Size, ModuleId and MemberId, so these initial values are
	 * overwritten on every instance.
	 */
	private String Page = "1";
	private String Size = "10";
	private String ModuleId = "";
	private String MemberId = "";
	private String appId;

	public LeaveMessageInitParser(String appId, String Page, String Size,
			String ModuleId, String MemberId) {
		this.Page = Page;
		this.Size = Size;
		this.appId = appId;
		this.ModuleId = ModuleId;
		this.MemberId = MemberId;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		// Keys go out as Pack, ModuleId, Class, AppId, Page, Size, MemberId, CheckStr. All values
		// are sent as quoted strings, so Page and Size stay text.
		return "{\"Pack\":\"" + packageName + "\",\"ModuleId\":\""
				+ ModuleId + "\",\"Class\":\"" + className + "\",\"AppId\":\""
				+ appId + "\",\"Page\":\"" + Page + "\",\"Size\":\"" + Size
				+ "\",\"MemberId\":\"" + MemberId + "\",\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";

	}

	@Override
	public BaseEntity jsonParser(String parser) {
		EntityComments list = new EntityComments();
		List<EntityComment> comments = null;
		try {
			// The reply is a top-level JSON array, not an object. Any exception leaves comments
			// null, and the wrapper is still returned.
			comments = JSON.parseArray(parser,
					EntityComment.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		list.setComments(comments);
		return list;
	}

}
