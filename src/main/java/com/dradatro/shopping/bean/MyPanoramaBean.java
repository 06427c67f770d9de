/*
 * Carries one panorama record whose seven fields are set once through the constructor. There are
 * no getters or setters, so in the shown code only toString reads the fields back.
 */
package com.dradatro.shopping.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

import java.io.Serializable;

/**
 * 全景：一条全景信息
 */
public class MyPanoramaBean extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String appid;
	private String moduleid;
	private String title;
	private String detail;
	private String url;
	private String indeximg;

	public MyPanoramaBean(String id, String appid, String moduleid, String title, String detail, String url,
			String indeximg) {
		this.id = id;
		this.appid = appid;
		this.moduleid = moduleid;
		this.title = title;
		this.detail = detail;
		this.url = url;
		this.indeximg = indeximg;
	}

	@Override
	public String toString() {
		// Every field is printed, with unset ones shown as the text null.
		return "MyPanoramaBean [id=" + id + ", appid=" + appid + ", moduleid=" + moduleid + ", title=" + title
				+ ", detail=" + detail + ", url=" + url + ", indeximg=" + indeximg + "]";
	}
}
