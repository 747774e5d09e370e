/*
 * Builds SQLite column type fragments as strings, so subclasses can describe a table as a map from
 * column name to type. newTableColumns seeds each such map with three shared columns, and the
 * other helpers supply the type text for further columns.
 */
package jd.dd.contentproviders.base;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractColumns {
    /**
     * Returns a new mutable map on each call: "_id" as the integer primary key, "_enable"
     * defaulting to 1, and "row_last_update_time" defaulting to 0.
     */
    protected static Map<String, String> newTableColumns() {
        final Map<String, String> columns = new HashMap<String, String>();
        columns.put("_id", primary());
        columns.put("_enable", integer(1));
        columns.put("row_last_update_time", integer(0));
        return columns;
    }

    protected static String text(final String defaultValue ){
        return text(defaultValue , false);
    }

    protected static String text( final boolean exactCompare ){
        return text(null , exactCompare);
    }

    /**
     * Example: text("abc", true) gives " TEXT  DEFAULT  'abc'  COLLATE NOCASE ". A null or empty
     * default leaves out the DEFAULT clause, so text(false) is just " TEXT ".
     */
    protected static String text(final String defaultValue, final boolean exactCompare) {
        StringBuilder text=new StringBuilder();
        text.append(" TEXT ");
        if (!TextUtils.isEmpty(defaultValue)) {
            text.append(" DEFAULT ")
                    .append(" '")
                    .append(defaultValue)
                    .append("' ");
        }

        if(exactCompare){
            text.append(" COLLATE NOCASE ");
        }

        return text.toString();
    }

    /**
     * Example: decimal(10, 2) returns " decimal(10,2)". Like the other helpers, the result starts
     * with a space, so it can follow a column name directly.
     */
    protected static String decimal(final int fullnum, final int decimalnum) {
        return " decimal(" + fullnum + "," + decimalnum + ")";
    }

    protected static String integer(final int def) {
        return " INTEGER DEFAULT " + def;
    }

    protected static String FLOAT(){
        return " FLOAT";
    }

    protected static String integer(){
        return " INTEGER";
    }

    protected static String primary() {
        return " INTEGER PRIMARY KEY";
    }

    protected static String text() {
        return " TEXT";
    }
}
