package com.bramefen.app.advanced.bean;

/**
 * One ordered item (goods id and count), sent as JSON.
 */
public class OrderGoodsHandInBean extends BaseEntity {

	private String id;
	private String num;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

}
