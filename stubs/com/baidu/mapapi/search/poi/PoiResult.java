/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiResult: the places a nearby
 * search found (null unless error is NO_ERROR).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

	private final List<PoiInfo> allPoi;

	PoiResult(List<PoiInfo> allPoi) {
		this.allPoi = allPoi;
		error = allPoi == null || allPoi.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
	}

	public List<PoiInfo> getAllPoi() {
		return error == ERRORNO.NO_ERROR ? allPoi : null;
	}
}
