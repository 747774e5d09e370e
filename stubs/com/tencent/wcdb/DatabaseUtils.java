// Stand-in for WCDB (com.tencent.wcdb): DatabaseUtils on Android's own SQLite.
package com.tencent.wcdb;

import com.tencent.wcdb.database.SQLiteDatabase;

public class DatabaseUtils {

    /** The first column of the first row of the query. */
    public static String stringForQuery(SQLiteDatabase db, String query, String[] selectionArgs) {
        return android.database.DatabaseUtils.stringForQuery(db.unwrap(), query, selectionArgs);
    }
}
