/*
 * Drives one long-lived TCP connection for the core context. It builds the connection, tries
 * addresses from the DNS resolver one by one, and wires the connection to the core dispatcher. The
 * constructor prepares the packet listeners, starts a DNS request and tunes the send timeout on a
 * background thread. startConnection blocks its caller while it tries addresses and attaches the
 * packet listeners only after a connection succeeds. cancelConnection stops it between attempts,
 * and releaseConnection detaches everything and discards the connection.
 */
package jd.dd.network.tcp;

import java.util.UUID;

import jd.dd.network.NetUtils;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.service.ICoreContext;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * TCP连接管理控制器
 */
public class ConnectionPanel {
    // 最大重试次数
    public static final int MAX_RETRY_COUNT = 3;
    private static final String TAG = ConnectionPanel.class.getSimpleName();

    // 当前TCP连接
    private LonglinkConnection mLonglinkConnection;
    /**
     * Supplies the dispatcher, the handler and the Android context used by the listeners and by
     * resetNetworkProp.
     */
    private ICoreContext mCoreContext;
    // 当前TCP连接监听器
    private IConnectionListener mConnectionListener = new IConnectionListener() {
        // Only the closing events reach the core context, as handler messages; success and failure
        // are just logged, and reconnect countdowns are ignored.
        @Override
        public void connectionClosed() {
            LogUtils.d(TAG, "IConnectionListener->connectionClosed()");
            getCoreContext().sendHandlerMessage(TcpConstant.NOTIFY_STATUS_CONNECTED_CLOSED);
        }

        @Override
        public void reconnectingIn(int seconds) {

        }

        @Override
        public void connectionSuccessful() {

            LogUtils.log("=DD=", "TCP通道建立成功," + "当前TCP状态:" + getConnection().getState());

        }

        @Override
        public void connectionFailed() {
            LogUtils.log("=DD=", "TCP通道建立失败。");
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            LogUtils.d(TAG, "IConnectionListener->connectionClosedOnError()");
            getCoreContext().sendHandlerMessage(TcpConstant.NOTIFY_STATUS_CONNECTED_ERROR);

        }
    };
    // 当前TCP连接包接收监听
    public IPacketListener mReaderPacketListener;
    // 当前TCP连接包发送监听
    public IPacketListener mWriterPacketListener;

    public class PacketSendProcessListener implements IPacketListener {

        @Override
        public void processPacket(BaseMessage packet) {
            getCoreContext().getDispatcher().processSendPacket(packet);
        }
    }

    public class PacketSendListenerFilter implements IPacketFilter {

        @Override
        public boolean accept(BaseMessage packet) {
            // Only packets the dispatcher accepts here are passed to the send listener.
            return getCoreContext().getDispatcher().filterSendProtocol(packet);
        }
    }

    public class PacketRecvProcessListener implements IPacketListener {

        @Override
        public void processPacket(BaseMessage packet) {
            getCoreContext().getDispatcher().processRecvPacket(packet);
        }
    }


    // 当前TCP连接包发送过滤器
    private IPacketFilter mIPacketFilter;

    /**
     * Volatile because cancelConnection may clear it from another thread while startConnection
     * loops on its own.
     */
    public volatile boolean mIsToConnect = true;

    // DNS解析器，用于解析配置的域名，获取TCP全连接地址列表
    private DnsResolver mDnsResolver;

