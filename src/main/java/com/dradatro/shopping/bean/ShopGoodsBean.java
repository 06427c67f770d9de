/*
 * Carries one shop goods record whose nine text fields are set once through the constructor.
 * Price, sprice, sold and number stay strings. There are no accessors, so in the shown code only
 * toString reads them back.
 */
package com.dradatro.shopping.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

/**
 * 店铺商品
 */
public class ShopGoodsBean extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String goodsid;
	private String goodsname;
	private String titleimage;
	private String province;
	private String city;
	private String price;
	private String sprice;
	private String sold;
	private String number;

	public ShopGoodsBean(String goodsid, String goodsname, String titleimage, String province, String city,
			String price, String sprice, String sold, String number) {
		this.goodsid = goodsid;
		this.goodsname = goodsname;
		this.titleimage = titleimage;
		this.province = province;
		this.city = city;
		this.price = price;
		this.sprice = sprice;
		this.sold = sold;
		this.number = number;
	}

	@Override
	public String toString() {
		// Lists all nine fields in constructor order, with unset values shown as null.
		return "ShopGoodsBean [goodsid=" + goodsid + ", goodsname=" + goodsname + ", titleimage=" + titleimage
				+ ", province=" + province + ", city=" + city + ", price=" + price + ", sprice=" + sprice
				+ ", sold=" + sold + ", number=" + number + "]";
	}
}
