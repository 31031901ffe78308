/*
 * Stand-in for the Baidu map SDK (no registry here serves it; its renderer is native code): a map
 * view that keeps its markers, info window, location and status and shows them as child views.
 * Only the members this project calls.
 */
package com.baidu.mapapi.map;

/** A point of interest of the map tiles; this map has no tiles, so none is ever clicked. */
public class MapPoi {
}
