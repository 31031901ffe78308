/*
 * Stand-in for the SmartTable library (com.bin.david.form, no registry here serves it): a plain
 * table view that holds its columns and rows, counts the footer and draws them. Only the members
 * this project calls.
 */
package com.bin.david.form.data.format.draw;

import android.content.Context;

/** A column drawn at a fixed width (given in dp). */
public class MultiLineDrawFormat<T> {
    private final int width;

    /**
     * Only the width is kept; text is drawn on one line, while the library wraps it within the
     * width.
     */
    public MultiLineDrawFormat(Context context, int dpWidth) {
        width = (int) (dpWidth * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getWidth() {
        return width;
    }
}
