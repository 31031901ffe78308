/*
 * Stand-in for the Baidu location SDK (no registry here serves it; it locates through native code
 * and its own service): a client that asks the platform's LocationManager for fixes and reports
 * each position it is given. Only the members this project calls.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
