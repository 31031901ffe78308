package com.dorlara.mobileframework.util;

import com.dorlara.mobileframework.data.dataset.DataColumn;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.data.dataset.DbNull;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wire form of the service's data: a tagmap is a flat JSON object; a DataSet travels as
 * {"name": set name, "tables": DataSet.toJSONObject(), "columns": {table: {column: type}}}, so the
 * name (which carries the server's status text), the column order and the column types survive.
 */
public class SealineJson {

    public static JSONObject mapToJson(Map<String, String> map) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                throw new SealineException("将Map序列化为json时失败");
            }
        }
        return json;
    }

    public static JSONObject dataSetToJson(DataSet dataSet) {
        JSONObject json = new JSONObject();
        JSONObject columns = new JSONObject();
        try {
            for (DataTable table : dataSet.getTables()) {
                JSONObject types = new JSONObject();
                for (DataColumn column : table.getColumns()) {
                    types.put(column.getColumnName(), column.getDataType().getSimpleName());
                }
                columns.put(table.getTableName(), types);
            }
            json.put("name", dataSet.getName());
            json.put("tables", dataSet.toJSONObject());
            json.put("columns", columns);
        } catch (JSONException e) {
            throw new SealineException("将DataSet序列化为json时失败");
        }
        return json;
    }

    /**
     * Never throws: text that is not a DataSet comes back as an empty set named by that text, so a
     * plain-text error from the server reaches the callers' name checks.
     */
    public static DataSet jSonToDataSet(String text) {
        try {
            JSONObject json = new JSONObject(text);
            DataSet dataSet = new DataSet(json.optString("name", ""));
            JSONObject tables = json.optJSONObject("tables");
            JSONObject columns = json.optJSONObject("columns");
            if (tables == null || columns == null) {
                return dataSet;
            }
            Iterator<String> names = columns.keys();
            while (names.hasNext()) {
                String name = names.next();
                DataTable table = new DataTable(name);
                JSONObject types = columns.getJSONObject(name);
                Iterator<String> columnNames = types.keys();
                while (columnNames.hasNext()) {
                    String columnName = columnNames.next();
                    table.getColumns().add(table.newColumn(columnName, typeOf(types.getString(columnName))));
                }
                JSONArray rows = tables.optJSONArray(name);
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    JSONObject cells = rows.getJSONObject(i);
                    DataRow row = table.newRow();
                    for (DataColumn column : table.getColumns()) {
                        row.setValue(column, valueOf(cells.opt(column.getColumnName()), column.getDataType()));
                    }
                    table.getRows().add(row);
                }
                dataSet.getTables().add(table);
            }
            return dataSet;
        } catch (Exception e) {
            return new DataSet(text);
        }
    }

    private static Class<?> typeOf(String simpleName) throws ClassNotFoundException {
        return "Date".equals(simpleName) ? java.util.Date.class : Class.forName("java.lang." + simpleName);
    }

    /** A missing cell, JSON null, or "" in a column that is not text reads as DbNull. */
    private static Object valueOf(Object cell, Class<?> type) throws Exception {
        if (cell == null || cell == JSONObject.NULL) {
            return DbNull.getValue();
        }
        String text = cell.toString();
        if (type == String.class) {
            return text;
        }
        if (text.isEmpty()) {
            return DbNull.getValue();
        }
        if (type == java.util.Date.class) {
            return SealineDateTime.parse(text).get();
        }
        if (type == Character.class) {
            return text.charAt(0);
        }
        if (type == Boolean.class) {
            return Boolean.parseBoolean(text);
        }
        return type.getMethod("valueOf", String.class).invoke(null, text);
    }
}
