package jd.dd.database.framework.sqlite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A WHERE clause built from conditions "column op ?" joined by AND / OR; the values are kept apart
 * and bound as parameters. expr appends raw SQL text (written by the caller) as it is.
 */
public class WhereBuilder {

    private final StringBuilder mSql = new StringBuilder();
    private final List<String> mArgs = new ArrayList<String>();

    public WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String column, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.append(null, column, op, value);
        return builder;
    }

    public WhereBuilder and(String column, String op, Object value) {
        append("AND", column, op, value);
        return this;
    }

    public WhereBuilder or(String column, String op, Object value) {
        append("OR", column, op, value);
        return this;
    }

    /**
     * Appends (AND) the conditions of another builder, in parentheses.
     */
    public WhereBuilder and(WhereBuilder other) {
        return join("AND", other);
    }

    public WhereBuilder or(WhereBuilder other) {
        return join("OR", other);
    }

    /** Empties the clause, to be built again. */
    public WhereBuilder clear() {
        mSql.setLength(0);
        mArgs.clear();
        return this;
    }

    public WhereBuilder expr(String expr) {
        if (expr != null) {
            mSql.append(' ').append(expr);
        }
        return this;
    }

    private WhereBuilder join(String logic, WhereBuilder other) {
        if (other == null || other.mSql.length() == 0) {
            return this;
        }
        if (mSql.length() > 0) {
            mSql.append(' ').append(logic).append(' ');
        }
        mSql.append('(').append(other.mSql).append(')');
        mArgs.addAll(other.mArgs);
        return this;
    }

    private void append(String logic, String column, String op, Object value) {
        if (mSql.length() > 0 && logic != null) {
            mSql.append(' ').append(logic).append(' ');
        }
        mSql.append('"').append(column).append("\" ");
        if (value == null) {
            mSql.append("=".equals(op) ? "IS NULL" : "IS NOT NULL");
            return;
        }
        mSql.append(op).append(" ?");
        mArgs.add(toArg(value));
    }

    static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }

    public int getWhereItemSize() {
        return mSql.length() == 0 ? 0 : 1;
    }

    /** The clause, with "?" for each value. */
    public String toSql() {
        return mSql.toString().trim();
    }

    /** The values, in the order of the "?". */
    public List<String> getArgs() {
        return mArgs;
    }

    @Override
    public String toString() {
        return toSql();
    }
}
