package com.bramefen.app.advanced.bean;

/**
 * One field of a booking form: its label, its kind (Date, Select, text) and, for Select, the
 * comma-separated options in Value.
 */
public class OrderBean extends BaseEntity {

	private String Field;
	private String Type;
	private String Value;
	private String IsList;
	private String OrderItem;

	public String getField() {
		return Field;
	}

	public void setField(String field) {
		Field = field;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	public String getIsList() {
		return IsList;
	}

	public void setIsList(String isList) {
		IsList = isList;
	}

	public String getOrderItem() {
		return OrderItem;
	}

	public void setOrderItem(String orderItem) {
		OrderItem = orderItem;
	}

}
