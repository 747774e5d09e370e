/*
 * Maps plain Java objects to tables of one account's SQLite database by reflection. TableUtils
 * describes a class as a table name, its columns and its id columns; this handler turns fields
 * into ContentValues on write and builds new objects from cursor rows on read. One handler per
 * database owner is shared through getInstance. Each entity operation first resolves the table
 * with table(), which creates and widens it on first use, then opens the database with db();
 * runtime SQLite errors become DbException.
 */
package jd.dd.database;

import android.content.ContentValues;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.contentproviders.database.DbManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbBase;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.database.framework.table.TableUtils;
import jd.dd.database.framework.table.TableUtils.ColumnInfo;
import jd.dd.database.framework.table.TableUtils.TableInfo;

/**
 * Stores the row classes of database.framework.dbtable in the database of one account (the same
 * database as the content provider's, DbManager's helper for LogicUtils.databaseOwner(key)).
 * Tables are created on first use. Every value goes to SQLite as a bound parameter.
 */
public class DbHandler {

    /**
     * Keyed by the resolved owner, not by the key passed in, so keys that resolve to one owner
     * share a handler and its table cache.
     */
    private static final Map<String, DbHandler> INSTANCES = new ConcurrentHashMap<String, DbHandler>();

    private final String mOwner;
    /**
     * Tables this handler has already created and widened; later operations skip the DDL for them.
     */
    private final Set<String> mCreatedTables = Collections.synchronizedSet(new HashSet<String>());

    private DbHandler(String owner) {
        mOwner = owner;
    }

