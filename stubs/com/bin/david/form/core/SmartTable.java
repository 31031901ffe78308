/*
 * Stand-in for the SmartTable library (com.bin.david.form, no registry here serves it): a plain
 * table view that holds its columns and rows, counts the footer and draws them. Only the members
 * this project calls.
 */
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.count.ICountFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.MapTableData;

import java.util.List;

/**
 * Draws the table: its title (when shown), the column titles, one line per row and, when the data
 * shows counts, a footer with each counted column's count. It does not scroll.
 */
public class SmartTable extends View {
    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MapTableData tableData;

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableConfig getConfig() {
        return config;
    }

    /** Takes the data and counts every counted column over its values. */
    public void setTableData(MapTableData tableData) {
        this.tableData = tableData;
        for (Column column : tableData.getColumns()) {
            ICountFormat format = column.getCountFormat();
            if (format == null) continue;
            format.clearCount();
            for (Object value : column.getDatas()) format.count(value);
        }
        requestLayout();
        invalidate();
    }

    private int lineHeight() {
        return FontStyle.getDefaultTextSize() * 2;
    }

    private int lines() {
        if (tableData == null) return 0;
        return (config.showTableTitle ? 1 : 0) + 1 + tableData.getRowCount() + (tableData.isShowCount() ? 1 : 0);
    }

    private int width(Column column) {
        // In this stub a column with a MultiLineDrawFormat takes its fixed width, but its text is
        // still drawn on one line; the real format wraps text to fit that width.
        if (column.getDrawFormat() != null) return column.getDrawFormat().getWidth();
        paint.setTextSize(FontStyle.getDefaultTextSize());
        float w = paint.measureText(column.getColumnName());
        for (Object value : column.getDatas()) w = Math.max(w, paint.measureText(String.valueOf(value)));
        return (int) w + lineHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        for (int i = 0; tableData != null && i < tableData.getColumns().size(); i++) w += width(tableData.getColumns().get(i));
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(lines() * lineHeight(), heightMeasureSpec));
    }

    /**
     * In this stub there are no X/Y sequence headers, no fixed columns or fixed count row, and no
     * scrolling or zooming, all of which the real SmartTable supports.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) return;
        int h = lineHeight(), y = 0;
        if (config.showTableTitle) {
            if (config.tableTitleStyle != null) config.tableTitleStyle.fillPaint(paint);
            canvas.drawText(tableData.getTableName(), getWidth() / 2f, y + h * 0.7f, paint);
            y += h;
        }
        List<Column> columns = tableData.getColumns();
        int x = 0;
        for (Column column : columns) {
            int w = width(column), top = y;
            band(canvas, config.columnTitleBackground == null ? 0 : config.columnTitleBackground.getColor(), x, top, w);
            if (config.columnTitleStyle != null) config.columnTitleStyle.fillPaint(paint);
            text(canvas, column.getColumnName(), x, top, w);
            CellInfo cell = new CellInfo();
            for (int row = 0; row < tableData.getRowCount(); row++) {
                top += h;
                cell.row = row;
                band(canvas, config.contentCellBackgroundFormat == null ? 0 : config.contentCellBackgroundFormat.getBackGroundColor(cell), x, top, w);
                paint.setTextSize(FontStyle.getDefaultTextSize());
                paint.setColor(Color.BLACK);
                text(canvas, String.valueOf(column.getDatas().get(row)), x, top, w);
            }
            if (tableData.isShowCount()) {
                top += h;
                band(canvas, config.countBackground == null ? 0 : config.countBackground.getColor(), x, top, w);
                paint.setColor(Color.BLACK);
                text(canvas, column.getCountFormat() == null ? "" : column.getCountFormat().getCountString(), x, top, w);
            }
            x += w;
        }
    }

    private void band(Canvas canvas, int color, int x, int top, int w) {
        if (color == 0) return;
        paint.setColor(color);
        canvas.drawRect(x, top, x + w, top + lineHeight(), paint);
    }

    private void text(Canvas canvas, String text, int x, int top, int w) {
        // In this stub every cell is centred, overriding any alignment a FontStyle set, whereas
        // the real table draws with the style's alignment.
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x + w / 2f, top + lineHeight() * 0.7f, paint);
    }
}
