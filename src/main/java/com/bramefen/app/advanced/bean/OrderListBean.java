/*
 * Wraps one list of OrderBean entries under order_list; the list stays null until it is set.
 */
package com.bramefen.app.advanced.bean;

import java.util.List;

/**
 * The fields of a booking form.
 */
public class OrderListBean extends BaseEntity {

	private List<OrderBean> order_list;

	public List<OrderBean> getOrder_list() {
		return order_list;
	}

	public void setOrder_list(List<OrderBean> order_list) {
		this.order_list = order_list;
	}

}
