/*
 * Groups what a shop list screen needs into one reply object: first-level and second-level
 * classes, banner images and the goods rows. Each list is kept exactly as set, with no copying and
 * no defaults, so any list the reply lacks reads back as null.
 */
package com.dradatro.shopping.bean;

import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.PclassBean;

import java.util.List;

/**
 * 商城列表：一级分类、二级分类、广告图和商品列表
 */
public class MainShoppingBean extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private List<PclassBean> pclass;
	/**
	 * Second-level classes use PclassBean, the same element type as the first level.
	 */
	private List<PclassBean> sclass;
	private List<BannerListBean> banner_list;
	private List<GoodsBean> mGoodslistBean;

	public List<PclassBean> getPclass() {
		return pclass;
	}
	public void setPclass(List<PclassBean> pclass) {
		this.pclass = pclass;
	}
	public List<PclassBean> getSclass() {
		return sclass;
	}
	public void setSclass(List<PclassBean> sclass) {
		this.sclass = sclass;
	}
	public List<BannerListBean> getBanner_list() {
		return banner_list;
	}
	public void setBanner_list(List<BannerListBean> banner_list) {
		this.banner_list = banner_list;
	}
	/**
	 * The accessor names keep the field's lowercase m prefix, so the property is read as
	 * getmGoodslistBean.
	 */
	public List<GoodsBean> getmGoodslistBean() {
		return mGoodslistBean;
	}
	public void setmGoodslistBean(List<GoodsBean> mGoodslistBean) {
		this.mGoodslistBean = mGoodslistBean;
	}

}
