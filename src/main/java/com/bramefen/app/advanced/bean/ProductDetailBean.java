/*
 * Holds one product detail record of nineteen string fields, each with a plain getter and setter
 * that store values unchanged. toString joins most of them into one summary line. Nothing here
 * parses or validates, so prices, flags and dates stay text until a caller converts them.
 */
package com.bramefen.app.advanced.bean;

import java.io.Serializable;

public class ProductDetailBean extends BaseEntity implements Serializable {
	/**
	 * Pinned so that serialized copies stay compatible when fields are added.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The first fourteen names match the sample record's keys below, capitals included; BuyUrl has
	 * no sample key.
	 */
	private String ProductId,ClassId,MemberId,ProductName,Price,Detail,Status,CreateDate,Operator,Top,Source,TitleImage,StyleNo,Replyable,BuyUrl;
	/**
	 * Company, ClassName and tel have no key in the sample record; tel alone starts lower-case.
	 */
	private String Company,ClassName,tel;
	/**
	 * ProPrice is a separate string from Price, and nothing here keeps the two in step.
	 */
	private String ProPrice;
	
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	
	
//	{"ProductId":"2",
//		"ClassId":"1",
//		"MemberId":"GC T恤衫",
//		"ProductName":"TEST 商品001",
//		"Price":"500",
//		"Detail":"<p><img src=\"/upload/test2.jpg\" /></p>",
//		"Status":"1",
//		"CreateDate":"2016/5/2 18:00:23",
//		"Operator":"admin",
//		"Top":"0",
//		"Source":"测试",
//		"TitleImage":"/Upload_File/f85ad22e29.jpg",
//		"StyleNo":"css0001",
//		"Replyable":"0"}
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

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	/**
	 * Returned as stored; any markup in it, like the img tag in the sample, is not parsed here.
	 */
	public String getDetail() {
		return Detail;
	}

	public void setDetail(String detail) {
		Detail = detail;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getOperator() {
		return Operator;
	}

	public void setOperator(String operator) {
		Operator = operator;
	}

	/**
	 * Top is text, such as "0" in the sample, so compare it as a string or parse it first.
	 */
	public String getTop() {
		return Top;
	}

	public void setTop(String top) {
		Top = top;
	}

	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		Source = source;
	}

	public String getTitleImage() {
		return TitleImage;
	}

	public void setTitleImage(String titleImage) {
		TitleImage = titleImage;
	}

	public String getStyleNo() {
		return StyleNo;
	}

	public void setStyleNo(String styleNo) {
		StyleNo = styleNo;
	}

	public String getReplyable() {
		return Replyable;
	}

	public void setReplyable(String replyable) {
		Replyable = replyable;
	}

	public String getBuyUrl() {
		return BuyUrl;
	}

	public void setBuyUrl(String buyUrl) {
		BuyUrl = buyUrl;
	}

	public String getCompany() {
		return Company;
	}

	public void setCompany(String company) {
		Company = company;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	/**
	 * Lists every field but tel and ProPrice, including the full Detail text, so the line can grow
	 * long.
	 */
	@Override
	public String toString() {
		return "ProductDetailBean [ProductId=" + ProductId + ", ClassId="
				+ ClassId + ", MemberId=" + MemberId + ", ProductName="
				+ ProductName + ", Price=" + Price + ", Detail=" + Detail
				+ ", Status=" + Status + ", CreateDate=" + CreateDate
				+ ", Operator=" + Operator + ", Top=" + Top + ", Source="
				+ Source + ", TitleImage=" + TitleImage + ", StyleNo="
				+ StyleNo + ", Replyable=" + Replyable + ", BuyUrl=" + BuyUrl
				+ ", Company=" + Company + ", ClassName=" + ClassName + "]";
	}
	public void setProPrice(String proPrice) {
		ProPrice = proPrice;
	}
	public String getProPrice() {
		return ProPrice;
	}

}
