/*
 * Stores one news record as a row of the SQLite table NewsContentBean through afinal annotations,
 * keyed by NewsId. Every field is a string, so whoever reads them must parse the flags, dates and
 * image sizes. Setters store input unchanged, with no null or format checks.
 */
package com.bramefen.app.advanced.bean;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "NewsContentBean")
public class NewsContentBean extends BaseEntity implements Serializable{

	/**
	 * Despite its name, this is an ordinary column. The table key is NewsId below, and getId and
	 * setId only touch this field.
	 */
	private String Id;
	
	/**
	 * afinal uses NewsId as the primary key, so each stored record needs a distinct NewsId.
	 */
	@Id
	private String NewsId;
	private String AppId;
	private String ClassId;
	private String Title;
	private String Content;
	private String Status;
	private String CreateDate;
	private String Operator;
	private String Top;
	private String Source;
	private String TitleImage;
	private String Replyable;
	private String Url;
	/**
	 * The image size is text. Integer.parseInt on a null or non-numeric value throws
	 * NumberFormatException, so check before parsing.
	 */
	private String ImgWidth;
	private String ImgHeight;

	private String type;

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

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	/**
	 * Covers the identifying, text, status and source fields but omits Url, ImgWidth, ImgHeight
	 * and type, so those never show in log output built from it.
	 */
	@Override
	public String toString() {
		return "NewsContentBean [Id=" + Id + ", NewsId=" + NewsId + ", AppId="
				+ AppId + ", ClassId=" + ClassId + ", Title=" + Title
				+ ", Content=" + Content + ", Status=" + Status
				+ ", CreateDate=" + CreateDate + ", Operator=" + Operator
				+ ", Top=" + Top + ", Source=" + Source + ", TitleImage="
				+ TitleImage + ", Replyable=" + Replyable + "]";
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getNewsId() {
		return NewsId;
	}

	public void setNewsId(String newsId) {
		NewsId = newsId;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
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

	public String getReplyable() {
		return Replyable;
	}

	public void setReplyable(String replyable) {
		Replyable = replyable;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
