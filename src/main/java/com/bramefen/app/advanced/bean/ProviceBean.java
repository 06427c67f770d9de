/*
 * Holds a Provice name with its CityBean list. The list starts as an empty ArrayList, so
 * getCity_list returns an empty list rather than null until setCity_list replaces it.
 */
package com.bramefen.app.advanced.bean;

import java.util.ArrayList;
import java.util.List;

public class ProviceBean {
	private String Provice;

	private List<CityBean> city_list = new ArrayList<CityBean>();

	public String getProvice() {
		return Provice;
	}

	public void setProvice(String provice) {
		Provice = provice;
	}

	public List<CityBean> getCity_list() {
		return city_list;
	}

	public void setCity_list(List<CityBean> city_list) {
		this.city_list = city_list;
	}

	@Override
	public String toString() {
		return "Person_2 [Provice=" + Provice + ", city_list=" + city_list + "]";
	}
	
	
	

}
