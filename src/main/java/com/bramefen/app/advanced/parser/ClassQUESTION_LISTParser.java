package com.bramefen.app.advanced.parser;

/**
 * Sends a QUESTION_LIST request for one page of a module's follow-up questionnaires and reads the
 * category lists, the items and the banners from the reply.
 */
public class ClassQUESTION_LISTParser extends ClassParser {

	public ClassQUESTION_LISTParser(String ModuleId, String ClassId, String Page,
			String Size) {
		super("QUESTION_LIST", ModuleId, ClassId, Page, Size);
	}
}
