/*
 * Stand-in for MPAndroidChart (no registry here serves it): a plain chart view that holds the data
 * it is given and draws it. Only the members this project calls.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /** Width of a bar in x units. */
    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /**
     * Puts the i-th entries of all sets side by side in group i, which starts at fromX + i groups;
     * a group is groupSpace plus one bar and barSpace per set wide. The entries' x is changed.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Fewer than two sets are placed too; the library throws then.
        float groupWidth = groupSpace + getDataSetCount() * (barWidth + barSpace);
        for (int s = 0; s < getDataSetCount(); s++) {
            IBarDataSet set = getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                set.getEntryForIndex(i).setX(fromX + i * groupWidth + groupSpace / 2
                        + s * (barWidth + barSpace) + barSpace / 2 + barWidth / 2);
            }
        }
    }
}
