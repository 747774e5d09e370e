// Stand-in for WCDB (com.tencent.wcdb.database.SQLiteOpenHelper): opens the database with Android's
// own SQLiteOpenHelper and hands it on as a WCDB SQLiteDatabase. The password is not used.
package com.tencent.wcdb.database;

import android.content.Context;

/**
 * Create and upgrade calls from the inner Android helper reach this class's abstract methods;
 * factory and error handler are ignored, so corruption gets Android's default handling.
 */
public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper mHelper;
    private SQLiteDatabase mDatabase;

    public SQLiteOpenHelper(Context context, String name, byte[] password, Object factory, int version, Object errorHandler) {
        mHelper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }
        };
    }

    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (mDatabase == null || mDatabase.unwrap() != db) {
            mDatabase = new SQLiteDatabase(db);
        }
        return mDatabase;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public SQLiteDatabase getWritableDatabase() {
        return wrap(mHelper.getWritableDatabase());
    }

    public SQLiteDatabase getReadableDatabase() {
        return wrap(mHelper.getReadableDatabase());
    }

    public String getDatabaseName() {
        return mHelper.getDatabaseName();
    }

    public synchronized void close() {
        mHelper.close();
        mDatabase = null;
    }
}
