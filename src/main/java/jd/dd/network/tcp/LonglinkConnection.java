/*
 * Maintains a single long-lived TCP or SSL socket to a chat server, tracks its lifecycle state and
 * tells registered listeners when it connects, closes or fails. connect() opens the socket, builds
 * the input and output streams, and starts the PacketReader and PacketWriter threads before it
 * reports CONNECTED. realShutdown() reverses those steps under the object lock and always ends in
 * DISCONNECTED. A separate keep-alive path also runs: startKeepAlive() starts a KeepAliveTask2
 * thread and a HandlerThread. The static sendKeepAlive() posts heart-check messages to that
 * HandlerThread, and each one leads to checkHeartBeat() on a dispatcher thread.
 */
package jd.dd.network.tcp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collection;

import jd.dd.mta.MtaService;
import jd.dd.network.DefaultSSLSocketFactory;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.dns.InetAddressUtils;
import jd.dd.network.tcp.heartbeat.KeepAliveTask2;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.RemoteServicePresenter;
import jd.dd.platform.alarm.MyAlarmManager;
import jd.dd.statistics.product.STPTimeTrackerDispatcher;
import jd.dd.utils.HeartBeatStatics;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class LonglinkConnection extends AbstractConnection {
    public static final String TAG = LonglinkConnection.class.getSimpleName();
    // 1 = connecting, 2 = working, 4 = closed, 5 = closing
    private volatile int mState = DISCONNECTED;
    /**
     * Set true by realShutdown just before the socket is closed and reset to false once a new
     * socket has connected; isConnectionClosed() reports this flag rather than mState.
     */
    private volatile boolean mSocketClosed = false;
    /**
     * Created together with mKeepAliveThread in startKeepAlive and set to null in
     * stopKeepAliveTask, so each connection cycle gets a fresh task and thread.
     */
    private KeepAliveTask2 mKeepLiveTask;
    private Thread mKeepAliveThread;
    /**
     * The only message code KeepAliveHandler acts on; any other what value is ignored.
     */
    private static final int SERVICE_COMMAND_HEART_CHECK = 1;
    /**
     * Lazily created by startKeepAlive and quit in stopKeepAliveTask; mHandler is bound to its
     * Looper, so both are torn down and rebuilt together.
     */
    private HandlerThread mHandlerThread;
    private KeepAliveHandler mHandler = null;
    private PacketReader mPacketReader;
    private PacketWriter mPacketWriter;
    private Socket mSocket;
    /**
     * 要连接的服务器的ip端口
     */
    private InetSocketAddress inetSocketAddress;

    /**
     * Read only by the static sendKeepAlive(); createInstance() overwrites it without shutting the
     * previous instance down.
     */
    private static LonglinkConnection sInstance = null;


    private LonglinkConnection() {

    }

    public static LonglinkConnection createInstance() {
        sInstance = new LonglinkConnection();
        return sInstance;
    }

    public static void destroyInstance() {
        sInstance = null;
    }

    /**
     * The early return means listeners hear each state only once; for example, when
     * initReaderAndWriter has already set DISCONNECTED, connect's later attempt to set
     * DISCONNECTED does nothing.
     */
    protected void setConnectionState(int state) {
        if (mState == state) {
            return;
        }
        LogUtils.log("LongLinkConnection: change state " + mState + " to " + state);
        mState = state;
        notifyStatusChanged();
    }

    /**
     * Only CONNECTED and DISCONNECTED are passed on; CONNECTING and DISCONNECTING change mState
     * without calling any listener.
     */
    public void notifyStatusChanged() {
        Collection<IConnectionListener> listeners = this.getConnectionListeners();
        switch (mState) {
            case CONNECTED:
                if (listeners != null) {
                    for (IConnectionListener listener : listeners) {
                        listener.connectionSuccessful();
                    }
                }
                break;
            case DISCONNECTED:
                if (listeners != null) {
                    for (IConnectionListener listener : listeners) {
                        listener.connectionClosed();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean isConnected() {
        return mState == CONNECTED;
    }

    public final boolean isConnecting() {
        return mState == CONNECTING;
    }

    public boolean isSocketClosed() {
        return mSocketClosed;
    }

    @Override
    public String getState() {
        return getStatus(mState);
    }

    public final int getTcpState() {
        return mState;
    }

    /**
     * 关闭TCP连接
     */
    public void shutdown() {
        LogUtils.log("LongLinkConnection shutdown() start , mState:" + mState);
        if (mState == DISCONNECTING || mState == DISCONNECTED) {
            LogUtils.log("LongLinkConnection shutdown() return");
            return;
        }
        realShutdown();
    }


    /**
     * 关闭TCP连接
     */
    private synchronized void realShutdown() {
        try {
            LogUtils.log("LongLinkConnection realShutdown() start");
            if (mState == DISCONNECTING || mState == DISCONNECTED) {
                LogUtils.log("LongLinkConnection realShutdown() return.");
                return;
            }
            // Marking DISCONNECTING first makes any nested or concurrent shutdown call return
            // early while teardown is still in progress.
            setConnectionState(DISCONNECTING);

            // 结束定时唤醒
            MyAlarmManager.getInstance().releaseResource();

            // tell Reader and writer to shutdown
            if (mPacketReader != null) {
                mPacketReader.shutdown();
            }
            if (mPacketWriter != null) {
                mPacketWriter.shutdown();
            }
            // stop keepalive task
            interruptKeepAliveThread();
            stopKeepAliveTask();
            mSocketClosed = true;

            // The close has its own try so that a failure here, including a null mSocket when no
            // connect ever ran, does not skip closing the streams and collectors below.
            try {
                mSocket.close();
                LogUtils.log("LongLinkConnection mSocket.close()");
            } catch (Exception e) {
                LogUtils.log("LongLinkConnection mSocket.close() 异常 e:" + e.toString());
                e.printStackTrace();
            }
            // mReader and mWriter are the inherited stream fields assigned by initReaderAndWriter;
            // close errors are ignored because the socket is already gone.
            if (mReader != null) {
                try {
                    mReader.close();
                } catch (Throwable e) {
                }
            }
            if (mWriter != null) {
                try {
                    mWriter.close();
                } catch (Throwable e) {
                }
            }

            // cleanup() runs only after the socket and streams are closed, so any reader or writer
            // thread blocked in IO has already been released.
            if (mPacketReader != null) {
                mPacketReader.cleanup();
            }
            if (mPacketWriter != null) {
                mPacketWriter.cleanup();
            }
            if (mCollectors != null) {
                for (PacketCollector collector : mCollectors) {
                    collector.cancel();
                }
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "exception occurred : " + e);
        }

        setConnectionState(DISCONNECTED);

        LogUtils.log("LonglinkConnection realShutdown() finish");
    }

    @Override
    public synchronized void disconnect() {
        LogUtils.log("=DD=", "LonglinkConnection disconnect()方法,当前TCP状态:" + getState());
        shutdown();
    }


    /**
     * 发包
     * @param packet
     * @return 是否成功
     */
    @Override
    public boolean sendPacket(BaseMessage packet) {
        MtaService.sendMsgPoint(packet);
        PacketWriter writer = mPacketWriter;
        return writer != null && writer.sendPacket(packet);
    }

    @Override
    public byte readByte() throws IOException {
        // Throws instead of returning a value when no connection has built the input stream yet.
        if (mReader != null)
            return (byte) mReader.read();
        throw new IOException("mReader is null");
    }

    @Override
    public DnsResolver.Address.Error connect(DnsResolver.Address address) {
        DnsResolver.Address.Error error = DnsResolver.Address.Error.NO_ERROR;
        long startTs = SystemClock.elapsedRealtime();
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.d(TAG, "realConnect.开始连接到->" + address.toString());
        StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Start", "", "");

        String errorResult = "";
        String resultCode = "";
        boolean isSuccess = false;

        try {
            // CONNECTING is not passed on to listeners, so only the final outcome of this attempt
            // is seen outside.
            setConnectionState(CONNECTING);
            if (TextUtils.equals("SSL", address.protocol)) {
                mSocket = DefaultSSLSocketFactory.getSocketFactory().createSocket();
            } else {
                mSocket = new Socket();
            }
            // Reads block for at most 60 000 ms before a SocketTimeoutException, while the connect
            // calls below wait at most 10 000 ms.
            mSocket.setKeepAlive(true);
            mSocket.setSoTimeout(60 * 1000);
            LogUtils.log("LonglinkConnection ,开始发起TCP连接：" + address.toString());
            // A literal IPv4 or IPv6 string is turned into an address without a DNS lookup; any
            // other string is resolved by the InetSocketAddress constructor, and an unresolved
            // name makes connect throw UnknownHostException.
            if (InetAddressUtils.isIPv6Address(address.ip) || InetAddressUtils.isIPv4Address(address.ip)) {
                inetSocketAddress = new InetSocketAddress(address.toInetAddress(), address.port);
                mSocket.connect(inetSocketAddress, 10 * 1000);
            } else {
                inetSocketAddress = new InetSocketAddress(address.ip, address.port);
                mSocket.connect(inetSocketAddress, 10 * 1000);
            }
            LogUtils.log("LonglinkConnection ,连接到 hostAddress " + inetSocketAddress.getAddress().getHostAddress() + " " + inetSocketAddress.getAddress());
            StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Success", Long.toString(SystemClock.elapsedRealtime() - startTs), "");

            mSocketClosed = false;

            //初始化IO和线程
            initReaderAndWriter();
            // CONNECTED is set only after the reader and writer threads are running, so listeners
            // told of the connection can send packets at once.
            setConnectionState(CONNECTED);
            // 成功建立连接的IP记录缓存
            AppConfig.getInst().setConnectIp(address.ip);
            isSuccess = true;

            resultCode = "1";
            LogUtils.log("LonglinkConnection ,TCP连接成功：" + address.toString());
            LogUtils.d(TAG, "realConnect.连接成功->" + address.ip + ":" + address.port);
        } catch (UnknownHostException e) {
            errorResult = e.toString();
            resultCode = "2";
            error = DnsResolver.Address.Error.UNKNOWN_HOST_ERROR;
        } catch (IllegalArgumentException e) {
            errorResult = e.toString();
            resultCode = "1";
            error = DnsResolver.Address.Error.ILLEGAL_ARGUMENT_ERROR;
        } catch (SocketTimeoutException e) {
            errorResult = e.toString();
            resultCode = "2";
            error = DnsResolver.Address.Error.TIMEOUT_ERROR;
        } catch (IOException e) {
            errorResult = e.toString();
            error = DnsResolver.Address.Error.IO_ERROR;
            resultCode = "1";
        } catch (Exception e) {
            errorResult = e.toString();
            resultCode = "3";
            error = DnsResolver.Address.Error.UNKNOWN_ERROR;
        }

        if (!isSuccess) {
            LogUtils.d(TAG, "Exception:realConnect() Exception->" + errorResult);
            StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Error", errorResult, "");
            LogUtils.log("LonglinkConnection ,TCP连接失败抛异常，Exception" + errorResult);
            // the address stays unresolved when the host is unknown
            if (inetSocketAddress != null && inetSocketAddress.getAddress() != null) {
                HeartBeatStatics.getInstance().recordLoginFail(inetSocketAddress.getAddress().getHostAddress());
            }
        }

        // The elapsed time runs from startTs, before the socket was created, so it includes socket
        // setup and stream start as well as the handshake.
        long endTs = SystemClock.elapsedRealtime();
        int timeCost = (int) (endTs - startTs);
        STPTimeTrackerDispatcher.instance().addTimeTracker("connect", address.ip, timeCost, isSuccess ? 1 : 0);
        MtaService.sendTcpConnectPoint(address, isSuccess ? 1 : 0, currentTimeMillis, System.currentTimeMillis(), resultCode, errorResult);
        HeartBeatStatics.getInstance().reportSuccess();

        //连接失败，则直接置为关闭.
        if (isConnecting()) {
            setConnectionState(DISCONNECTED);
        }
        return error;
    }

    /**
     * On the first connection the packet reader and writer are created; on later ones the existing
     * objects are re-initialised with init(). Both are then started, writer first. If anything
     * fails, everything is torn down, the state becomes DISCONNECTED and the exception is rethrown
     * to connect().
     */
    private void initReaderAndWriter() throws Exception {
        LogUtils.d(TAG, "LongLinkConnection.initConnection->");
        // reConnected is true when either packet object is missing, and that selects the creation
        // branch below.
        boolean reConnected = mPacketReader == null || mPacketWriter == null;

        try {
            // The socket's input stream is wrapped with a 90000 ms value, which is longer than the
            // 60 000 ms socket read timeout set in connect.
            mReader = new TimeoutInputStream(new DataInputStream(mSocket.getInputStream()), 90000L);
            mWriter = new DataOutputStream(mSocket.getOutputStream());
        } catch (IOException e) {
            LogUtils.d(TAG, "Exception:LongLinkConnection->initReaderAndWriter() IOException->" + e.toString());
            throw e;
        }

        try {
            if (reConnected) {
                // Create the reader and writer that will be used for this connection.
                mPacketWriter = new PacketWriter(this);
                mPacketReader = new PacketReader(this);
            } else {
                // Initialize the reader and writer with the new connection
                if (mPacketWriter != null) {
                    mPacketWriter.init();
                }
                if (mPacketReader != null) {
                    mPacketReader.init();
                }
            }
            if (mPacketWriter != null) {
                mPacketWriter.startup();
            }
            if (mPacketReader != null) {
                mPacketReader.startup();
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "Exception:LongLinkConnection->initConnection() Exception->" + e.toString());
            if (mPacketWriter != null) {
                try {
                    mPacketWriter.shutdown();
                } catch (Throwable e2) {
                }
            }
            if (mPacketReader != null) {
                try {
                    mPacketReader.shutdown();
                } catch (Throwable e2) {
                }
            }
            if (mReader != null) {
                try {
                    mReader.close();
                } catch (Throwable e2) {
                }
            }
            if (mWriter != null) {
                try {
                    mWriter.close();
                } catch (Throwable e2) {
                }
            }
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (Exception e2) {
                }
            }
            setConnectionState(DISCONNECTED);
            throw e;
        }

    }


    @Override
    public void notifyConnectionError(Exception e) {
        LogUtils.d(TAG, "LongLinkConnection->notifyConnectionError->Exception->" + e + " isSocketClosed->" + isSocketClosed() + " " + getState());
        if (mPacketReader != null)
            mPacketReader.onConnectionError(e);
        if (mPacketWriter != null)
            mPacketWriter.onConnectionError(e);
        HeartBeatStatics.getInstance().recordFail(inetSocketAddress.getAddress().getHostName());
        shutdown();
        notifyOuterError(e);
    }

    @Override
    public boolean isConnectionClosed() {
        return isSocketClosed();
    }


    /**
     * Creates the HandlerThread and handler only when they are missing, then pushes back the
     * remote polling schedule. It also builds a keep-alive thread at most once per connection
     * cycle, passing it a 30 * 1000 ms value.
     */
    public void startKeepAlive() {

        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("Keep alive thread");
            mHandlerThread.start();
        }
        if (mHandler == null) {
            mHandler = new KeepAliveHandler(mHandlerThread.getLooper());
        }

        //安排登录轮询唤醒任务
        RemoteServicePresenter.getInstance().schedule();

        if (mKeepAliveThread == null) {
            LogUtils.d(TAG, "create keep-alive thread in PacketWriter : " + this);
            LogUtils.e("PacketWriter 创建心跳线程 keep-alive thread in  : " + this);
            mKeepLiveTask = new KeepAliveTask2(this, 30 * 1000);
            mKeepAliveThread = DDThreadFactory.newThreadInstance(mKeepLiveTask);
            // NORM_PRIORITY is 5, so this thread runs at priority 7, and as a daemon it does not
            // keep the process alive.
            mKeepAliveThread.setPriority(Thread.NORM_PRIORITY + 2);
            mKeepAliveThread.setDaemon(true);
            mKeepAliveThread.setName("Keep Alive (" + mConnectionCounterValue + ")");
        }
        // A thread can be started only once; the isAlive check skips a thread that is already
        // running, and starting one that has finished throws IllegalThreadStateException, which is
        // caught below.
        if (!mKeepAliveThread.isAlive()) {
            try {
                mKeepAliveThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 发送心跳包，业务自动判断是否需要发送，此处只是通知业务层有可能需要发送
     *
     * @return 返回是否真的发送了心跳包
     */
    private boolean sendHeartBeatPackage() {
        boolean needSendKeepAlive = false;
        try {
            if (mKeepLiveTask != null && mKeepLiveTask.isAlive()) {
                needSendKeepAlive = mKeepLiveTask.sendPackage();
            }
        } catch (Exception exception) {
            LogUtils.e(TAG, exception);
        }
        return needSendKeepAlive;
    }


    /**
     * 心跳检查，即检查是否需要发送心跳包，如果连接已断开，需要及时通知
     */
    private void checkHeartBeat() {
        LogUtils.i("HEART-BEAT", "checkHeartBeat()");

        //判断心跳包是否需要发送
        boolean needSendKeepAlive = sendHeartBeatPackage();

        // 使轮询任务后推，验证登录
        RemoteServicePresenter.getInstance().schedule();

        if (!needSendKeepAlive) {
            LogUtils.i("心跳", "HeartBeatCheckCommand cmd:" + "HeartCheck" + " 心跳时间间隔未到，无需发送心跳包, current state is:" + isConnected());
        }

        if (isConnected())
            return;
        notifyOuterError(new Exception("Heart beat is failed."));

    }

    /**
     * Each listener is called in its own try, so one that throws does not stop the rest from being
     * told.
     */
    private void notifyOuterError(Exception exception) {
        for (IConnectionListener listener : mConnectionListeners) {
            try {
                listener.connectionClosedOnError(exception);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Setting the field to null makes the next startKeepAlive build a new thread instead of trying
     * to restart this one.
     */
    private void interruptKeepAliveThread() {
        try {
            if (mKeepAliveThread != null) {
                LogUtils.log("PacketWriter 打断心跳线程() 1。。。");
                mKeepAliveThread.interrupt();
                mKeepAliveThread = null;
            }
        } catch (Throwable throwable) {
            LogUtils.e("打断心跳线程异常, e:" + throwable.toString());
        }
    }

    /**
     * Besides stopping the task, this drops any pending heart-check messages and quits the
     * HandlerThread. After it runs, sendHandlerMessage does nothing until startKeepAlive creates
     * them again.
     */
    private void stopKeepAliveTask() {
        try {
            if (mKeepLiveTask != null) {
                LogUtils.log("PacketWriter 打断心跳线程() 2。。。");
                mKeepLiveTask.stop();
                mKeepLiveTask = null;
            }
        } catch (Throwable throwable) {
            LogUtils.e("结束心跳任务异常, e:" + throwable.toString());
        }
        try {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        } catch (Throwable throwable) {
            LogUtils.e("结束心跳任务异常, e:" + throwable.toString());
        }
        try {
            if (mHandlerThread != null) {
                mHandlerThread.quit();
                mHandlerThread = null;
            }
        } catch (Throwable throwable) {
            LogUtils.e("结束心跳任务异常, e:" + throwable.toString());
        }
    }

    /**
     * When no writer exists yet the string is dropped without any error.
     */
    public void sendPacketSync(String rawStr) {
        PacketWriter writer = mPacketWriter;
        if (writer == null) {
            return;
        }
        writer.sendPacketSync(rawStr);
    }

    /**
     * Does nothing before startKeepAlive has created the handler or after shutdown has cleared it.
     */
    public void sendHandlerMessage(int what) {
        try {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(what);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Reaches only the most recently created instance, and does nothing more than log when
     * destroyInstance has cleared it.
     */
    public static void sendKeepAlive() {
        LonglinkConnection instance = sInstance;
        if (instance != null) {
            instance.sendHandlerMessage(SERVICE_COMMAND_HEART_CHECK);
        } else {
            LogUtils.w(TAG, "no available connection .");
        }
    }

    /**
     * Runs on the keep-alive HandlerThread but hands every check to the shared thread dispatcher,
     * so a slow check never blocks the messages queued behind it.
     */
    private class KeepAliveHandler extends Handler {

        public KeepAliveHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Looper recycles msg as soon as handleMessage returns, so the runnable, which
            // runs later on another thread, works on a copy.
            final Message cloned = Message.obtain(msg);
            asyncExecute(new Runnable() {
                @Override
                public void run() {
                    if (cloned.what == SERVICE_COMMAND_HEART_CHECK) {
                        LogUtils.d(TAG, "onCommandHeartBeatCheck");
                        checkHeartBeat();
                    }
                }
            });
        }

        public void asyncExecute(Runnable runnable) {
            DDThreadFactory.obtainThreadDispatcher().execute(runnable);
        }
    }
}
