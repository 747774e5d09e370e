package jd.dd.platform;

/**
 * Hears changes of the device's network.
 */
public interface NetworkListener {

    void onNetworkStateChanged(boolean available);
}
