/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.PoiInfo: one place found by
 * PoiSearch.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

	public String name;
	public String address;
	public String phoneNum;
	public LatLng location;
}
