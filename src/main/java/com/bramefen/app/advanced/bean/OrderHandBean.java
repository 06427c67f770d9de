/*
 * Holds the field, type, value, isList and orderitem strings of one form entry, each read and
 * written through a plain getter and setter, with no checks or conversion; any of them may be
 * null.
 */
package com.bramefen.app.advanced.bean;

/**
 * One filled-in form field, sent as JSON.
 */
public class OrderHandBean extends BaseEntity {

	private String field;
	private String type;
	private String value;
	private String isList;
	private String orderitem;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getIsList() {
		return isList;
	}

	public void setIsList(String isList) {
		this.isList = isList;
	}

	public String getOrderitem() {
		return orderitem;
	}

	public void setOrderitem(String orderitem) {
		this.orderitem = orderitem;
	}

}
