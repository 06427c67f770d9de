package com.bramefen.app.advanced.parser;

import com.dradatro.app.advance.md5.Key;

/**
 * Sends a CLASS_LIST request for one page of a module's class. The reply has NEWS_LIST's shape
 * (category lists, items, banners), so EXT_LINK_Parser's jsonParser reads it.
 */
public class ClassParser extends EXT_LINK_Parser {

	private String packageName = "App";
	private String className;
	private String ModuleId, ClassId, Page, Size;

	public ClassParser(String ModuleId, String ClassId, String Page,
			String Size) {
		this("CLASS_LIST", ModuleId, ClassId, Page, Size);
	}

	/** The same request and reply under another Class. */
	protected ClassParser(String className, String ModuleId, String ClassId, String Page,
			String Size) {
		super(ModuleId, ClassId, Page, Size);
		this.className = className;
		this.ModuleId = ModuleId;
		this.ClassId = ClassId;
		this.Page = Page;
		this.Size = Size;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\"" + packageName
				+ "\",\"Class\":\"" + className
				+ "\",\"ModuleId\":\"" + ModuleId
				+ "\",\"ClassId\":\"" + ClassId
				+ "\",\"Page\":\"" + Page
				+ "\",\"Size\":\"" + Size
				+ "\",\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";
	}

}
