package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;

/**
 * Sends a LINK_NEWS request for a module's class and reads its category lists, items, banners
 * and the address of its page ("Url") from the reply.
 */
public class ClassLinkNewsParser extends ClassParser {

	public ClassLinkNewsParser(String ModuleId, String ClassId, String Page,
			String Size) {
		super("LINK_NEWS", ModuleId, ClassId, Page, Size);
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		ClassBeanList list = (ClassBeanList) super.jsonParser(parser);
		// The page address of the class, read by every caller of this parser.
		list.setUrl(JSON.parseObject(parser).getString("Url"));
		return list;
	}
}
