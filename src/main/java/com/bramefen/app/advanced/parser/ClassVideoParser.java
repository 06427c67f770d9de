package com.bramefen.app.advanced.parser;

/**
 * Sends a VIDEO_LIST request for one page of a module's videos and reads the category lists,
 * the video items and the banners from the reply.
 */
public class ClassVideoParser extends ClassParser {

	public ClassVideoParser(String ModuleId, String ClassId, String Page,
			String Size) {
		super("VIDEO_LIST", ModuleId, ClassId, Page, Size);
	}
}
