/*
 * Stores one product listing as a row of the SQLite table ProducListBean through afinal
 * annotations, keyed by ProductId. Every field is a String, including Price, ShowPrice and the
 * image sizes, so callers parse them. Setters store values unchanged, and nothing here checks
 * them.
 */
package com.bramefen.app.advanced.bean;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "ProducListBean")
public class ProducListBean extends BaseEntity implements Serializable{
//	"ProductId":"2",
//	"ClassId":"1",
//	"MemberId":"GC T恤衫",
//	"Content":"2016.06.10会员体验（马甲-纯手工千鸟格）
	//手工的千鸟格，是珍贵的European originals，极品中的极品。
//	EC 紧积毛，编织复杂，需要半手工的传统机器，制造过程复杂纯手工c女工剪裁，在所有服饰只有这件马甲需要多道复杂工序",
	//"Provice":"上海",
	//"Ciity":"长宁区",
	//"Price":"500",
	//"TitleImage":"/Upload_File/h256f99c82.jpg",
	//"ImgWidth":"215",
	//"ImgHeight":"60"
	private String type;

	/**
	 * afinal treats this String field as the primary key, so each stored listing needs its own
	 * ProductId.
	 */
	@Id
	private String  ProductId;
	
	private String ClassId;//:"1",
	private String Title;//":"GC T恤衫",
	private String Content;//":"2016.06.10会员体验（马甲-纯手工千鸟格）
	//手工的千鸟格，是珍贵的European originals，极品中的极品。
	//EC 紧积毛，编织复杂，需要半手工的传统机器，制造过程复杂纯手工c女工剪裁，在所有服饰只有这件马甲需要多道复杂工序",
	private String Provice;//":"上海",
	private String Ciity;//":"长宁区",
	private String Price;//":"500",
	private String TitleImage;//":"/Upload_File/h256f99c82.jpg",
	/**
	 * Sample values such as "215" and "60" become numbers only through Integer.parseInt or
	 * similar, which throws NumberFormatException on null or non-numeric text.
	 */
	private String ImgWidth;//":"215",
	private String ImgHeight;//":"60"
	
	/**
	 * This is a second price string beside Price. Nothing here derives one from the other, so each
	 * must be set on its own.
	 */
	private String ShowPrice;


	public String getProductId() {
		return ProductId;
	}
	public void setProductId(String productId) {
		ProductId = productId;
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
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getShowPrice() {
		return ShowPrice;
	}
	public void setShowPrice(String showPrice) {
		ShowPrice = showPrice;
	}

}
