/*
 * Stand-in for MPAndroidChart (no registry here serves it): a plain chart view that holds the data
 * it is given and draws it. Only the members this project calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    /** Each entry as a bar of the data's bar width, centred on its x, from 0 to its y. */
    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2;
        for (IBarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                canvas.drawRect(px(e.getX() - half), py(Math.max(0, e.getY())), px(e.getX() + half), py(Math.min(0, e.getY())), paint);
            }
        }
    }
}
