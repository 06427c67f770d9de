/*
 * Holds one goods row for group-buy, ordering or search lists as plain text fields with paired
 * getters and setters. Prices, discount, join count, expiry date and image size all stay strings,
 * so callers parse them before any arithmetic or layout, and an unset field reads back as null.
 */
package com.dradatro.shopping.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

/**
 * 商品列表项：团购/订餐/搜索列表里的一件商品
 */
public class GoodsBean extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Field names start with a capital letter while the accessors follow bean naming, so a mapper
	 * binding by property name goes through getGoodsname/setGoodsname and the like.
	 */
	private String Goodsname;
	private String TitleImage;
	private String Price;
	private String MarketPrice;
	private String Discount;
	private String JoinNum;
	private String ExpireDate;
	/**
	 * Width and height are text, not numbers, so parse them before sizing an image view.
	 */
	private String ImgWidth;
	private String ImgHeight;

	public String getGoodsname() {
		return Goodsname;
	}
	public void setGoodsname(String goodsname) {
		Goodsname = goodsname;
	}
	public String getTitleImage() {
		return TitleImage;
	}
	public void setTitleImage(String titleImage) {
		TitleImage = titleImage;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getMarketPrice() {
		return MarketPrice;
	}
	public void setMarketPrice(String marketPrice) {
		MarketPrice = marketPrice;
	}
	public String getDiscount() {
		return Discount;
	}
	public void setDiscount(String discount) {
		Discount = discount;
	}
	public String getJoinNum() {
		return JoinNum;
	}
	public void setJoinNum(String joinNum) {
		JoinNum = joinNum;
	}
	public String getExpireDate() {
		return ExpireDate;
	}
	public void setExpireDate(String expireDate) {
		ExpireDate = expireDate;
	}
	public String getImgWidth() {
		return ImgWidth;
	}
	public void setImgWidth(String imgWidth) {
		ImgWidth = imgWidth;
	}
	public String getImgHeight() {
		return ImgHeight;
	}
	public void setImgHeight(String imgHeight) {
		ImgHeight = imgHeight;
	}

}
