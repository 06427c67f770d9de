/*
 * Collects the lists that make up one payload: banners, nested item groups, background images,
 * labels, images, styled entries and goods, plus an index image string and a phone string. list_10
 * adds a second level, since each MainItem10Bean carries its own son list. Every field starts
 * null. Each setter stores the given reference without copying it, so later edits to that list
 * show through the getter.
 */
package com.bramefen.app.advanced.bean;

import com.dradatro.shopping.bean.GoodsBean;

import java.io.Serializable;
import java.util.List;

public class MianViewBean extends BaseEntity implements Serializable {
	/**
	 * An explicit value keeps serialized forms compatible when fields are added.
	 */
	private static final long serialVersionUID = 1L;
	private List<BannerListBean> list_banner;
	private List<MainItem10Bean> list_10;
	private List<MianView_Img_11_Bean> list_bg_11;

	private List<MianViewstlyBean> list_label;
	private List<MianViewstlyBean> list_img;

	/**
	 * Four fields share the MianViewstlyBean element type, but each is a separate list with its
	 * own accessors.
	 */
	private List<MianViewstlyBean> list_MianViewstlyBean;
	private String IndexImg;
	//团购
	private List<GoodsBean> list_groupbuying;
	
	private String Phone;
	
	public List<MainItem10Bean> getList_10() {
		return list_10;
	}

	public void setList_10(List<MainItem10Bean> list_10) {
		this.list_10 = list_10;
	}

	public List<MianViewstlyBean> getList_label() {
		return list_label;
	}

	public void setList_label(List<MianViewstlyBean> list_label) {
		this.list_label = list_label;
	}

	public List<MianViewstlyBean> getList_img() {
		return list_img;
	}

	public void setList_img(List<MianViewstlyBean> list_img) {
		this.list_img = list_img;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public void setList_MianViewstlyBean(
			List<MianViewstlyBean> list_MianViewstlyBean) {
		this.list_MianViewstlyBean = list_MianViewstlyBean;
	}

	public List<MianViewstlyBean> getList_MianViewstlyBean() {
		return list_MianViewstlyBean;
	}

	public void setList_banner(List<BannerListBean> list_banner) {
		this.list_banner = list_banner;
	}

	public List<BannerListBean> getList_banner() {
		return list_banner;
	}

	public List<MianView_Img_11_Bean> getList_bg_11() {
		return list_bg_11;
	}

	public void setList_bg_11(List<MianView_Img_11_Bean> list_bg_11) {
		this.list_bg_11 = list_bg_11;
	}

	public String getIndexImg() {
		return IndexImg;
	}

	public void setIndexImg(String indexImg) {
		IndexImg = indexImg;
	}

	public List<GoodsBean> getList_groupbuying() {
		return list_groupbuying;
	}

	public void setList_groupbuying(List<GoodsBean> list_groupbuying) {
		this.list_groupbuying = list_groupbuying;
	}

}
