package jd.dd.network.tcp;

/**
 * Hears the state of a long link.
 */
public interface IConnectionListener {

    void connectionClosed();

    void reconnectingIn(int seconds);

    void connectionSuccessful();

    void connectionFailed();

    void connectionClosedOnError(Exception e);
}
