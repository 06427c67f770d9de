/*
 * Holds a single goods name from the detail reply, stored and returned as given.
 */
package com.dradatro.shopping.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

/**
 * 商品详情里的一条商品信息（GoodsInfo 数组的元素）
 */
public class GoodsInfoDetailBean extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String GoodsName;

	public String getGoodsName() {
		return GoodsName;
	}
	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

}
