/*
 * Asks the server for the code of a named city. It takes the reply as the text between its first
 * and last double quote and stores that as the city of a WeatherGpsBean.
 */
package com.bramefen.app.advanced.parser;

import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.WeatherGpsBean;

public class WeatherPlaceParser extends AbstractBaseParser {
	/**
	 * The constructor always replaces this initial value.
	 */
	private String city = "北京";
	private String packageName = "App";
	private String className = "WEATHER_CITYCODE";

	public WeatherPlaceParser(String city) {
		this.city = city;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{"
				+ "\"Pack\":\"" + packageName + "\","
				+ "\"Class\":\"" + className + "\","
				+ "\"city\":\"" + city + "\","
				+ "\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"" + "}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {

		WeatherGpsBean bean = new WeatherGpsBean();

		int firstQuote = parser.indexOf("\"");

		int lastQuote = parser.lastIndexOf("\"");

		// For a reply of "12345" including its quotes, the indices are 0 and 6 and the stored
		// value is 12345.
		String code = parser.substring(firstQuote + 1, lastQuote);

		bean.setCity(code);


		return bean;
	}


}
