/*
 * Stand-in for the Baidu map SDK (no registry here serves it; its renderer is native code): a map
 * view that keeps its markers, info window, location and status and shows them as child views.
 * Only the members this project calls.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    /** Must run before a MapView is made, as with the real SDK. */
    public static void initialize(Context applicationContext) {
        context = applicationContext;
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
