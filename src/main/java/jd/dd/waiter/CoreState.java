/*
 * Holds one process-wide connection state in the static mState, which starts at STOP. Each
 * transition method logs the change with the current time and then overwrites mState, and the is…
 * queries, currentState and currentStateStr read it back. The location tracking states share this
 * field with the connection states, so LocationTrackNow or LocationTrackFinished replaces whatever
 * connection state was set; for example, isAuthed then turns false.
 */
package jd.dd.waiter;

import jd.dd.utils.DateUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * <p>
 *     TCP state 只用来标识TCP是否连接成功
 * </p>
 */
@Deprecated
public class CoreState
{
    /**
     * Values 1 and 2 are for location tracking and 10 to 21 are for the connection lifecycle; they
     * are plain ints compared with ==, so each must stay distinct.
     */
    public static final int TRACKING = 1;
    public static final int TRACK_END = 2;
    public static final int START = 10;
    public static final int CONNECTING = 11;
    public static final int CONN_SUCCESS = 12;
    public static final int CONN_FAIL = 13;
    public static final int DISCONNECT = 14;
    public static final int AUTH_FAIL = 15;
    public static final int WAITTING = 16;
    public static final int STOP = 17;
    public static final int AUTHED = 18;

    /**
     * 此状态为 退出"双离开"，告诉服务器下线，收到回执后，调用TCP链路和本地session的清理
     */
    public static final int LOGOUT = 19;

    /**
     * 本地标识， 多端，超时没收到logout ack ，唤醒所有的pending请求事件，以啊全局锁为目标，让所有收包和发包都失败，sdk 状态设置为 LOGOUT_FAIL
     * 对应的TCP链路和本地session的清理延后至下一次登陆用户进来时
     */
    public static final int LOGOUT_FAIL = 20;

    /**
     * 当前APP 处于等待服务器下发会话证书状态，从而使用证书完成TCP的auth
     */
    public static final int AUTH_WAITING = 21;

    /**
     * Built once when the class loads, so the thread id is that of the loading thread, not of
     * later callers.
     */
    private static String TAG = "TCP状态【" + Thread.currentThread().getId() + "】";
    /**
     * Public and writable, so code outside this class can set it without the logging that the
     * methods below do.
     */
    public static int mState = STOP;

    public static void Started()
    {
        LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "START()"));
        CoreState.mState = START;
    }

    public static void Connecting()
    {
        LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "CONNECTING()"));
        CoreState.mState = CONNECTING;
    }

    public static void AuthWaiting()
    {
        LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "AuthWaiting()"));
        CoreState.mState = AUTH_WAITING;
    }

    public static void Logout()
    {
        LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "Logout ()"));
        CoreState.mState = LOGOUT;
    }

    public static void LogoutFail()
    {
        LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "Logout Fail ()"));
        CoreState.mState = LOGOUT_FAIL;
    }

    public static void ConnectSuccessful()
    {
        LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "CONN_SUCCESS()"));
        CoreState.mState = CONN_SUCCESS;
    }

    public static void ConnectFailed()
    {
        LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "CONN_FAIL()"));
        CoreState.mState = CONN_FAIL;
    }

    public static void Disconnect()
    {
        // Unlike the other transitions, this one writes no log line.
        CoreState.mState = DISCONNECT;
    }

    public static void Authenticated()
    {
        LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "AUTHED()"));
        CoreState.mState = AUTHED;
    }

    public static void AuthenticatFailed()
    {
        LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "AUTH_FAIL()"));
        CoreState.mState = AUTH_FAIL;
    }

    public static void Waitting()
    {
        LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "WAITTING()"));
        CoreState.mState = WAITTING;
    }

    public static void Stop()
    {
        LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "STOP()"));
        CoreState.mState = STOP;
    }

    public static void LocationTrackNow()
    {
        LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "LocationTrackNow()"));
        CoreState.mState = TRACKING;
    }

    public static void LocationTrackFinished()
    {
        LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "LocationTrackFinished()"));
        CoreState.mState = TRACK_END;
    }

    public static boolean isAuthed()
    {
        // True only for AUTHED; CONN_SUCCESS on its own does not count.
        return CoreState.mState == AUTHED;
    }

    public static boolean isAuthWaiting()
    {
        return CoreState.mState == AUTH_WAITING;
    }

    public static boolean isDisConnect()
    {
        return CoreState.mState == DISCONNECT;
    }

    public static boolean isStop()
    {
        return CoreState.mState == STOP;
    }

    public static int currentState()
    {
        return mState;
    }

    public static String currentStateStr()
    {
        // Any value not listed below, such as one written directly to mState, gives "UNKNOWN".
        String ret = "UNKNOWN";
        switch (CoreState.mState)
        {
            case CoreState.TRACKING:
                ret = "TRACKING";
                break;
            case CoreState.TRACK_END:
                ret = "TRACK_END";
                break;
            case CoreState.START:
                ret = "START";
                break;
            case CoreState.CONNECTING:
                ret = "CONNECTING";
                break;
            case CoreState.CONN_SUCCESS:
                ret = "CONN_SUCCESS";
                break;
            case CoreState.CONN_FAIL:
                ret = "CONN_FAIL";
                break;
            case CoreState.DISCONNECT:
                ret = "DISCONNECT";
                break;
            case CoreState.AUTH_FAIL:
                ret = "AUTH_FAIL";
                break;
            case CoreState.WAITTING:
                ret = "WAITTING";
                break;
            case CoreState.STOP:
                ret = "STOP";
                break;
            case CoreState.AUTHED:
                ret = "AUTHED";
                break;
            case CoreState.LOGOUT:
                ret = "LOGOUT";
                break;
            case CoreState.LOGOUT_FAIL:
                ret = "LOGOUT_FAIL";
                break;
            case CoreState.AUTH_WAITING:
                ret = "AUTH_WAITING";
                break;
        }
        return ret;
    }
}
