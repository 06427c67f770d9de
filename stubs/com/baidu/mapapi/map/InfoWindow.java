/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.InfoWindow: a view shown at a point;
 * a click on the view calls the listener (see BaiduMap.showInfoWindow).
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	final View view;
	final LatLng position;
	final OnInfoWindowClickListener listener;

	public InfoWindow(View view, LatLng position, OnInfoWindowClickListener listener) {
		this.view = view;
		this.position = position;
		this.listener = listener;
	}

	public LatLng getPosition() {
		return position;
	}
}
