package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.EntityComment;
import com.bramefen.app.advanced.bean.EntityComments;

import java.util.List;

/**
 * Requests the comments a member has written.
 */
public class CommentParser extends AbstractBaseParser {

	private String packageName = "App";
	private String className;
	private String idKey, id;

	public CommentParser(String MemberId) {
		this("COMMENT", "MemberId", MemberId);
	}

	/** The same reply for another Class, asked by another id. */
	protected CommentParser(String className, String idKey, String id) {
		this.className = className;
		this.idKey = idKey;
		this.id = id;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
				+ "\",\"" + idKey + "\":\"" + id + "\",\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		EntityComments list = new EntityComments();
		List<EntityComment> comments = null;
		try {
			// The reply is a top-level JSON array of comments.
			comments = JSON.parseArray(parser, EntityComment.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		list.setComments(comments);
		return list;
	}

}
