package com.bramefen.app.advanced.bean;

/**
 * The city code of a weather place reply.
 */
public class WeatherGpsBean extends BaseEntity {

	private String city;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

}
