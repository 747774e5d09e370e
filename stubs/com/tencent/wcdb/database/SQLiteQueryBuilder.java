// Stand-in for WCDB (com.tencent.wcdb.database.SQLiteQueryBuilder): Android's SQLiteQueryBuilder on
// Android's own SQLite.
package com.tencent.wcdb.database;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.CursorWrapper;

import java.util.Map;

/**
 * One Android builder per instance; query runs it on the unwrapped database and wraps the result
 * as a WCDB cursor.
 */
public class SQLiteQueryBuilder {

    private final android.database.sqlite.SQLiteQueryBuilder mBuilder = new android.database.sqlite.SQLiteQueryBuilder();

    public void setTables(String inTables) {
        mBuilder.setTables(inTables);
    }

    public void setProjectionMap(Map<String, String> columnMap) {
        mBuilder.setProjectionMap(columnMap);
    }

    public Cursor query(SQLiteDatabase db, String[] projectionIn, String selection, String[] selectionArgs,
                        String groupBy, String having, String sortOrder) {
        return new CursorWrapper(mBuilder.query(db.unwrap(), projectionIn, selection, selectionArgs, groupBy, having, sortOrder));
    }

    public static String buildQueryString(boolean distinct, String tables, String[] columns, String where,
                                          String groupBy, String having, String orderBy, String limit) {
        return android.database.sqlite.SQLiteQueryBuilder.buildQueryString(distinct, tables, columns, where,
                groupBy, having, orderBy, limit);
    }
}
