/*
 * Stand-in for the SmartTable library (com.bin.david.form, no registry here serves it): a plain
 * table view that holds its columns and rows, counts the footer and draws them. Only the members
 * this project calls.
 */
package com.bin.david.form.core;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;

/**
 * How a SmartTable draws: backgrounds, text styles, whether the title shows (the stand-in draws no
 * X/Y sequences and does not scroll, so its footer always stays in view).
 */
public class TableConfig {
    /**
     * Stored only; nothing in these stubs reads it.
     */
    boolean fixedCountRow;
    boolean showTableTitle = true;
    boolean showXSequence = true;
    boolean showYSequence = true;
    BaseBackgroundFormat columnTitleBackground;
    BaseBackgroundFormat countBackground;
    FontStyle tableTitleStyle;
    FontStyle columnTitleStyle;
    BaseCellBackgroundFormat<CellInfo> contentCellBackgroundFormat;

    public void setFixedCountRow(boolean fixedCountRow) {
        this.fixedCountRow = fixedCountRow;
    }

    public void setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
    }

    public void setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
    }

    public void setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
    }

    public void setColumnTitleBackground(BaseBackgroundFormat format) {
        columnTitleBackground = format;
    }

    public void setCountBackground(BaseBackgroundFormat format) {
        countBackground = format;
    }

    public void setTableTitleStyle(FontStyle style) {
        tableTitleStyle = style;
    }

    public void setColumnTitleStyle(FontStyle style) {
        columnTitleStyle = style;
    }

    public void setContentCellBackgroundFormat(BaseCellBackgroundFormat<CellInfo> format) {
        contentCellBackgroundFormat = format;
    }
}
