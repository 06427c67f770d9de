/*
 * Holds a city name and the letter it sorts under, both as unchecked text.
 */
package com.example.searchapp.bean;

/**
 * 城市：城市名和排序字母
 */
public class ProvinceBean {

	private String CityName;
	private String NameSort;

	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public String getNameSort() {
		return NameSort;
	}
	public void setNameSort(String nameSort) {
		NameSort = nameSort;
	}

}
