package jd.dd.waiter.ui.receiver;

/**
 * Told when the network comes or goes.
 */
public interface INetworkListener {
    void onNetworkChanged(boolean available, android.content.Intent extra);
}
