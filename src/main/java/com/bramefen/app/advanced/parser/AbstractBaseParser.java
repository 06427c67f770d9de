package com.bramefen.app.advanced.parser;

import com.bramefen.app.advanced.bean.BaseEntity;

/**
 * Base of every request parser: getSendJson() builds the request body that NetTask posts, and
 * jsonParser(String) turns the reply body into a bean.
 */
public abstract class AbstractBaseParser {

	public abstract String getSendJson();

	public abstract BaseEntity jsonParser(String parser);

	/**
	 * Returns null for NetTask's failure value (null, empty or "error") and when jsonParser throws
	 * on a reply it cannot read.
	 */
	public BaseEntity parser(String body) {
		if (body == null || "".equals(body) || "error".equals(body)) {
			return null;
		}
		try {
			return jsonParser(body);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
