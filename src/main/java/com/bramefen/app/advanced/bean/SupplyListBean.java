/*
 * Groups three lists from one reply: SupplyBean posts under list, PclassBean entries under plist
 * and BannerListBean entries under banner_list. The setters store each list as given, without
 * copying, and each starts as null.
 */
package com.bramefen.app.advanced.bean;

import java.util.List;

/**
 * Supply/demand posts with their classes and banners.
 */
public class SupplyListBean extends BaseEntity {

	private List<SupplyBean> list;
	private List<PclassBean> plist;
	private List<BannerListBean> banner_list;

	public List<SupplyBean> getList() {
		return list;
	}

	public void setList(List<SupplyBean> list) {
		this.list = list;
	}

	public List<PclassBean> getPlist() {
		return plist;
	}

	public void setPlist(List<PclassBean> plist) {
		this.plist = plist;
	}

	public List<BannerListBean> getBanner_list() {
		return banner_list;
	}

	public void setBanner_list(List<BannerListBean> banner_list) {
		this.banner_list = banner_list;
	}

}
