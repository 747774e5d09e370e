/*
 * Builds one SELECT statement for a row class in fluent steps. It collects conditions in a
 * WhereBuilder and order terms in a list until toSql renders the text, and getArgs returns the
 * bound values in the same order. The table name and the selected columns are passed to toSql, not
 * derived here. Example: where("gid", "=", "g1").orderBy("time", true).limit(10) with
 * toSql("group_info", "*") renders SELECT * FROM group_info WHERE "gid" = ? ORDER BY "time" DESC
 * LIMIT 10, with args ["g1"].
 */
package jd.dd.database.framework.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A query of one row class: FROM its table, an optional WHERE (a WhereBuilder or raw text),
 * ORDER BY, LIMIT and OFFSET.
 */
public class Selector<T> {

    private final Class<T> mEntityType;
    private WhereBuilder mWhere;
    private final List<String> mOrderBy = new ArrayList<String>();
    private int mLimit = 0;
    private int mOffset = 0;

    private Selector(Class<T> entityType) {
        mEntityType = entityType;
    }

    public static <T> Selector<T> from(Class<T> entityType) {
        return new Selector<T>(entityType);
    }

    public Class<T> getEntityType() {
        return mEntityType;
    }

    /**
     * Replaces any earlier conditions and keeps the caller's builder itself, so later and/or calls
     * here also change that builder.
     */
    public Selector<T> where(WhereBuilder where) {
        mWhere = where;
        return this;
    }

    public Selector<T> where(String column, String op, Object value) {
        mWhere = WhereBuilder.b(column, op, value);
        return this;
    }

    /**
     * On a selector without conditions, the first and() becomes the whole clause, since
     * WhereBuilder drops the joining word when the clause is empty.
     */
    public Selector<T> and(String column, String op, Object value) {
        where().and(column, op, value);
        return this;
    }

    public Selector<T> and(WhereBuilder where) {
        where().and(where);
        return this;
    }

    public Selector<T> or(String column, String op, Object value) {
        where().or(column, op, value);
        return this;
    }

    /** Raw SQL appended to the WHERE clause. */
    public Selector<T> expr(String expr) {
        where().expr(expr);
        return this;
    }

    public Selector<T> orderBy(String column) {
        mOrderBy.add('"' + column + '"');
        return this;
    }

    public Selector<T> orderBy(String column, boolean desc) {
        mOrderBy.add('"' + column + '"' + (desc ? " DESC" : " ASC"));
        return this;
    }

    public Selector<T> limit(int limit) {
        mLimit = limit;
        return this;
    }

    public Selector<T> offset(int offset) {
        mOffset = offset;
        return this;
    }

    private WhereBuilder where() {
        if (mWhere == null) {
            mWhere = WhereBuilder.b();
        }
        return mWhere;
    }

    public WhereBuilder getWhereBuilder() {
        return mWhere;
    }

    /** "SELECT &lt;what&gt; FROM table [WHERE ..] [ORDER BY ..] [LIMIT ..]" with "?" for the values. */
    public String toSql(String tableName, String what) {
        StringBuilder sql = new StringBuilder("SELECT ").append(what).append(" FROM ").append(tableName);
        if (mWhere != null && mWhere.toSql().length() > 0) {
            sql.append(" WHERE ").append(mWhere.toSql());
        }
        if (!mOrderBy.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < mOrderBy.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(mOrderBy.get(i));
            }
        }
        // OFFSET is written only with a positive limit, so offset(40) alone is ignored, while
        // limit(20).offset(40) gives LIMIT 20 OFFSET 40.
        if (mLimit > 0) {
            sql.append(" LIMIT ").append(mLimit);
            if (mOffset > 0) {
                sql.append(" OFFSET ").append(mOffset);
            }
        }
        return sql.toString();
    }

    public String[] getArgs() {
        return mWhere == null ? new String[0] : mWhere.getArgs().toArray(new String[0]);
    }
}