    public ConnectionPanel(ICoreContext coreContext) {
        mCoreContext = coreContext;
        // 创建包监听器，对接收的包进行处理
        mReaderPacketListener = new PacketRecvProcessListener();
        // 创建包监听器，对发送的包进行处理
        mWriterPacketListener = new PacketSendProcessListener();
        // 设置发送包时需过滤的一些协议
        mIPacketFilter = new PacketSendListenerFilter();

        // 发起DNS解析请求，用于tcp连接失败时更换解析里边的ip地址来进行连接
        mDnsResolver = DnsResolver.getInstance();
        // The request is sent on construction, before any startConnection call reads the cached
        // addresses.
        mDnsResolver.sendRequest();
        // Timeout tuning runs on the pool, so the constructor returns without waiting for it.
        DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                resetNetworkProp();
            }
        });
    }

    public void setConnection(LonglinkConnection connection) {
        mLonglinkConnection = connection;
    }

    /**
     * The receive listener has no filter and so gets every packet; the send listener goes through
     * the dispatcher's send filter. Does nothing when no connection is set.
     */
    public void addPacketListener() {
        if (mLonglinkConnection == null) {
            return;
        }
        // 建立接收包处理
        mLonglinkConnection.addPacketRecvListener(mReaderPacketListener, null);
        // 建立发送包处理
        mLonglinkConnection.addPacketSendListener(mWriterPacketListener, mIPacketFilter);
    }

    public IConnectionListener getConnectionListener() {
        return mConnectionListener;
    }

    public LonglinkConnection getConnection() {
        return mLonglinkConnection;
    }

    public ICoreContext getCoreContext() {
        return mCoreContext;
    }

    /**
     * 释放连接
     * 1 取消接收和发送 的包的监听器
     * 2 取消连接监听
     * 3 取消连接
     */
    public synchronized void releaseConnection() {
        // Synchronized so concurrent releases run one at a time; after the first, the field is
        // null and later calls do nothing. Listeners are detached before disconnect, then the
        // field is cleared and the shared instance destroyed.
        LogUtils.log("=DD=", "ConnectionPanel 清理连接，调用连接的releaseConnection()");
        if (mLonglinkConnection != null) {
            LogUtils.log("=DD=", "ConnectionPanel 清理连接，调用连接的releaseConnection()方法。。。");
            mLonglinkConnection.removePacketRecvListener(mReaderPacketListener);
            mLonglinkConnection.removePacketSendListener(mWriterPacketListener);
            mLonglinkConnection.removeConnectionListener(getConnectionListener());
            mLonglinkConnection.disconnect();
            mLonglinkConnection = null;
            LonglinkConnection.destroyInstance();
        }
    }

    /**
     * 获取当前TCP连接状态
     *
     * @return true，已连接；false，未连接；
     */
    public boolean isConnected() {
        return mLonglinkConnection != null && mLonglinkConnection.isConnected();
    }

    public boolean sendPacket(BaseMessage packet) {
        if (mLonglinkConnection != null) {
            return mLonglinkConnection.sendPacket(packet);
        } else {
            return false;
        }
    }

    /**
     * Picks the send timeout from the network type string: Wi-Fi derives it from the signal level,
     * 2G, 3G and 4G use fixed values, and any other type gets the default.
     */
    public void resetNetworkProp() {
        if (AppConfig.getInst().networkType.equals("ACCESS_TYPE_WIFI")) {
            TcpConstant.resetSendPacketTimeoutTime(TcpConstant.getWifiPacketTimeoutTime(NetUtils.getWifiSignalLevel(mCoreContext.getContext())));
        } else if (AppConfig.getInst().networkType.equals("ACCESS_TYPE_2G")) {
            TcpConstant.resetSendPacketTimeoutTime(TcpConstant.SEND_PACKET_TIMEOUT_VAL_2G);
        } else if (AppConfig.getInst().networkType.equals("ACCESS_TYPE_3G")) {
            TcpConstant.resetSendPacketTimeoutTime(TcpConstant.SEND_PACKET_TIMEOUT_VAL_3G);
        } else if (AppConfig.getInst().networkType.equals("ACCESS_TYPE_4G")) {
            TcpConstant.resetSendPacketTimeoutTime(TcpConstant.SEND_PACKET_TIMEOUT_VAL_4G);
        } else {
            TcpConstant.resetSendPacketTimeoutTime(TcpConstant.SEND_PACKET_TIMEOUT_DEFAULT);
        }
    }

    /**
     * 开始连接 longlink 通道
     * 1 创建连接
     * 2 连接监听
     * 3 依次尝试连接DNS解析得到的地址
     * 4 连接包监听
     *
     * @return true 当前TCP是否可用。
     */
    public boolean startConnection() {
        // Set first so a cancel made before this call does not stop the new attempt.
        mIsToConnect = true;
        try {
            if (mLonglinkConnection != null) {
                LogUtils.log("=DD=", "A Longlink connection exists now, should it to be closed?");
            }
            // 创建tcp连接对象
            mLonglinkConnection = LonglinkConnection.createInstance();
            // 添加当前TCP连接监听器
            mLonglinkConnection.addConnectionListener(getConnectionListener());

            LogUtils.log("=DD=", "ConnectionPanel ,启动一个task开始建立TCP通道当前连接状态：" + mLonglinkConnection.getState());
            // One id shared by every address tried in this call, stored on each address along with
            // its retry count.
            String batchId = UUID.randomUUID().toString().replace("-", "");
            DnsResolver.AddressCursor cursor = mDnsResolver.createCachedAddressCursor();
            while (cursor.moveToNext()) {
                DnsResolver.Address address = cursor.getAddress();
                // A null address is skipped without the one second pause or a cancel check.
                if (address == null) {
                    continue;
                }
                address.retryCount++;
                address.batchId = batchId;
                LogUtils.d(TAG, "Try NO." + address.retryCount + " : " + address);
                DnsResolver.Address.Error error = mLonglinkConnection.connect(address);
                boolean shouldBreak = false;
                // Success ends the loop; unknown, I/O and timeout errors clear the cached address
                // list; any other error only moves on to the next address.
                switch (error) {
                    case NO_ERROR:
                        shouldBreak = true;
                        break;
                    case UNKNOWN_ERROR:
                    case IO_ERROR:
                    case TIMEOUT_ERROR:
                        // 清空缓存的地址列表，刷新DNS地址
                        mDnsResolver.clearCachedAddress();
                        break;
                }
                if (shouldBreak) {
                    LogUtils.d(TAG, "Succeeded to connect to:" + address);
                    break;
                }
                // Waits one second between failed attempts; an interrupt is logged and the loop
                // carries on.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Cancellation is seen only here, after a failed attempt and its pause, never
                // during a connect.
                if (!mIsToConnect) {
                    LogUtils.d(TAG, "Connection is canceled now.");
                    return false;
                }
            } // <= end of while
            // 当前连接是否可用
            LogUtils.log("=DD=", "Longlink: " + mLonglinkConnection.getState());
            // The loop also ends when the addresses run out, so the connection state, not the
            // loop, decides the result.
            if (!mLonglinkConnection.isConnected()) {
                return false;
            }
            // 首次添加 包监听事件
            addPacketListener();
            TimeTracker.end(TimeTracker.TrackEvent.TS_CONNECT);
            return true;
        } catch (Exception e) {
            LogUtils.log("=DD=", "TCP出现异常 ：" + e.toString() + ", 当前TCP状态:" + (mLonglinkConnection == null ? "unknown" : mLonglinkConnection.getState()));
            return false;
        }
    }

    public void cancelConnection() {
        mIsToConnect = false;
        LogUtils.log("=DD=", "Connection is going to be canceled ...");
    }

}
