package jd.dd.contentproviders.base;

import android.content.Context;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jd.dd.waiter.util.LogUtils;

/**
 * Opens one encrypted (WCDB) database and keeps its tables in step with the column maps of the
 * subclass: a new database gets onCreateEx, an older version onUpgradeEx, where compareTable adds
 * the columns a table lacks.
 */
public abstract class AbstractSQLiteHelper extends SQLiteOpenHelper {

    private static final String TAG = AbstractSQLiteHelper.class.getSimpleName();

    public AbstractSQLiteHelper(Context context, String databaseName, byte[] key, int databaseVersion) {
        super(context, databaseName, key, null, databaseVersion, null);
    }

    protected abstract void onCreateEx(SQLiteDatabase db);

    /**
     * failedTable collects the tables whose columns could not be brought up to date.
     */
    protected abstract void onUpgradeEx(SQLiteDatabase db, List<String> failedTable);

    @Override
    public void onCreate(SQLiteDatabase db) {
        onCreateEx(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        List<String> failedTable = new ArrayList<String>();
        onUpgradeEx(db, failedTable);
        if (!failedTable.isEmpty()) {
            LogUtils.e(TAG, "tables not upgraded: " + failedTable);
        }
    }

    protected void createTable(SQLiteDatabase db, String tableName, Map<String, String> columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        boolean first = true;
        for (Map.Entry<String, String> column : columns.entrySet()) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(column.getKey()).append(' ').append(column.getValue());
        }
        sql.append(")");
        db.execSQL(sql.toString());
    }

    /**
     * Creates the table when it is missing, else adds the columns of the map that it lacks.
     */
    protected void compareTable(SQLiteDatabase db, List<String> failedTable, String tableName, Map<String, String> columns) {
        try {
            Set<String> existing = columnsOf(db, tableName);
            if (existing.isEmpty()) {
                createTable(db, tableName, columns);
                return;
            }
            for (Map.Entry<String, String> column : columns.entrySet()) {
                if (!existing.contains(column.getKey())) {
                    db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column.getKey() + " " + column.getValue());
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "compareTable " + tableName + " failed: " + e);
            failedTable.add(tableName);
        }
    }

    protected void addColumn(SQLiteDatabase db, String tableName, String column, String type) {
        addColumn(db, tableName, column, type, null);
    }

    /**
     * Adds the column unless the table has it already; defaultValue (may be null) becomes its
     * DEFAULT.
     */
    protected void addColumn(SQLiteDatabase db, String tableName, String column, String type, String defaultValue) {
        if (columnsOf(db, tableName).contains(column)) {
            return;
        }
        String sql = "ALTER TABLE " + tableName + " ADD COLUMN " + column + " " + type;
        if (defaultValue != null) {
            sql += " DEFAULT '" + defaultValue.replace("'", "''") + "'";
        }
        db.execSQL(sql);
    }

    protected static String text() {
        return " TEXT";
    }

    protected static String integer() {
        return " INTEGER";
    }

    private static Set<String> columnsOf(SQLiteDatabase db, String tableName) {
        Set<String> names = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        try {
            int index = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                names.add(cursor.getString(index));
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
