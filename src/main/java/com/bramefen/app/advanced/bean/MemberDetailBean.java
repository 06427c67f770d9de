/*
 * Every value here is a String, Price included, so callers must parse numbers themselves and
 * handle null or non-numeric text. As a subclass of NewsContentBean, it carries those item fields
 * as well.
 */
package com.bramefen.app.advanced.bean;

/**
 * One entry of the "CompanyInfo" array of a COMPANY_INFO reply: the company's item fields
 * (NewsContentBean's and ModuleId), contact and address (field names keep the server's spelling,
 * so Provice and Ciity stay as written).
 */
public class MemberDetailBean extends NewsContentBean {

	/**
	 * ModuleId is declared here alongside the company's own fields.
	 */
	private String ModuleId;
	private String CompanyId;
	private String ContactName;
	private String Phone;
	private String Email;
	private String Address;
	private String Provice;
	private String Ciity;
	private String Price;
	/**
	 * Latitude and longitude are text, as received, and must be parsed before any use on a map.
	 */
	private String Lat;
	private String Lng;

	public String getModuleId() {
		return ModuleId;
	}

	public void setModuleId(String moduleId) {
		ModuleId = moduleId;
	}

	public String getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String contactName) {
		ContactName = contactName;
	}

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

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getProvice() {
		return Provice;
	}

	public void setProvice(String provice) {
		Provice = provice;
	}

	public String getCiity() {
		return Ciity;
	}

	public void setCiity(String ciity) {
		Ciity = ciity;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getLat() {
		return Lat;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public String getLng() {
		return Lng;
	}

	public void setLng(String lng) {
		Lng = lng;
	}
}
