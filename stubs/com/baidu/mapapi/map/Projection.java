/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Projection: a linear mapping between
 * degrees and screen pixels around the map status's centre (256 px per 360 degrees at zoom 0,
 * doubling with each zoom level). The two directions undo each other.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

	private final LatLng center;
	private final double pixelsPerDegree;
	private final int width;
	private final int height;

	Projection(MapStatus status, int width, int height) {
		this.center = status.target;
		this.pixelsPerDegree = 256 * Math.pow(2, status.zoom) / 360;
		this.width = width;
		this.height = height;
	}

	public Point toScreenLocation(LatLng latLng) {
		int x = (int) Math.round((latLng.longitude - center.longitude) * pixelsPerDegree + width / 2.0);
		int y = (int) Math.round((center.latitude - latLng.latitude) * pixelsPerDegree + height / 2.0);
		return new Point(x, y);
	}

	public LatLng fromScreenLocation(Point point) {
		double lng = center.longitude + (point.x - width / 2.0) / pixelsPerDegree;
		double lat = center.latitude - (point.y - height / 2.0) / pixelsPerDegree;
		return new LatLng(lat, lng);
	}
}
