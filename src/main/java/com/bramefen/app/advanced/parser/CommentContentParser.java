package com.bramefen.app.advanced.parser;

/**
 * Requests the comments on one news item.
 */
public class CommentContentParser extends CommentParser {

	public CommentContentParser(String ContentId) {
		super("COMMENT_CONTENT", "ContentId", ContentId);
	}

}
