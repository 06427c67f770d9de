/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate: a change of the map
 * status, applied by BaiduMap.setMapStatus.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

	private final LatLng target;
	private final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	MapStatus apply(MapStatus current) {
		// Baidu zoom levels run from 3 to 21 (19 in older SDKs).
		float z = Float.isNaN(zoom) ? current.zoom : Math.max(3f, Math.min(21f, zoom));
		return new MapStatus(target != null ? target : current.target, z);
	}
}
