package com.bramefen.app.advanced.bean;

/**
 * One filled-in field of an online food order.
 */
public class ReserveInfoBean extends BaseEntity {

	private String Field;
	private String Value;

	public String getField() {
		return Field;
	}

	public void setField(String field) {
		Field = field;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

}
