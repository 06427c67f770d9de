/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapPoi: a place label tapped on the map.
 * The stand-in map shows no labels, so none is ever handed out.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
