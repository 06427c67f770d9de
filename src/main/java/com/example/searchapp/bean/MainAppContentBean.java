/*
 * Holds one recommended app's title, intro and icon as text. There are no checks or defaults, so
 * each field reads back null until its setter runs.
 */
package com.example.searchapp.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

/**
 * 推荐应用：标题、简介和图标
 */
public class MainAppContentBean extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String Title;
	private String Intro;
	private String Icon;

	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getIntro() {
		return Intro;
	}
	public void setIntro(String intro) {
		Intro = intro;
	}
	public String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		Icon = icon;
	}

}
