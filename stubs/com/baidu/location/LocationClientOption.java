/*
 * Stand-in for the Baidu location SDK (no registry here serves it; it locates through native code
 * and its own service): a client that asks the platform's LocationManager for fixes and reports
 * each position it is given. Only the members this project calls.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** The positions are reported as the platform gives them (no conversion between datums). */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
