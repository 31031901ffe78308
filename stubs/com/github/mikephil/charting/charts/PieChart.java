/*
 * Stand-in for MPAndroidChart (no registry here serves it): a plain chart view that holds the data
 * it is given and draws it. Only the members this project calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart {
    private PieData data;
    private float holeRadius = 50;
    /**
     * Zero, which gives a transparent hole, unless a colour is set; MPAndroidChart's hole is white
     * by default.
     */
    private int holeColor;

    public PieChart(Context context) {
        super(context);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }


    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /**
     * This setter and the next two ignore their arguments, so no transparent circle or percent
     * values ever appear, unlike MPAndroidChart.
     */
    public void setTransparentCircleRadius(float percent) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setUsePercentValues(boolean usePercent) {
    }

    @Override
    protected boolean hasData() {
        return data != null && !data.getDataSet().getEntries().isEmpty();
    }

    /** One slice an entry, in its data set's colours, each labelled beside the pie. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (PieEntry entry : set.getEntries()) {
            total += Math.abs(entry.getValue());
        }
        float size = Math.min(getWidth() / 2f, getHeight()) - 20;
        RectF oval = new RectF(10, 10, 10 + size, 10 + size);
        float start = -90;
        float textSize = data.getValueTextSize() * getResources().getDisplayMetrics().density;
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = total == 0 ? 0 : 360 * Math.abs(entry.getValue()) / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
            if (getLegend().isEnabled()) {
                canvas.drawRect(size + 30, 10 + i * textSize * 1.5f, size + 30 + textSize, 10 + i * textSize * 1.5f + textSize, paint);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(textSize);
                canvas.drawText(entry.getLabel() + " " + entry.getValue(), size + 40 + textSize, 10 + i * textSize * 1.5f + textSize, paint);
            }
        }
        paint.setColor(holeColor);
        float hole = size / 2 * holeRadius / 100;
        canvas.drawCircle(oval.centerX(), oval.centerY(), hole, paint);
    }
}
