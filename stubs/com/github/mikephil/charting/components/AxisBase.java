/*
 * Stand-in for MPAndroidChart (no registry here serves it): a plain chart view that holds the data
 * it is given and draws it. Only the members this project calls.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {
    private IAxisValueFormatter valueFormatter;
    private boolean enabled = true;
    private boolean customAxisMin;
    private boolean customAxisMax;
    private float axisMinimum;
    private float axisMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The formatter set, or one that writes the plain number. */
    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            // Writes the float as Java prints it ("2.0"); the library's default formatter rounds
            // to a number of decimals.
            valueFormatter = (value, axis) -> String.valueOf(value);
        }
        return valueFormatter;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Takes the data's range where no bound was set; an empty range is widened by one. */
    public void calculate(float dataMin, float dataMax) {
        if (!customAxisMin) {
            axisMinimum = dataMin;
        }
        if (!customAxisMax) {
            axisMaximum = dataMax;
        }
        // Only the top grows here (3 to 3 gives 3 to 4); the library widens an empty range on both
        // sides.
        if (axisMaximum <= axisMinimum) {
            axisMaximum = axisMinimum + 1;
        }
    }
}
