/*
 * Stand-in for the Baidu location SDK (no registry here serves it; it locates through native code
 * and its own service): a client that asks the platform's LocationManager for fixes and reports
 * each position it is given. Only the members this project calls.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final Location location;

    BDLocation(Location location) {
        this.location = location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /** The fix's accuracy in metres. */
    public float getRadius() {
        return location.getAccuracy();
    }
}