    /**
     * The handler of the account with this waiter key (an unknown key: of the key itself).
     */
    public static DbHandler getInstance(String myKey) {
        // An empty owner falls back to the formatted pin of the key; if that is empty too, the
        // handler is still made, but db() throws on every use.
        String owner = LogicUtils.databaseOwner(myKey);
        if (TextUtils.isEmpty(owner)) {
            owner = LogicUtils.getFormattedMyPin(myKey);
        }
        DbHandler handler = INSTANCES.get(owner);
        // The first lookup takes no lock; the second, inside the lock, keeps two threads from each
        // putting a new handler for the same owner.
        if (handler == null) {
            synchronized (INSTANCES) {
                handler = INSTANCES.get(owner);
                if (handler == null) {
                    handler = new DbHandler(owner);
                    INSTANCES.put(owner, handler);
                }
            }
        }
        return handler;
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                // Errors while closing are dropped, so the call can sit in finally blocks without
                // masking the first exception.
                cursor.close();
            } catch (Throwable ignored) {
            }
        }
    }

    private SQLiteDatabase db() throws DbException {
        // A handler with no owner never opens a database; every entity operation then fails with
        // DbException.
        if (TextUtils.isEmpty(mOwner)) {
            throw new DbException("no database owner");
        }
        try {
            return DbManager.getInstance().getDbHelper(mOwner, DDApp.getApplication()).getWritableDatabase();
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private TableInfo table(Class<?> type) throws DbException {
        TableInfo info = TableUtils.get(type);
        // Only a table this handler has not yet seen gets the DDL; later calls return the cached
        // description at once.
        if (!mCreatedTables.contains(info.name)) {
            SQLiteDatabase db = db();
            try {
                db.execSQL(info.createSql());
                db.beginTransaction();
                try {
                    Set<String> existing = new HashSet<String>();
                    Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + info.name + "\")", null);
                    try {
                        while (cursor.moveToNext()) {
                            existing.add(cursor.getString(cursor.getColumnIndex("name")));
                        }
                    } finally {
                        cursor.close();
                    }
                    for (Map.Entry<String, List<ColumnInfo>> e : info.columns.entrySet()) {
                        if (!existing.contains(e.getKey())) {
                            // When several fields share one column name, the first field's SQL
                            // type decides the column type. Columns are only added, never removed
                            // or retyped.
                            db.execSQL("ALTER TABLE \"" + info.name + "\" ADD COLUMN \"" + e.getKey() + "\" " + e.getValue().get(0).sqlType());
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // These statements run on each handler's first use of the table, not only when the
                // table is new. The text is split on ';' and blank pieces are skipped.
                if (!TextUtils.isEmpty(info.execAfterTableCreated)) {
                    for (String sql : info.execAfterTableCreated.split(";")) {
                        if (!TextUtils.isEmpty(sql.trim())) {
                            db.execSQL(sql);
                        }
                    }
                }
            } catch (RuntimeException e) {
                throw new DbException(e);
            }
            // The table is marked only after every step succeeded, so a failed attempt repeats on
            // the next call.
            mCreatedTables.add(info.name);
        }
        return info;
    }

    // ---------------------------------------------------------------- transactions

    public void beginTransaction() {
        try {
            // If the database can't be opened, nothing begins and the caller gets no error; the
            // two calls below then do nothing.
            db().beginTransaction();
        } catch (DbException ignored) {
        }
    }

    public void setTransactionSuccessful() {
        try {
            SQLiteDatabase db = db();
            // The check makes a call without an open transaction a no-op; any other error is
            // swallowed as well.
            if (db.inTransaction()) {
                db.setTransactionSuccessful();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Ends the transaction begun on this thread; does nothing when none is open.
     */
    public void endTransaction() {
        try {
            SQLiteDatabase db = db();
            if (db.inTransaction()) {
                db.endTransaction();
            }
        } catch (Exception ignored) {
        }
    }

    // ---------------------------------------------------------------- raw SQL

    public void execNonQuery(String sql) throws DbException {
        // Runs the text as it is, with no bound arguments, and bypasses the table cache.
        try {
            db().execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * The cursor belongs to the caller, who must close it, for example with closeQuietly.
     */
    public Cursor execQuery(String sql) throws DbException {
        try {
            return db().rawQuery(sql, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    // ---------------------------------------------------------------- queries

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector<T> selector) throws DbException {
        // The limit is set on the caller's own selector, so it stays at 1 if that selector is used
        // again.
        selector.limit(1);
        List<T> list = findAll(selector);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector<T> selector) throws DbException {
        TableInfo info = table(selector.getEntityType());
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            // The table name is double-quoted and the selector's arguments are bound; each row is
            // built by read().
            cursor = db().rawQuery(selector.toSql('"' + info.name + '"', "*"), selector.getArgs());
            while (cursor.moveToNext()) {
                result.add((T) read(info, cursor));
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }
        return result;
    }

    public long count(Selector<?> selector) throws DbException {
        TableInfo info = table(selector.getEntityType());
        Cursor cursor = null;
        try {
            cursor = db().rawQuery(selector.toSql('"' + info.name + '"', "COUNT(*)"), selector.getArgs());
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }
    }

    // ---------------------------------------------------------------- writes

    /** Inserts the row (its id is left as it is). */
    public void save(Object entity) throws DbException {
        insert(entity);
    }

    /** Inserts the row and sets its id to the new row id. */
    public boolean saveBindingId(Object entity) throws DbException {
        // insert returns -1 when no row was stored; the id is then left as it was and false is
        // returned. Only TbBase rows get the new id.
        long rowId = insert(entity);
        if (rowId > 0 && entity instanceof TbBase) {
            ((TbBase) entity).id = (int) rowId;
        }
        return rowId > 0;
    }

    /** Updates the stored row of the entity (found by its @Id fields, else its id), or inserts it. */
    public void saveOrUpdate(Object entity) throws DbException {
        TableInfo info = table(entity.getClass());
        WhereBuilder identity = identity(info, entity);
        // The existence check and the write are separate statements; an entity without identity is
        // always inserted.
        if (identity != null && count(Selector.from(entity.getClass()).where(identity)) > 0) {
            update(entity, identity);
        } else {
            saveBindingId(entity);
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null) {
            return;
        }
        for (Object entity : entities) {
            saveOrUpdate(entity);
        }
    }

    /** Updates the given columns (all when none are given) of the entity's stored row. */
    public void update(Object entity, String... columns) throws DbException {
        TableInfo info = table(entity.getClass());
        WhereBuilder identity = identity(info, entity);
        // Unlike saveOrUpdate, an entity with neither @Id columns nor a positive id is an error
        // here.
        if (identity == null) {
            throw new DbException("no identity for " + info.name);
        }
        update(entity, identity, columns);
    }

    /** Updates the given columns (all when none are given) of the rows that match. */
    public void update(Object entity, WhereBuilder where, String... columns) throws DbException {
        TableInfo info = table(entity.getClass());
        ContentValues values = values(info, entity, columns);
        // The id column is never written by an update, so a row's key can't change this way.
        values.remove(TableUtils.ID);
        // When nothing is left to write, for example because every given name is unknown to the
        // table, the method returns without touching the database.
        if (values.size() == 0) {
            return;
        }
        try {
            // A null where updates every row of the table.
            db().update('"' + info.name + '"', values, where == null ? null : where.toSql(),
                    where == null ? null : where.getArgs().toArray(new String[0]));
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void updateAll(List<?> entities, String... columns) throws DbException {
        if (entities == null) {
            return;
        }
        for (Object entity : entities) {
            // Each entity is its own update. The first failure stops the loop, and earlier rows
            // stay written unless the caller's transaction rolls them back.
            update(entity, columns);
        }
    }

    /** Deletes the entity's stored row. */
    public void delete(Object entity) throws DbException {
        TableInfo info = table(entity.getClass());
        WhereBuilder identity = identity(info, entity);
        // Without identity nothing is deleted and no error is raised.
        if (identity != null) {
            delete(entity.getClass(), identity);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        TableInfo info = table(entityType);
        try {
            // A null where deletes every row; deleteAll(Class) relies on this.
            db().delete('"' + info.name + '"', where == null ? null : where.toSql(),
                    where == null ? null : where.getArgs().toArray(new String[0]));
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    public void deleteAll(Class<?> entityType, WhereBuilder where) throws DbException {
        delete(entityType, where);
    }

    // ---------------------------------------------------------------- mapping

    private long insert(Object entity) throws DbException {
        TableInfo info = table(entity.getClass());
        ContentValues values = values(info, entity);
        // A null id, or one of 0 or less, is left out of the insert; saveBindingId then copies the
        // returned row id back.
        Object id = values.get(TableUtils.ID);
        if (id == null || (id instanceof Number && ((Number) id).longValue() <= 0)) {
            values.remove(TableUtils.ID);
        }
        try {
            return db().insert('"' + info.name + '"', null, values);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * WHERE on the @Id columns of the entity, or on its id; null when it has neither.
     */
    private WhereBuilder identity(TableInfo info, Object entity) throws DbException {
        List<String> columns = info.idColumns;
        // With no @Id columns, a TbBase with id 5 gives a match on id = 5, while id 0 gives null
        // (no identity).
        if (columns.isEmpty()) {
            if (entity instanceof TbBase && ((TbBase) entity).id > 0) {
                return WhereBuilder.b(TableUtils.ID, "=", ((TbBase) entity).id);
            }
            return null;
        }
        WhereBuilder where = null;
        // Several @Id columns are ANDed: columns a and b with values 1 and "x" match only rows
        // that have both.
        for (String column : columns) {
            Object value = columnValue(info.columns.get(column), entity);
            where = where == null ? WhereBuilder.b(column, "=", value) : where.and(column, "=", value);
        }
        return where;
    }

    private ContentValues values(TableInfo info, Object entity, String... only) throws DbException {
        Set<String> wanted = null;
        // An empty list of names means all columns; names that match no column are ignored.
        if (only != null && only.length > 0) {
            wanted = new HashSet<String>();
            Collections.addAll(wanted, only);
        }
        ContentValues values = new ContentValues();
        for (Map.Entry<String, List<ColumnInfo>> e : info.columns.entrySet()) {
            if (wanted != null && !wanted.contains(e.getKey())) {
                continue;
            }
            put(values, e.getKey(), columnValue(e.getValue(), entity));
        }
        return values;
    }

    /** The value of a column: that of its first field that holds a non-null value. */
    private Object columnValue(List<ColumnInfo> fields, Object entity) throws DbException {
        Object result = null;
        // Fields are tried in order and the first non-null value wins; JSON fields are written as
        // Gson text. If every field is null, null is returned and the column is stored as NULL.
        for (ColumnInfo c : fields) {
            try {
                Object value = c.field.get(entity);
                if (value != null && c.json) {
                    value = new Gson().toJson(value);
                }
                if (value != null) {
                    return value;
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
        return result;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, String.valueOf(value));
        }
    }

    private Object read(TableInfo info, Cursor cursor) throws DbException {
        Object entity;
        try {
            // A no-argument constructor is required; it may be private, since it is made
            // accessible.
            java.lang.reflect.Constructor<?> constructor = info.type.getDeclaredConstructor();
            constructor.setAccessible(true);
            entity = constructor.newInstance();
        } catch (Exception e) {
            throw new DbException(e);
        }
        for (Map.Entry<String, List<ColumnInfo>> e : info.columns.entrySet()) {
            int index = cursor.getColumnIndex(e.getKey());
            // Columns missing from the cursor or holding NULL are skipped, so the field keeps
            // whatever the constructor gave it.
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            // Reading sets every field mapped to the column, whereas writing took only the first
            // non-null one.
            for (ColumnInfo c : e.getValue()) {
                try {
                    c.field.set(entity, cursorValue(cursor, index, c));
                } catch (Exception ex) {
                    throw new DbException(ex);
                }
            }
        }
        return entity;
    }

    private static Object cursorValue(Cursor cursor, int index, ColumnInfo c) {
        Field f = c.field;
        Class<?> t = f.getType();
        if (c.json) {
            // JSON fields are parsed with the field's generic type, so a List<Foo> field gets Foo
            // elements.
            return new Gson().fromJson(cursor.getString(index), f.getGenericType());
        }
        if (t == String.class) {
            return cursor.getString(index);
        }
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        }
        if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        }
        if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        }
        if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        }
        if (t == short.class || t == Short.class) {
            return cursor.getShort(index);
        }
        if (t == byte.class || t == Byte.class) {
            // A byte keeps only the low 8 bits of the stored integer: 300 reads as 44.
            return (byte) cursor.getInt(index);
        }
        if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            // Empty text gives '\0'; longer text keeps its first character.
            return s == null || s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (t == Date.class) {
            return new Date(cursor.getLong(index));
        }
        if (t == byte[].class) {
            return cursor.getBlob(index);
        }
        // Any other type gets the text. field.set then throws for a field that is not a String,
        // and read wraps that in DbException.
        return cursor.getString(index);
    }
}
