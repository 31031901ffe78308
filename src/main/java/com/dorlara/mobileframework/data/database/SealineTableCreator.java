package com.dorlara.mobileframework.data.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates tables in the database being created or upgraded.
 */
public class SealineTableCreator {
    private final SQLiteDatabase m_db;

    SealineTableCreator(SQLiteDatabase db) {
        m_db = db;
    }

    /**
     * @param ifNotExists keep a table that is already there (updateDatabase makes the same tables)
     */
    public void createTable(String table, SealineFieldCollection fields, boolean ifNotExists) {
        m_db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + table + " (" + fields.toSql() + ")");
    }
}
