package jd.dd.service.login;

/**
 * One step of a login (connect, auth): execute reports success, cancel stops it.
 */
public interface SubTask {

    boolean execute();

    void cancel();
}
