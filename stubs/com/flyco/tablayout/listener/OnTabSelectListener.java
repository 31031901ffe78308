/*
 * Stand-in for FlycoTabLayout (no registry here serves it): the segment tabs' listener. Only the
 * members this project calls.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
