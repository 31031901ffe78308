/*
 * Stand-in for MPAndroidChart (no registry here serves it): a plain chart view that holds the data
 * it is given and draws it. Only the members this project calls.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public class Utils {
    public static float convertDpToPixel(float dp) {
        // Scales even without init; the library then returns dp unchanged.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
