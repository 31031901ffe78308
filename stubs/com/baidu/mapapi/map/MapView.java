/*
 * Stand-in for the Baidu map SDK (no registry here serves it; its renderer is native code): a map
 * view that keeps its markers, info window, location and status and shows them as child views.
 * Only the members this project calls.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws no tiles: each marker (an ImageView of its icon, tagged with the Marker; a click goes to
 * the map's marker listener), the device's location and the info window are child views placed by
 * latitude and longitude around the map's centre, at a fixed scale.
 */
public class MapView extends FrameLayout {
    private static final double PIXELS_PER_DEGREE = 4000;

    private final BaiduMap map = new BaiduMap(this);
    /** Each child's point and how far its bottom lies below it. */
    private final Map<View, Object[]> places = new HashMap<>();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!SDKInitializer.isInitialized()) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) must run before a MapView is made");
        }
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Lets go of the shown markers and windows. */
    public void onDestroy() {
        removeAllViews();
        places.clear();
    }

    void redraw() {
        removeAllViews();
        places.clear();
        for (final Marker marker : map.markers) {
            ImageView icon = icon(marker.icon);
            icon.setTag(marker);
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (map.markerClickListener != null) map.markerClickListener.onMarkerClick(marker);
                }
            });
            place(icon, marker.getPosition(), 0);
        }
        if (map.myLocationEnabled && map.myLocation != null && map.myLocationConfiguration != null) {
            place(icon(map.myLocationConfiguration.customMarker), new LatLng(map.myLocation.latitude, map.myLocation.longitude), 0);
        }
        if (map.infoWindow != null) {
            place(map.infoWindow.view, map.infoWindow.position, map.infoWindow.yOffset);
        }
    }

    private ImageView icon(BitmapDescriptor descriptor) {
        ImageView icon = new ImageView(getContext());
        icon.setImageBitmap(descriptor.bitmap);
        return icon;
    }

    private void place(View child, LatLng point, int yOffset) {
        places.put(child, new Object[]{point, yOffset});
        addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Each child's bottom centre at its point (plus its offset). */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object[] place = places.get(child);
            LatLng point = (LatLng) place[0];
            int x = (int) ((right - left) / 2 + (point.longitude - map.center.longitude) * PIXELS_PER_DEGREE);
            int y = (int) ((bottom - top) / 2 - (point.latitude - map.center.latitude) * PIXELS_PER_DEGREE) + (Integer) place[1];
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h, x - w / 2 + w, y);
        }
    }

    /** A tap beside the markers is a click on the map at that point. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.mapClickListener != null) {
            map.mapClickListener.onMapClick(new LatLng(map.center.latitude - (event.getY() - getHeight() / 2) / PIXELS_PER_DEGREE,
                    map.center.longitude + (event.getX() - getWidth() / 2) / PIXELS_PER_DEGREE));
        }
        return true;
    }
}
