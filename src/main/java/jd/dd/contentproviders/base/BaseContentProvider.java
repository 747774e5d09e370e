package jd.dd.contentproviders.base;

import android.net.Uri;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteQueryBuilder;

/**
 * Query and notification helpers of the SDK's provider.
 */
public abstract class BaseContentProvider extends ContentProviderWithDecorator {

    /**
     * Runs the builder's query and lets the cursor follow changes of the uri.
     */
    protected Cursor queryDb(SQLiteQueryBuilder qb, SQLiteDatabase db, Uri uri, String[] projection,
                             String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        if (cursor != null && getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * Announces a change of the uri, unless a batch holds it back.
     */
    protected void notifyUriIfNeeded(Uri uri) {
        if (uri == null || getContext() == null || isInBatch(uri)) {
            return;
        }
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * In a join, the base columns that every table has (_id, _enable, row_last_update_time) are
     * read from the table with the given prefix ("T1."); other columns are unique and stay as they
     * are. A null projection stays null (all columns).
     */
    protected String[] updateTableProjections(String prefix, String[] projection) {
        if (projection == null) {
            return null;
        }
        String[] result = new String[projection.length];
        for (int i = 0; i < projection.length; i++) {
            String column = projection[i];
            if ("_id".equals(column) || "_enable".equals(column) || "row_last_update_time".equals(column)) {
                result[i] = prefix + column;
            } else {
                result[i] = column;
            }
        }
        return result;
    }
}
