package com.bramefen.app.advanced.bean;

import java.util.List;

/**
 * Supply/demand posts with their classes and banners.
 */
public class SupplyListBean extends BaseEntity {

	private List<SupplyBean> list;
	private List<PclassBean> plist;
	private List<BannerListBean> banner_lsit;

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

	public List<BannerListBean> getBanner_lsit() {
		return banner_lsit;
	}

	public void setBanner_lsit(List<BannerListBean> banner_lsit) {
		this.banner_lsit = banner_lsit;
	}

}
