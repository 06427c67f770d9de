/*
 * Holds the latest version string, its update notes and the package address. Comparison is left to
 * the caller, and a plain string compare puts "10" before "9".
 */
package com.example.searchapp.bean;

import java.io.Serializable;

/**
 * 版本信息：最新版本号、更新说明和安装包地址
 */
public class CheckVersionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String VerSion;
	private String Msg;
	private String Url;

	public String getVerSion() {
		return VerSion;
	}
	public void setVerSion(String verSion) {
		VerSion = verSion;
	}
	public String getMsg() {
		return Msg;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}

}
