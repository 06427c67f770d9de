/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatus: the map's centre and zoom.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

	public final LatLng target;
	public final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	public static class Builder {

		private LatLng target;
		private Float zoom;

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		/** Unset parts keep the map's current values when the status is applied. */
		public MapStatus build() {
			return new MapStatus(target, zoom == null ? Float.NaN : zoom);
		}
	}
}
