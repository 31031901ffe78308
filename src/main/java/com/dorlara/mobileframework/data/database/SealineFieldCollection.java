/*
 * Builds the column list of a CREATE TABLE statement. Each addField appends one "name TYPE
 * constraint" entry, with the SQLite type taken from the Java class, and toSql joins the entries
 * with commas for SealineTableCreator.
 */
package com.dorlara.mobileframework.data.database;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a table to create: name, SQLite type from the Java type, and constraint.
 */
public class SealineFieldCollection {
    private final List<String> m_fields = new ArrayList<>();

    public void addField(String name, Class<?> type) {
        addField(name, type, "");
    }

    public void addField(String name, Class<?> type, String constraint) {
        // trim removes the trailing space left by an empty constraint: addField("ID", int.class)
        // gives "ID INTEGER", and adding "PRIMARY KEY" gives "ID INTEGER PRIMARY KEY".
        m_fields.add((name + " " + sqlType(type) + " " + constraint).trim());
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            // Booleans are stored as INTEGER, together with the whole-number types.
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        // Any other class, including String and Date, maps to TEXT.
        return "TEXT";
    }

    String toSql() {
        // Entries keep the order in which they were added, and an empty collection yields "".
        return String.join(", ", m_fields);
    }
}
