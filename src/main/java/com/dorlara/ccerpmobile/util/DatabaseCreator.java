/*
 * Defines the app's local database for the framework's database helper: its name, its version, and
 * one "config" table of section, key and value text columns keyed by an autoincrement integer ID.
 * The creation callback and the upgrade callback build the same column set and pass it to
 * createTable with the same arguments.
 */
package com.dorlara.ccerpmobile.util;

import com.dorlara.mobileframework.data.database.ISealineDbCreator;
import com.dorlara.mobileframework.data.database.SealineFieldCollection;
import com.dorlara.mobileframework.data.database.SealineTableCreator;

/**
 * 数据库创建器
 */
public class DatabaseCreator implements ISealineDbCreator {

    @Override
    public void createDatabase(SealineTableCreator tableCreator) {
        // 缓存信息表
        SealineFieldCollection configFields = new SealineFieldCollection();
        configFields.addField("ID", int.class, "PRIMARY KEY autoincrement");
        configFields.addField("section", String.class);
        configFields.addField("key", String.class);
        configFields.addField("value", String.class);
        tableCreator.createTable("config", configFields, true);
    }

    /**
     * Ignores oldVersion and newVersion and rebuilds the same "config" definition as
     * createDatabase, so any schema change must be made in both methods.
     */
    @Override
    public void updateDatabase(SealineTableCreator tableCreator, int oldVersion, int newVersion) {
        // 缓存信息表
        SealineFieldCollection configFields = new SealineFieldCollection();
        configFields.addField("ID", int.class, "PRIMARY KEY autoincrement");
        configFields.addField("section", String.class);
        configFields.addField("key", String.class);
        configFields.addField("value", String.class);
        tableCreator.createTable("config", configFields, true);
    }

    @Override
    public String getDbName() {
        return "ccerpmobile";
    }

    @Override
    public int getDbVersion() {
        // Both callbacks describe only the version-1 schema, so raising this number needs matching
        // upgrade code.
        return 1;
    }

}
