/*
 * Holds one app's detail as text: its name, download count, intro, size, icon, screenshot list and
 * Android download address. Counts and sizes are not parsed here, so callers convert them.
 */
package com.example.searchapp.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

/**
 * 应用详情：名称、下载次数、简介、大小、图标、截图地址（JSON 数组文本）和安卓下载地址
 */
public class AppInfoBean extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String Name;
	private String Download;
	private String Intro;
	private String Size;
	private String Icon;
	/**
	 * Per the class comment, this holds the screenshot addresses as JSON array text, which must be
	 * parsed on its own before use.
	 */
	private String Content;
	private String Android;

	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getDownload() {
		return Download;
	}
	public void setDownload(String download) {
		Download = download;
	}
	public String getIntro() {
		return Intro;
	}
	public void setIntro(String intro) {
		Intro = intro;
	}
	public String getSize() {
		return Size;
	}
	public void setSize(String size) {
		Size = size;
	}
	public String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		Icon = icon;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getAndroid() {
		return Android;
	}
	public void setAndroid(String android) {
		Android = android;
	}

}
