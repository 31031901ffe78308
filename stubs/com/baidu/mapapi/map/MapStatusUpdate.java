/*
 * Stand-in for the Baidu map SDK (no registry here serves it; its renderer is native code): a map
 * view that keeps its markers, info window, location and status and shows them as child views.
 * Only the members this project calls.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
