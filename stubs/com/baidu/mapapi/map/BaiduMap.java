/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap. Draws nothing: it records the
 * overlays (markers), the map status and the shown InfoWindow. Having no touch screen of its own,
 * it passes a marker or map tap to the app's listeners through performMarkerClick /
 * performMapClick; the shown InfoWindow's view sits in the MapView and is clicked like any view.
 */
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	private final MapView mapView;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	/** Tiananmen at zoom 12 until the app moves the map. */
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
	private InfoWindow infoWindow;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlays.add(overlay);
		return overlay;
	}

	/** Removes every overlay and the InfoWindow. */
	public void clear() {
		overlays.clear();
		hideInfoWindow();
	}

	/** The overlays on the map, oldest first. */
	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(overlays);
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.apply(status);
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public Projection getProjection() {
		return new Projection(status, mapView.getWidth(), mapView.getHeight());
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		View view = window.view;
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (window.listener != null) {
						window.listener.onInfoWindowClick();
					}
				}
			});
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			mapView.addView(view, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	public void hideInfoWindow() {
		if (infoWindow != null && infoWindow.view != null) {
			mapView.removeView(infoWindow.view);
		}
		infoWindow = null;
	}

	/** The InfoWindow on show, or null. */
	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	/** A tap on the marker: what the app's listener answers, false without one. */
	public boolean performMarkerClick(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}

	/** A tap on the map away from any marker. */
	public void performMapClick(LatLng point) {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(point);
		}
	}
}
