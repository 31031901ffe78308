package com.dorlara.ccerpmobile.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The drop-down filter panel of the table report (layout smart_table_activity): open shows the
 * filter fields it holds, close folds them away.
 */
public class DropDownMenuView extends LinearLayout {

    public DropDownMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    public void open() {
        setVisibility(VISIBLE);
    }

    public void close() {
        setVisibility(GONE);
    }
}
