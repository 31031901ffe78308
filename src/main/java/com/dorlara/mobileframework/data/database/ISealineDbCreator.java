package com.dorlara.mobileframework.data.database;

/**
 * Describes a local database: its name and version, and the tables made on create and upgrade.
 */
public interface ISealineDbCreator {
    void createDatabase(SealineTableCreator tableCreator);

    void updateDatabase(SealineTableCreator tableCreator, int oldVersion, int newVersion);

    String getDbName();

    int getDbVersion();
}
