/*
 * Wraps a Context so that databases open from the "db" folder returned by Util.getStorageFilePath
 * instead of the default database location.
 */
package com.velvotia.handpaintcad.Database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.velvotia.handpaintcad.Util.Util;

import java.io.File;

/**
 * 数据库Context
 */
public class CADDatabaseContext extends ContextWrapper {

    private static final String TAG = "数据库Context";

    public CADDatabaseContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        // The path is that folder plus "/" plus the name, e.g. handpaintcaddb.db becomes <db
        // folder>/handpaintcaddb.db.
        String stringDatabaseDirectory = Util.getStorageFilePath(this.getBaseContext(), "db");
        String stringDatabaseFile = stringDatabaseDirectory + "/" + name;
        File dbFile = new File(stringDatabaseFile);

        return dbFile;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
            DatabaseErrorHandler errorHandler) {
        // The four-argument form drops the error handler and delegates to the three-argument form.
        return openOrCreateDatabase(name, mode, factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // mode and factory are ignored; the file is opened or created at the redirected path with
        // no cursor factory.
        SQLiteDatabase result = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
        return result;
    }
}
