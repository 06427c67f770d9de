/*
 * Holds a goods detail as two lists, the detail entries and the image entries. Each list is stored
 * and returned as given, so it stays null until its setter runs.
 */
package com.dradatro.shopping.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

import java.util.List;

/**
 * 商品详情：GoodsInfo 和 ImageList 两个列表
 */
public class GoodsInfoBean extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private List<GoodsInfoDetailBean> goodsInfo_list;
	private List<GoodsInfoImagBean> imgurl_List;

	public List<GoodsInfoDetailBean> getGoodsInfo_list() {
		return goodsInfo_list;
	}
	public void setGoodsInfo_list(List<GoodsInfoDetailBean> goodsInfo_list) {
		this.goodsInfo_list = goodsInfo_list;
	}
	public List<GoodsInfoImagBean> getImgurl_List() {
		return imgurl_List;
	}
	public void setImgurl_List(List<GoodsInfoImagBean> imgurl_List) {
		this.imgurl_List = imgurl_List;
	}

}
