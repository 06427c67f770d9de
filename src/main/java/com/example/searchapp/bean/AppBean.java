/*
 * Holds an app's name, phone and intro. Unlike the BaseEntity beans, it implements Serializable
 * directly and has no base class.
 */
package com.example.searchapp.bean;

import java.io.Serializable;

/**
 * 应用：名称、电话和简介
 */
public class AppBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Name;
	private String Tel;
	private String Intro;

	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getIntro() {
		return Intro;
	}
	public void setIntro(String intro) {
		Intro = intro;
	}

}
