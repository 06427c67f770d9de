/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MarkerOptions. Like the SDK, adding a
 * marker without a position or icon throws IllegalArgumentException.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

	private LatLng position;
	private BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	@Override
	Overlay createOverlay() {
		if (position == null) {
			throw new IllegalArgumentException("when you add marker, you must set the position");
		}
		if (icon == null) {
			throw new IllegalArgumentException("when you add marker, you must set the icon");
		}
		return new Marker(position, icon);
	}
}
