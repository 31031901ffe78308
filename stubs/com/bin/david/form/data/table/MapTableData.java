/*
 * Stand-in for the SmartTable library (com.bin.david.form, no registry here serves it): a plain
 * table view that holds its columns and rows, counts the footer and draws them. Only the members
 * this project calls.
 */
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A table made of rows given as maps: one column per key of the first row, in its order. */
public class MapTableData {
    private final String tableName;
    private final List<Column> columns = new ArrayList<>();
    private final int rowCount;
    private boolean showCount;

    private MapTableData(String tableName, List<Object> mapList) {
        this.tableName = tableName;
        rowCount = mapList.size();
        if (!mapList.isEmpty()) {
            for (Object key : ((Map<?, ?>) mapList.get(0)).keySet()) columns.add(new Column<Object>(String.valueOf(key)));
        }
        for (Object row : mapList) {
            for (Column column : columns) column.getDatas().add(((Map<?, ?>) row).get(column.getColumnName()));
        }
    }

    public static MapTableData create(String tableName, List<Object> mapList) {
        return new MapTableData(tableName, mapList);
    }

    public String getTableName() {
        return tableName;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public int getRowCount() {
        return rowCount;
    }

    /** Whether the footer row with each column's count is drawn. */
    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public boolean isShowCount() {
        return showCount;
    }
}
