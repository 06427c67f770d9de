/*
 * Stand-in for the Baidu Navi SDK's com.baidu.navisdk.BNaviPoint: one end of a route (longitude
 * first, as in the SDK).
 */
package com.baidu.navisdk;

public class BNaviPoint {

	public enum CoordinateType {
		BD09_MC, BD09LL
	}

	private final double longitude;
	private final double latitude;
	private final String name;
	private final CoordinateType coordinateType;

	public BNaviPoint(double longitude, double latitude, String name, CoordinateType coordinateType) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.name = name;
		this.coordinateType = coordinateType;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getName() {
		return name;
	}

	public CoordinateType getCoordinateType() {
		return coordinateType;
	}
}
