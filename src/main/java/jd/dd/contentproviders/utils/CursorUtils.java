/*
 * Reads string, int and long values from a Cursor by column name or index. When the cursor is null
 * or closed, the name is empty, or the read throws, it logs the problem and returns "" or -1
 * instead of throwing.
 */
package jd.dd.contentproviders.utils;

import android.database.Cursor;
import android.text.TextUtils;

import jd.dd.waiter.util.LogUtils;

public class CursorUtils {

	private static final String TAG = CursorUtils.class.getSimpleName();

	public static String getString(final Cursor cursor, final String column) {
		try {
			if (check(cursor, column)) {
				// A column that does not exist gives index -1; any exception the cursor throws for
				// it is caught below and the default is returned.
				final int columnIndex = cursor.getColumnIndex(column);
				return cursor.getString(columnIndex);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.toString());
		}
		return "";
	}

	public static String getString(final Cursor cursor, final int columnIndex) {
		try {
			if (check(cursor)) {
				// Neither check looks at the cursor's position, so the caller must already have
				// moved it onto a row.
				return cursor.getString(columnIndex);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.toString());
		}
		return "";
	}

	public static int getInt(final Cursor cursor, final String column) {
		try {
			if (check(cursor, column)) {
				final int columnIndex = cursor.getColumnIndex(column);
				return cursor.getInt(columnIndex);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.toString());
		}
		// -1 is returned both on failure and when the column really holds -1.
		return -1;
	}

	public static int getInt(final Cursor cursor, final int columnIndex) {
		try {
			if (check(cursor)) {
				return cursor.getInt(columnIndex);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.toString());
		}
		return -1;
	}

	public static long getLong(final Cursor cursor, final String column) {
		try {
			if (check(cursor, column)) {
				final int columnIndex = cursor.getColumnIndex(column);
				return cursor.getLong(columnIndex);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.toString());
		}
		return -1;
	}

	public static long getLong(final Cursor cursor, final int columnIndex) {
		try {
			if (check(cursor)) {
				return cursor.getLong(columnIndex);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.toString());
		}
		return -1;
	}

	/**
	 * Returns false for a null or closed cursor or an empty column name, and logs the failing
	 * arguments.
	 */
	private static boolean check(final Cursor cursor, final String column) {
		boolean isEligible = false;
		if (null != cursor && !TextUtils.isEmpty(column) && !cursor.isClosed()) {
			isEligible = true;
		}
		if (!isEligible) {
			LogUtils.e(TAG, "错误，getString 。cursor =" + cursor + "，column = " + column);
		}
		return isEligible;
	}

	private static boolean check(final Cursor cursor) {
		boolean isEligible = false;
		if (null != cursor && !cursor.isClosed()) {
			isEligible = true;
		}
		if (!isEligible) {
			LogUtils.e(TAG, "错误，getString 。cursor =" + cursor);
		}
		return isEligible;
	}
}
