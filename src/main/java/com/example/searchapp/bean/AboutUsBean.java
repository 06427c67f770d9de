/*
 * Holds the about-us details as text fields with paired accessors: a name, a province and city,
 * the contact channels (mobile, phone, email, QQ, web) and a free-text description. None of the
 * values is checked or formatted here, so an unset field reads back as null.
 */
package com.example.searchapp.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

/**
 * 关于我们：单位名称、所在地、联系方式和简介
 */
public class AboutUsBean extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Phone numbers are kept as strings, so leading zeros and + signs survive.
	 */
	private String Name;
	private String Province;
	private String City;
	private String Mobile;
	private String Address;
	private String Description;
	private String Email;
	private String Phone;
	private String QQ;
	private String Web;

	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getProvince() {
		return Province;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public String getCity() {
		return City;
	}
	public void setCity(String city) {
		City = city;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getQQ() {
		return QQ;
	}
	/**
	 * The parameter is spelled qQ, but the assignment still targets the QQ field.
	 */
	public void setQQ(String qQ) {
		QQ = qQ;
	}
	public String getWeb() {
		return Web;
	}
	public void setWeb(String web) {
		Web = web;
	}

}
