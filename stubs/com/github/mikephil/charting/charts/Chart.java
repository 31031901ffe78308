/*
 * Stand-in for MPAndroidChart (no registry here serves it): a plain chart view that holds the data
 * it is given and draws it. Only the members this project calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    /**
     * Empty by default, so a chart without data draws nothing readable; MPAndroidChart defaults to
     * "No chart data available."
     */
    private String noDataText = "";
    protected OnChartValueSelectedListener selectedListener;

    public Chart(Context context) {
        super(context);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }


    /**
     * The listener is only stored: this stub has no touch handling that would call it, whereas
     * MPAndroidChart calls it when a value is selected.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    /** Draws at once: this chart does not animate. */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        setClickable(enabled);
    }

    protected abstract boolean hasData();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(description.getTextSize() * getResources().getDisplayMetrics().density);
        if (!hasData()) {
            canvas.drawText(noDataText, 10, getHeight() / 2f, paint);
        } else if (description.getText() != null) {
            canvas.drawText(description.getText(), 10, getHeight() - 10, paint);
        }
    }
}
