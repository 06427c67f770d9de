package com.bramefen.app.advanced.bean;

/**
 * One entry of the "Goods" array of an online food order.
 */
public class GoodsOnlineBean extends BaseEntity {

	private String Count;
	private String GoodsName;

	public String getCount() {
		return Count;
	}

	public void setCount(String count) {
		Count = count;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

}
