/*
 * Holds a company's phone, email and web address as text. ResultDetailBean nests it beside
 * AppInfoBean, and each field reads back null when unset.
 */
package com.example.searchapp.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

/**
 * 公司信息：电话、邮箱和网址
 */
public class CompanyBean extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String Phone;
	private String Email;
	private String Web;

	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getWeb() {
		return Web;
	}
	public void setWeb(String web) {
		Web = web;
	}

}
