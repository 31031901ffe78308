/*
 * Stand-in for the SmartTable library (com.bin.david.form, no registry here serves it): a plain
 * table view that holds its columns and rows, counts the footer and draws them. Only the members
 * this project calls.
 */
package com.bin.david.form.data.column;

import com.bin.david.form.data.format.count.ICountFormat;
import com.bin.david.form.data.format.draw.MultiLineDrawFormat;

import java.util.ArrayList;
import java.util.List;

/** A named column, its values (one per row) and how it is drawn and counted. */
public class Column<T> {
    private final String columnName;
    private final List<T> datas = new ArrayList<>();
    private boolean fixed;
    private boolean fast;
    private MultiLineDrawFormat<T> drawFormat;
    private ICountFormat<T, ? extends Number> countFormat;

    public Column(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }

    public List<T> getDatas() {
        return datas;
    }

    /** A fixed column stays in place while the table scrolls sideways. */
    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /**
     * Stored only; this stub never reads it.
     */
    public void setFast(boolean fast) {
        this.fast = fast;
    }

    public void setDrawFormat(MultiLineDrawFormat<T> drawFormat) {
        this.drawFormat = drawFormat;
    }

    public MultiLineDrawFormat<T> getDrawFormat() {
        return drawFormat;
    }

    public void setCountFormat(ICountFormat<T, ? extends Number> countFormat) {
        this.countFormat = countFormat;
    }

    public ICountFormat<T, ? extends Number> getCountFormat() {
        return countFormat;
    }
}
