package jd.dd.network;

import android.content.Context;

/**
 * The network a long link was made on: its kind (as NetUtils.getNetType) and the device's address
 * on it.
 */
public class NetworkInfo {

    private final Context mContext;
    public String mNetType;
    public String mIp;

    public NetworkInfo(Context context) {
        mContext = context;
    }

    /**
     * Reads the device's address on the current network.
     */
    public void obtainNetworkInfo() {
        if (mNetType == null) {
            mNetType = NetUtils.getNetType(mContext);
        }
        mIp = NetUtils.getIPAddress();
    }

    public void clear() {
        mNetType = null;
        mIp = null;
    }
}
