/*
 * Stand-in for MPAndroidChart (no registry here serves it): a plain chart view that holds the data
 * it is given and draws it. Only the members this project calls.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
