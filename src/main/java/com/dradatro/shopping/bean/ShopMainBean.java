/*
 * Groups four lists (shops, levels, categories and goods) into one BaseEntity, each set and read
 * through its own accessor with plain assignment.
 */
package com.dradatro.shopping.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

import java.util.List;

public class ShopMainBean extends BaseEntity{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each list stays null until its setter runs, and the getters return the stored list itself,
	 * so a caller's changes to it show here.
	 */
	private List<ShopListBean> shoplist;
	private List<ShopLevelBean> shoplevel;
	private List<ShopSelectBean> shopselect;
	private List<ShopGoodsBean> shopgoods;
	
	public List<ShopListBean> getShoplist() {
		return shoplist;
	}
	public void setShoplist(List<ShopListBean> shoplist) {
		this.shoplist = shoplist;
	}
	public List<ShopLevelBean> getShoplevel() {
		return shoplevel;
	}
	public void setShoplevel(List<ShopLevelBean> shoplevel) {
		this.shoplevel = shoplevel;
	}
	public List<ShopSelectBean> getShopselect() {
		return shopselect;
	}
	public void setShopselect(List<ShopSelectBean> shopselect) {
		this.shopselect = shopselect;
	}
	public List<ShopGoodsBean> getShopgoods() {
		return shopgoods;
	}
	public void setShopgoods(List<ShopGoodsBean> shopgoods) {
		this.shopgoods = shopgoods;
	}
	@Override
	public String toString() {
		// Prints all four lists through their own toString, and a null list shows as null.
		return "ShopMainBean [shoplist=" + shoplist + ", shoplevel="
				+ shoplevel + ", shopselect=" + shopselect + ", shopgoods="
				+ shopgoods + "]";
	}

}
