/*
 * Single download entry with nine String fields: the download and class ids, content, title image,
 * description, image width and height, URL and title. Each has plain accessors and is null until
 * set.
 */
package com.bramefen.app.advanced.bean;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "BannerListBean")
public class DownLoadListBean extends BaseEntity {

	private String DownloadId;

	private String ClassId;
	private String Content;
	private String TitleImage;
	private String Description;
	/**
	 * Width and height are kept as text, so code sizing an image from them has to parse them
	 * first.
	 */
	private String ImgWidth;
	private String ImgHeight;
	private String Url;
	private String Title;

	public String getDownloadId() {
		return DownloadId;
	}

	public void setDownloadId(String downloadId) {
		this.DownloadId = downloadId;
	}

	public String getClassId() {
		return ClassId;
	}

	public void setClassId(String classId) {
		this.ClassId = classId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		this.Content = content;
	}

	public String getTitleImage() {
		return TitleImage;
	}

	public void setTitleImage(String titleImage) {
		this.TitleImage = titleImage;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		this.Description = description;
	}

	public String getImgWidth() {
		return ImgWidth;
	}

	public void setImgWidth(String imgWidth) {
		this.ImgWidth = imgWidth;
	}

	public String getImgHeight() {
		return ImgHeight;
	}

	public void setImgHeight(String imgHeight) {
		this.ImgHeight = imgHeight;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		this.Url = url;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		this.Title = title;
	}
}
