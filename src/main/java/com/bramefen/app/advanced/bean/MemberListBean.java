/*
 * Stores one listing record, keyed by CompanyId, as a row of the SQLite table MemberListBean
 * through afinal annotations. Every value, including price, image size, Lat and Lng, is held as a
 * string, so callers parse what they need. Setters store values as given with no checks, and
 * toString joins most fields into one line for logging.
 */
package com.bramefen.app.advanced.bean;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "MemberListBean")
public class MemberListBean extends BaseEntity implements Serializable{
//	"CompanyId":"2",
//	"ClassId":"1",
//	"CompanyId":"GC T恤衫",
//	"Content":"2016.06.10会员体验（马甲-纯手工千鸟格）
//	手工的千鸟格，是珍贵的European originals，极品中的极品。
//	EC 紧积毛，编织复杂，需要半手工的传统机器，制造过程复杂纯手工c女工剪裁，在所有服饰只有这件马甲需要多道复杂工序",
//	"Provice":"上海",
//	"Ciity":"长宁区",
//	"Price":"500",
//	"TitleImage":"/Upload_File/h256f99c82.jpg",
//	"ImgWidth":"215",
//	"ImgHeight":"60"
	private String type;
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * These keep the spellings of the keys in the sample record above, so renaming them breaks
	 * that match.
	 */
	private String Provice;
	private String Ciity;
	private String Price;
	private String TitleImage;
	/**
	 * These are text, such as "215" and "60" in the sample. Integer.parseInt throws
	 * NumberFormatException on a null or non-numeric value, so check before parsing.
	 */
	private String ImgWidth;
	private String ImgHeight;
	private String ClassId;
	private String Title;
	private String Content;
	
	private String Address;
	private String ContactName;
	
	private String Phone;
	private String Email;
	
	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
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

	public String getClassId() {
		return ClassId;
	}

	public void setClassId(String classId) {
		ClassId = classId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}


	/**
	 * afinal takes this String field as the table's primary key, so each stored record needs its
	 * own CompanyId value.
	 */
	@Id
	private String  CompanyId;
	
	/**
	 * Lat and Lng are strings and appear only in their own accessors; toString leaves them out.
	 */
	private String Lat;
	private String Lng;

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

	public String getTitleImage() {
		return TitleImage;
	}

	/**
	 * Builds a one-line summary of the key, class, text, place, price, image size and contact
	 * fields, leaving out type, Lat and Lng.
	 */
	@Override
	public String toString() {
		return "MemberListBean [ProductId=" + CompanyId + ", ClassId="
				+ ClassId + ", Title=" + Title + ", Content=" + Content
				+ ", Provice=" + Provice + ", Ciity=" + Ciity + ", Price="
				+ Price + ", TitleImage=" + TitleImage + ", ImgWidth="
				+ ImgWidth + ", ImgHeight=" + ImgHeight + ", Address="
				+ Address + ", ContactName=" + ContactName + ", Phone="
				+ Phone + ", Email=" + Email + "]";
	}

	public void setTitleImage(String titleImage) {
		TitleImage = titleImage;
	}

	public String getImgWidth() {
		return ImgWidth;
	}

	public void setImgWidth(String imgWidth) {
		ImgWidth = imgWidth;
	}

	public String getImgHeight() {
		return ImgHeight;
	}

	public void setImgHeight(String imgHeight) {
		ImgHeight = imgHeight;
	}

	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

	public String getCompanyId() {
		return CompanyId;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public String getLat() {
		return Lat;
	}

	public void setLng(String lng) {
		Lng = lng;
	}

	public String getLng() {
		return Lng;
	}
	
	

}
