/*
 * Defines the ccerpmobile database at schema version 1. It has one config table with text columns
 * section, key and value, plus an auto-incrementing integer ID. The framework's table creator gets
 * the same field list on first creation and on upgrade.
 */
package com.dorlara.ccerpmobile.model.data;

import com.dorlara.framework.data.database.ISealineDbCreator;
import com.dorlara.framework.data.database.SealineFieldCollection;
import com.dorlara.framework.data.database.SealineTableCreator;

public class DatabaseCreator implements ISealineDbCreator {

    public void createDatabase(SealineTableCreator creator){
        SealineFieldCollection fc = new SealineFieldCollection();
        fc.addField("ID", int.class, "PRIMARY KEY autoincrement");
        fc.addField("section", String.class);
        fc.addField("key", String.class);
        fc.addField("value", String.class);
        creator.createTable("config", fc, true);
    }

    /**
     * Ignores oldVersion and newVersion and repeats the steps of createDatabase, so every upgrade
     * asks for the same config table.
     */
    public void updateDatabase(SealineTableCreator creator, int oldVersion, int newVersion){
        SealineFieldCollection fc = new SealineFieldCollection();
        fc.addField("ID", int.class, "PRIMARY KEY autoincrement");
        fc.addField("section", String.class);
        fc.addField("key", String.class);
        fc.addField("value", String.class);
        creator.createTable("config", fc, true);
    }

    public String getDbName(){
        return "ccerpmobile";
    }

    public int getDbVersion(){
        return 1;
    }

    public DatabaseCreator(){

    }

}
