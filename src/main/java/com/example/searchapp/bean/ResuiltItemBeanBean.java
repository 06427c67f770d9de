/*
 * Holds the detail of one map search hit: the rating, distance and price, all kept as text.
 * Nothing is parsed or checked here, so converting any of them to a number is left to the caller.
 */
package com.example.searchapp.bean;

/**
 * 地图搜索结果详情：评分、距离和价格
 */
public class ResuiltItemBeanBean {

	private String overall_rating;
	private String distance;
	private String price;

	public String getOverall_rating() {
		return overall_rating;
	}
	public void setOverall_rating(String overall_rating) {
		this.overall_rating = overall_rating;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}

}
