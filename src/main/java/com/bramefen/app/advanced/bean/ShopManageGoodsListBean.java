/*
 * Pairs the list of ShopManagerGoodsBean entries with a list of ShopSelectBean entries from
 * another package. The setters store the lists as given, without copying, and both start as null.
 */
package com.bramefen.app.advanced.bean;

import com.dradatro.shopping.bean.ShopSelectBean;

import java.util.List;

/**
 * A store's goods and its goods classes.
 */
public class ShopManageGoodsListBean extends BaseEntity {

	private List<ShopManagerGoodsBean> goodslist;
	private List<ShopSelectBean> goodselect;

	public List<ShopManagerGoodsBean> getGoodslist() {
		return goodslist;
	}

	public void setGoodslist(List<ShopManagerGoodsBean> goodslist) {
		this.goodslist = goodslist;
	}

	public List<ShopSelectBean> getGoodselect() {
		return goodselect;
	}

	public void setGoodselect(List<ShopSelectBean> goodselect) {
		this.goodselect = goodselect;
	}

}
