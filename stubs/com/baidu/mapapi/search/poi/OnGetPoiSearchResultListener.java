/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener.
 * PoiSearch calls it on the main thread.
 */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}
