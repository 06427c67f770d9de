/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiDetailResult. The stand-in
 * search makes no detail searches, so none is delivered.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
