package jd.dd.database.framework.table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Id;
import jd.dd.database.framework.annotation.Table;
import jd.dd.database.framework.annotation.Transient;

/**
 * How a row class maps to its table. The table is the @Table of the class or of its nearest
 * superclass. Columns are the fields of the class and its superclasses that carry @Column (any
 * type; a type other than text, number, boolean, Date or byte[] is stored as JSON), plus the
 * unannotated fields of those simple types, named after the field; static, Java-transient and
 * @Transient fields are not stored. "id" is the auto-increment key.
 */
public class TableUtils {

    public static final String ID = "id";

    private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<Class<?>, TableInfo>();

    public static String getTableName(Class<?> entityType) {
        return get(entityType).name;
    }

    public static TableInfo get(Class<?> entityType) {
        TableInfo info = CACHE.get(entityType);
        if (info == null) {
            info = new TableInfo(entityType);
            CACHE.put(entityType, info);
        }
        return info;
    }

    static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                || type == Boolean.class || type == Character.class || type == Date.class || type == byte[].class;
    }

    /**
     * One stored field.
     */
    public static class ColumnInfo {
        public final String name;
        public final Field field;
        public final boolean noCase;
        public final String defaultValue;
        public final boolean json;

        ColumnInfo(String name, Field field, boolean noCase, String defaultValue, boolean json) {
            this.name = name;
            this.field = field;
            this.noCase = noCase;
            this.defaultValue = defaultValue;
            this.json = json;
            field.setAccessible(true);
        }

        public String sqlType() {
            Class<?> t = field.getType();
            if (json || t == String.class || t == Character.class || t == char.class) {
                return "TEXT";
            }
            if (t == byte[].class) {
                return "BLOB";
            }
            if (t == double.class || t == float.class || t == Double.class || t == Float.class) {
                return "REAL";
            }
            return "INTEGER";
        }
    }

    /**
     * The table of a row class: its name, its columns (in declaration order, superclass first; a
     * column name claimed by two fields is one column) and its identity fields.
     */
    public static class TableInfo {
        public final Class<?> type;
        public final String name;
        public final String execAfterTableCreated;
        /** Column name -> the fields stored in it (usually one). */
        public final Map<String, List<ColumnInfo>> columns = new LinkedHashMap<String, List<ColumnInfo>>();
        /** Columns of @Id fields; empty when the row is identified by its id. */
        public final List<String> idColumns = new ArrayList<String>();

        TableInfo(Class<?> type) {
            this.type = type;
            Table table = null;
            for (Class<?> c = type; c != null && table == null; c = c.getSuperclass()) {
                table = c.getAnnotation(Table.class);
            }
            if (table == null) {
                throw new IllegalArgumentException(type.getName() + " has no @Table");
            }
            name = table.name();
            execAfterTableCreated = table.execAfterTableCreated();
            List<Class<?>> chain = new ArrayList<Class<?>>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                chain.add(c);
            }
            Collections.reverse(chain);
            for (Class<?> c : chain) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Transient.class)) {
                        continue;
                    }
                    Column column = f.getAnnotation(Column.class);
                    ColumnInfo info;
                    if (column != null) {
                        info = new ColumnInfo(column.column(), f, column.noCase(), column.defaultValue(), !isSimple(f.getType()));
                    } else if (isSimple(f.getType())) {
                        info = new ColumnInfo(f.getName(), f, false, "", false);
                    } else {
                        continue;
                    }
                    List<ColumnInfo> list = columns.get(info.name);
                    if (list == null) {
                        list = new ArrayList<ColumnInfo>();
                        columns.put(info.name, list);
                    }
                    list.add(info);
                    if (f.isAnnotationPresent(Id.class) && !idColumns.contains(info.name)) {
                        idColumns.add(info.name);
                    }
                }
            }
        }

        public String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            boolean first = true;
            for (Map.Entry<String, List<ColumnInfo>> e : columns.entrySet()) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                ColumnInfo c = e.getValue().get(0);
                sql.append('"').append(e.getKey()).append("\" ");
                if (ID.equals(e.getKey())) {
                    sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
                    continue;
                }
                sql.append(c.sqlType());
                if (c.defaultValue.length() > 0) {
                    sql.append(" DEFAULT '").append(c.defaultValue.replace("'", "''")).append('\'');
                }
                if (c.noCase) {
                    sql.append(" COLLATE NOCASE");
                }
            }
            return sql.append(')').toString();
        }
    }
}
