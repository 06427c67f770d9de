/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapView. A real (empty) FrameLayout that
 * draws no map; its BaiduMap records what the app puts on it. A shown InfoWindow's view is added
 * as a child, so it can be seen and clicked.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
		// nothing is drawn, so there is nothing to resume
	}

	public void onPause() {
		// nothing is drawn, so there is nothing to pause
	}

	public void onDestroy() {
		map.clear();
	}
}
