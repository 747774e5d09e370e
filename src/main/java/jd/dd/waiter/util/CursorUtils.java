/*
 * Reads single column values from a Cursor without throwing. Each getter first checks that the
 * cursor is non-null and open, and for name lookups that the column name is non-empty. Any failed
 * check or exception is logged and a fallback is returned: "" for strings and -1 for ints and
 * longs. Callers therefore cannot tell a stored -1 from a failed read.
 */
package jd.dd.waiter.util;

import android.database.Cursor;
import android.text.TextUtils;

/**
 * 游标 cursor 工具类
 */
public class CursorUtils {

    private static final String TAG = CursorUtils.class.getSimpleName();

    public static String getString(Cursor cursor, String column) {
        try {
            if (check(cursor, column)) {
                // An unknown name makes getColumnIndex return -1; any exception the read then
                // raises is caught and logged.
                return cursor.getString(cursor.getColumnIndex(column));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        // The fallback is "" both for a failed check and for a caught exception.
        return "";
    }

    public static String getString(Cursor cursor, int columnIndex) {
        try {
            // The index is not range-checked; an error from a bad index or an unpositioned cursor
            // lands in the catch.
            if (check(cursor)) {
                return cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return "";
    }

    public static int getInt(Cursor cursor, String column) {
        try {
            if (check(cursor, column)) {
                return cursor.getInt(cursor.getColumnIndex(column));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        // -1 is the fallback for the int and long getters.
        return -1;
    }

    public static int getInt(Cursor cursor, int columnIndex) {
        try {
            if (check(cursor)) {
                return cursor.getInt(columnIndex);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return -1;
    }

    public static long getLong(Cursor cursor, String column) {
        try {
            if (check(cursor, column)) {
                return cursor.getLong(cursor.getColumnIndex(column));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return -1;
    }

    public static long getLong(Cursor cursor, int columnIndex) {
        try {
            if (check(cursor)) {
                return cursor.getLong(columnIndex);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return -1;
    }

    private static boolean check(Cursor cursor, String column) {
        if ((cursor == null || TextUtils.isEmpty(column) || cursor.isClosed())) {
            // The message names getString even when an int or long getter failed.
            LogUtils.e(TAG, "错误，getString 。cursor =" + cursor + "，column = " + column);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The index overloads use this check, which skips the column-name test.
     */
    private static boolean check(Cursor cursor) {
        if ((cursor == null || cursor.isClosed())) {
            LogUtils.e(TAG, "错误，getString 。cursor =" + cursor);
            return false;
        } else {
            return true;
        }
    }

}
