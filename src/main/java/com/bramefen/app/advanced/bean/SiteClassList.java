/*
 * Holds two separate lists: PclassBean entries under list and SiteSearchBean entries under
 * list_search. Either may be null while unset.
 */
package com.bramefen.app.advanced.bean;

import java.util.List;

/**
 * Site classes and site search results.
 */
public class SiteClassList extends BaseEntity {

	private List<PclassBean> list;
	private List<SiteSearchBean> list_search;

	public List<PclassBean> getList() {
		return list;
	}

	public void setList(List<PclassBean> list) {
		this.list = list;
	}

	public List<SiteSearchBean> getList_search() {
		return list_search;
	}

	public void setList_search(List<SiteSearchBean> list_search) {
		this.list_search = list_search;
	}

}
