package com.bramefen.app.advanced.bean;

/**
 * One entry of the "List" array of a site search reply (SEARCH_INIT), or of the bare array
 * of a SEARCH_LIST reply: a hit from any module, read as the item fields every module sends
 * (NewsContentBean's and ModuleId).
 */
public class SiteSearchBean extends NewsContentBean {

	private String ModuleId;

	public String getModuleId() {
		return ModuleId;
	}

	public void setModuleId(String moduleId) {
		ModuleId = moduleId;
	}
}
