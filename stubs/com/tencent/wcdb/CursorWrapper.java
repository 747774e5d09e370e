// Stand-in for WCDB (com.tencent.wcdb): a WCDB Cursor over a cursor of Android's own SQLite.
package com.tencent.wcdb;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {

    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
