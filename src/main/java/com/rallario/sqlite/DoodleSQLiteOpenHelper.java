/*
 * An abstract open helper that, when the database is first created, builds one table for each
 * class in getClassesToTables through ClassParser.generateTable. Version upgrades change nothing.
 */
package com.rallario.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DoodleSQLiteOpenHelper extends SQLiteOpenHelper{

    public DoodleSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Returns the classes whose tables onCreate builds, in array order.
     */
    public abstract Class<?>[] getClassesToTables();

    @Override
    public void onCreate(SQLiteDatabase db) {
        Class<?>[] classes = getClassesToTables();
        for(int i=0; i<classes.length; i++) {
            ClassParser.generateTable(db, classes[i]);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // do nothing
    }
}
