/*
 * Extends SQLiteOpenHelper for a database described by an ISealineDbCreator. The creator supplies
 * the name and version, and its createDatabase or updateDatabase runs through a
 * SealineTableCreator when SQLite finds the file missing or older. initDb opens the writable
 * connection that the execute methods use, so they need initDb first and cannot work after
 * closeDb.
 */
package com.dorlara.mobileframework.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite database whose tables the given creator makes; opened by initDb, closed by closeDb.
 */
public class SealineDatabase extends SQLiteOpenHelper {
    private final ISealineDbCreator m_creator;
    private SQLiteDatabase m_db;

    public SealineDatabase(Context context, ISealineDbCreator creator) {
        // Name and version come from the creator, so raising getDbVersion makes the next open call
        // onUpgrade with the old and new numbers.
        super(context, creator.getDbName(), null, creator.getDbVersion());
        m_creator = creator;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        m_creator.createDatabase(new SealineTableCreator(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        m_creator.updateDatabase(new SealineTableCreator(db), oldVersion, newVersion);
    }

    public void initDb() {
        // The first call of getWritableDatabase is what triggers onCreate or onUpgrade.
        m_db = getWritableDatabase();
    }

    public void closeDb() {
        close();
        m_db = null;
    }

    /** The first cell of the first row, or "" when there is no row. */
    public String executeForString(String sql) {
        try (Cursor cursor = m_db.rawQuery(sql, null)) {
            // A null first cell also gives "".
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        }
    }

    public int executeForInt(String sql) {
        try (Cursor cursor = m_db.rawQuery(sql, null)) {
            // No row gives 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public int executeUpdate(String table, ContentValues values, String where) {
        // No bind arguments are passed, so any values must be written into where itself. Returns
        // the number of rows changed.
        return m_db.update(table, values, where, null);
    }

    public long executeInsert(String table, ContentValues values) {
        // Returns the new row ID, or -1 when SQLite's insert fails.
        return m_db.insert(table, null, values);
    }
}
