/*
 * An order's id, creation date and title, plus two lists: the goods ordered (GoodsOnlineBean, each
 * with a name and count) and the form fields filled in (ReserveInfoBean). The setters store the
 * lists as given, without copying, and both lists are null until set.
 */
package com.bramefen.app.advanced.bean;

import java.util.List;

/**
 * One online food order with its goods and its form fields.
 */
public class OrderFoodOnlineBean extends BaseEntity {

	private String OrderId;
	private String CreateDate;
	private String Title;
	private List<GoodsOnlineBean> list_Goods;
	private List<ReserveInfoBean> list_ReserveInfo;

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public List<GoodsOnlineBean> getList_Goods() {
		return list_Goods;
	}

	public void setList_Goods(List<GoodsOnlineBean> list_Goods) {
		this.list_Goods = list_Goods;
	}

	public List<ReserveInfoBean> getList_ReserveInfo() {
		return list_ReserveInfo;
	}

	public void setList_ReserveInfo(List<ReserveInfoBean> list_ReserveInfo) {
		this.list_ReserveInfo = list_ReserveInfo;
	}

}
