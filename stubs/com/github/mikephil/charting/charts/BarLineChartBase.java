/*
 * Stand-in for MPAndroidChart (no registry here serves it): a plain chart view that holds the data
 * it is given and draws it. Only the members this project calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** A chart over x and y axes: the x labels at each whole x, the y range at the shown axis. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart {
    protected T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private float left, top, right, bottom;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    @Override
    protected boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    /** The view x of an x value. */
    protected float px(float x) {
        return left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * (right - left);
    }

    /** The view y of a y value, on the shown axis. */
    protected float py(float y) {
        YAxis axis = axisLeft.isEnabled() ? axisLeft : axisRight;
        return bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * (bottom - top);
    }

    /** Draws the sets of the data. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            return;
        }
        float textSize = 10 * getResources().getDisplayMetrics().density;
        left = textSize * 4;
        right = getWidth() - textSize * 4;
        top = textSize * 2;
        bottom = getHeight() - textSize * 3;
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                yMin = Math.min(yMin, set.getEntryForIndex(i).getY());
                yMax = Math.max(yMax, set.getEntryForIndex(i).getY());
            }
        }
        xAxis.calculate(data.getXMin() - 0.5f, data.getXMax() + 0.5f);
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
        paint.setTextSize(textSize);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(left, bottom, right, bottom, paint);
        for (int x = (int) Math.ceil(xAxis.getAxisMinimum()); x <= xAxis.getAxisMaximum(); x++) {
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), px(x) - textSize, bottom + textSize * 1.5f, paint);
        }
        // Each enabled y axis gets only its maximum and minimum as labels, unlike MPAndroidChart,
        // which draws several evenly spaced labels.
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (axis.isEnabled()) {
                float x = axis == axisLeft ? 0 : right + 4;
                canvas.drawText(axis.getValueFormatter().getFormattedValue(axis.getAxisMaximum(), axis), x, top, paint);
                canvas.drawText(axis.getValueFormatter().getFormattedValue(axis.getAxisMinimum(), axis), x, bottom, paint);
            }
        }
        drawData(canvas);
        // The legend is drawn as one row across the top of the view, one label per set;
        // MPAndroidChart places it below the chart by default.
        for (int i = 0; getLegend().isEnabled() && i < data.getDataSetCount(); i++) {
            paint.setColor(data.getDataSets().get(i).getColor());
            canvas.drawText(data.getDataSets().get(i).getLabel(), left + i * textSize * 8, textSize, paint);
        }
    }
}
