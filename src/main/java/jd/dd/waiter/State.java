/*
 * Tracks one account's login and connection state as a single int, starting offline, and maps it
 * to log lines and localized labels. Writers go through updateStatus and readers through the
 * synchronized is* checks or getState. currentStateStr and toString read the volatile field
 * without the lock and turn it into a display string.
 */
package jd.dd.waiter;

import android.content.Context;

import java.io.Serializable;

import jd.dd.DDApp;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.util.LogUtils;

public class State implements Serializable {
    // 状态通知提示信息 Tag
    private static final String TAG = "当前用户状态信息";

    // 已下线
    public static final int STATUS_OFFLINE = 0;
    // 已上线
    public static final int STATUS_ONLINE = 1;
    // 忙碌
    public static final int STATUS_DND = 3;
    // 无效
    public static final int STATUS_INVALID = -1;
    // 正在断开服务器链接
    public static final int STATUS_LOGOUT_WAITING = 12;
    // 正在登陆鉴权
    public static final int STATUS_AUTH_WAITING = 11;
    // 正在连接登陆服务器
    public static final int STATUS_CONNECT_STARTING = 13;

    // 登陆状态
    private volatile int mState = STATUS_OFFLINE;

    /**
     * Accepts and stores any int, including STATUS_INVALID or values outside the constants. Those
     * fall to the default branch and log UNKNOWN with the number; for example, 7 logs "UNKNOWN :
     * 7".
     */
    public synchronized void updateStatus(final int state) {
        mState = state;

        switch (mState) {
            case STATUS_OFFLINE:
                LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "STATUS_OFFLINE"));
                break;
            case STATUS_AUTH_WAITING:
                LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "STATUS_AUTH_WAITING"));
                break;
            case STATUS_CONNECT_STARTING:
                LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "STATUS_CONNECT_STARTING"));
                break;
            case STATUS_DND:
                LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "STATUS_DND"));
                break;
            case STATUS_LOGOUT_WAITING:
                LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "STATUS_LOGOUT_WAITING"));
                break;
            case STATUS_ONLINE:
                LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "STATUS_ONLINE"));
                break;
            default:
                LogUtils.d(TAG, String.format("ON %s OP %s", DateUtils.getFullDateTimeEN(), "UNKNOWN : " + mState));
                break;
        }
    }

    public synchronized boolean isOffLine() {
        return mState == STATUS_OFFLINE;
    }

    public synchronized boolean isAuthWaiting() {
        return mState == STATUS_AUTH_WAITING;
    }

    /**
     * Busy counts as online, so this is true for state 1 or 3 and false for every other value.
     */
    public synchronized boolean isOnline() {
        return mState == STATUS_ONLINE || mState == STATUS_DND;
    }

    public synchronized boolean isLogoutWaiting() {
        return mState == STATUS_LOGOUT_WAITING;
    }

    public synchronized int getState() {
        return mState;
    }

    /**
     * Not synchronized; it relies on mState being volatile to read the current value.
     */
    public String currentStateStr(Context context) {
        return getStateStr(context, mState);
    }

    /**
     * Returns "UNKNOWN" when context is null or the state has no case, for example STATUS_INVALID.
     * Auth waiting and connect starting both show the same connecting text.
     */
    public static String getStateStr(Context context, int state) {
        String stateStr = "UNKNOWN";

        if (null == context) return stateStr;

        switch (state) {
            case STATUS_OFFLINE:
                stateStr = context.getResources().getString(R.string.dd_login_state_offline);
                break;
            case STATUS_LOGOUT_WAITING:
                stateStr = context.getResources().getString(R.string.dd_chatting_offlining);
                break;
            case STATUS_AUTH_WAITING:
                stateStr = context.getResources().getString(R.string.dd_chatting_connecting);
                break;
            case STATUS_CONNECT_STARTING:
                stateStr = context.getString(R.string.dd_chatting_connecting);
                break;
            case STATUS_DND:
                stateStr = context.getResources().getString(R.string.dd_login_state_busy);
                break;
            case STATUS_ONLINE:
                stateStr = context.getResources().getString(R.string.dd_login_state_online);
                break;
            default:
                break;
        }

        return stateStr;
    }

    @Override
    public String toString() {
        // Builds the label from DDApp's application context rather than from a caller's context.
        return currentStateStr(DDApp.getApplication().getApplicationContext());
    }
}
