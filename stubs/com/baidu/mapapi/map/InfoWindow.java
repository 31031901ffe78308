/*
 * Stand-in for the Baidu map SDK (no registry here serves it; its renderer is native code): a map
 * view that keeps its markers, info window, location and status and shows them as child views.
 * Only the members this project calls.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    /** A view shown over the position, its bottom yOffset pixels below it (negative: above). */
    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
