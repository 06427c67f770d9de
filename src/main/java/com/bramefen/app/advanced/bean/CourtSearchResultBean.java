/*
 * Name, address and phone of one search result. All three stay null until set, and their format is
 * not checked here.
 */
package com.bramefen.app.advanced.bean;

/**
 * A place found by a search, as listed by QuanjingActivity.
 */
public class CourtSearchResultBean extends BaseEntity {

	private String name;
	private String address;
	private String phone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
