/*
 * Stand-in for the SmartTable library (com.bin.david.form, no registry here serves it): a plain
 * table view that holds its columns and rows, counts the footer and draws them. Only the members
 * this project calls.
 */
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Paint;

import com.bin.david.form.utils.DensityUtils;

public class FontStyle {
    private static int defaultTextSize = 28;
    private final int textSize;
    private final int textColor;
    private Paint.Align align = Paint.Align.CENTER;

    public FontStyle(Context context, int sp, int color) {
        textSize = DensityUtils.sp2px(context, sp);
        textColor = color;
    }

    /** The text size (px) of every table's content cells. */
    public static void setDefaultTextSize(int size) {
        defaultTextSize = size;
    }

    public static int getDefaultTextSize() {
        return defaultTextSize;
    }

    public FontStyle setAlign(Paint.Align align) {
        this.align = align;
        return this;
    }

    /** Sets the paint to this style's size, colour and alignment. */
    public void fillPaint(Paint paint) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(align);
    }
}
