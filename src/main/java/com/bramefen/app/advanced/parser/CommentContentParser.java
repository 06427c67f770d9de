package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.EntityComment;
import com.bramefen.app.advanced.bean.EntityComments;

import java.util.List;

/**
 * Requests the comments on one news item.
 */
public class CommentContentParser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "COMMENT_CONTENT";
	private String ContentId;

	public CommentContentParser(String ContentId) {
		this.ContentId = ContentId;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		String s = "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
				+ "\",\"ContentId\":\"" + ContentId + "\",\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";
		return "" + s;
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
