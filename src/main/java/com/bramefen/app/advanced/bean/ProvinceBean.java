package com.bramefen.app.advanced.bean;

/**
 * A province and its code, read from the cities database.
 */
public class ProvinceBean {

	private String province;
	private String code;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
