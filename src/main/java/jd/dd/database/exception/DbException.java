package jd.dd.database.exception;

/**
 * A failed database operation of DbHandler.
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
