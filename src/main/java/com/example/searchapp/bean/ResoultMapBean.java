/*
 * Holds one map search hit: a name, an address, a phone number and a Distance field. Despite its
 * name, Distance holds detail JSON text.
 */
package com.example.searchapp.bean;

/**
 * 地图搜索结果：名称、地址、电话，Distance 为详情的 JSON 对象文本
 */
public class ResoultMapBean {

	private String Name;
	private String Address;
	private String Telephone;
	/**
	 * The text here carries the rating, distance and price that ResuiltItemBeanBean has fields
	 * for.
	 */
	private String Distance;

	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getTelephone() {
		return Telephone;
	}
	public void setTelephone(String telephone) {
		Telephone = telephone;
	}
	public String getDistance() {
		return Distance;
	}
	public void setDistance(String distance) {
		Distance = distance;
	}

}
