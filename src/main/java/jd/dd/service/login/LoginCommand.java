/*
 * Runs one login as a RunnableTask whose id is the waiter key and whose priority is 2. execute
 * first checks that no login for that key is underway and that the user is not already online. It
 * then creates the sub tasks, opens the TCP link through ConnectSubTask when needed, and runs
 * AuthSubTask. Each outcome is reported as an Android Message with a TcpConstant code, sent
 * through the connection panel's core context.
 */
package jd.dd.service.login;

import android.os.Message;
import android.text.TextUtils;

import jd.dd.DDApp;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.NetUtils;
import jd.dd.network.NetworkInfo;
import jd.dd.network.tcp.AbstractConnection;
import jd.dd.network.tcp.ConnectionPanel;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.service.RunnableTask;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.GlobalStateHelper;
import jd.dd.waiter.State;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class LoginCommand extends RunnableTask {

    public final static String TAG = LoginCommand.class.getSimpleName();
    /**
     * Created in init, so both stay null until execute passes checkCurrentState; cancel tolerates
     * that.
     */
    private ConnectSubTask mConnectSubTask;
    private AuthSubTask mAuthSubTask;
    private NetworkInfo mCurrentConnectedNetworkInfo;
    private ConnectionPanel mConnectionPanel;
    private UserInfo mPendingUser;
    /**
     * Set only in init, and only for a non-empty key. The success and failure paths read it, as
     * does sendMessage when given a null packet.
     */
    private Waiter mWaiter;
    private String myKey;

    public LoginCommand(ConnectionPanel connectionPanel, UserInfo pendingUser) {
        this.mConnectionPanel = connectionPanel;
        mPendingUser = pendingUser;
        myKey = LogicUtils.formatWaiterKey(mPendingUser.pin, mPendingUser.app);
        setId(myKey);
        setPriority(2);
    }

    @Override
    public void execute() {
        LogUtils.log("=D=", "LoginCommand 开始执行 ");
        if(!checkCurrentState()){
            return;
        }
        // This only logs; execution goes on even while a disconnect is underway.
        if (GlobalStateHelper.getTcpConnectStae() == AbstractConnection.DISCONNECTING) {
            LogUtils.log("=D=", "LoginCommand 开始执行 " + Thread.currentThread() + " ，销毁线程正在执行，wait");
        }
        init();
        createLongLink();
        // Auth runs even when connecting failed; with the link still down, AuthSubTask returns
        // false and onAuthFailure reports it.
        executeAuth();
        LogUtils.log("=D=", "LoginCommand 执行完毕 " + hashCode());
    }

    private void init() {
        // Within this class the wake lock is released only when connecting fails.
        TelephoneUtils.acquireWakeLock(DDApp.getApplication());
        if (!TextUtils.isEmpty(myKey)) {
            mWaiter = WaiterManager.getInstance().getWaiter(myKey);
        }
        mCurrentConnectedNetworkInfo = new NetworkInfo(DDApp.getApplication());
        mConnectSubTask = new ConnectSubTask(mConnectionPanel);
        mAuthSubTask = new AuthSubTask(mConnectionPanel, mPendingUser);
    }

    private boolean checkCurrentState() {
        // These early replies use the one-argument sendMessage, which sends only the code and does
        // not read mWaiter, still unset before init.
        if (mPendingUser == null || TextUtils.isEmpty(myKey)) {
            LogUtils.log("NotificationService checkCurrentState() ,登陆信息无效。");
            sendMessage(TcpConstant.NOTIFY_STATUS_USER_INFO_INVALID);
            return false;
        }
        LogUtils.log("=DD=", "NotificationService checkCurrentState() ,登陆前检查登陆信息。pin:" + myKey);
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter != null && waiter.getState() != null) {
            // A login already running for this key leaves its Waiter auth-waiting, so this command
            // reports that and stops.
            if (waiter.getState().isAuthWaiting()) {
                LogUtils.log("=DD=", "NotificationService checkCurrentState() ,正在登录的用户就是相同用户,直接返回。pin:" + myKey + ",当前TCP状态:" + mConnectionPanel.isConnected());
                sendMessage(TcpConstant.NOTIFY_STATUS_USER_IN_THE_LOGIN);
                return false;
            }else if (waiter.getState().isOnline() && mConnectionPanel.isConnected()) {
                LogUtils.log("=DD=", "NotificationService checkCurrentState() ,此用户已登录，直接返回->。pin:" + waiter.getMyPin() + ",当前TCP状态:" + mConnectionPanel.isConnected());
                sendMessage(TcpConstant.NOTIFY_STATUS_USER_IS_AUTHENTICATED);
                return false;
            }
        }
        LogUtils.log("NotificationService checkCurrentState() ,检查完毕，可以进行登陆" + myKey);
        return true;
    }

    private synchronized void createLongLink() {
        notifyLoginStart();
        LogUtils.log("=DD=", "LoginCommand run() ,发了一个自动登录的广播 NOTIFY_AUTO_RELOGIN。pin:" + myKey + ",当前TCP状态:" + mConnectionPanel.isConnected());
        // An open connection is reused; only a missing one is opened, and on success the current
        // network class and type are recorded.
        if (mConnectionPanel.isConnected()) {
            LogUtils.log("=DD=", "LoginCommand run() TCP通道已经建立，发起Auth流程");
        } else {
            boolean connResult = mConnectSubTask.execute();
            if (!connResult) {
                LogUtils.log("=DD=", "LoginCommand run() TCP通道建立失败.");
                mCurrentConnectedNetworkInfo.clear();
                TelephoneUtils.releaseWakeLock();
            } else {
                LogUtils.log("=DD=", "LoginCommand missionStart() TCP建连成功，准备开始auth.");
                AppConfig.getInst().networkType = NetUtils.getNetworkClass(DDApp.getApplication());
                mCurrentConnectedNetworkInfo.mNetType = NetUtils.getNetType(DDApp.getApplication());
                mCurrentConnectedNetworkInfo.obtainNetworkInfo();
            }
        }
    }

    private void executeAuth() {
        // A cancel that arrived after init but before this point reports failure with a
        // placeholder packet.
        if (mAuthSubTask.isCancel()) {
            LogUtils.log("=DD=", "LoginCommand run() Auth已经被取消");
            sendMessage(TcpConstant.NOTIFY_STATUS_LOGIN_FAILED, null);
            return;
        }
        boolean authResult = mAuthSubTask.execute();
        if (authResult) {
            onAuthSucceeded();
        } else {
            onAuthFailure();
        }
    }

    private void notifyLoginStart() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        // Runs before the connect attempt, so the relogin broadcast goes out even if connecting
        // then fails.
        WaiterManager.getInstance().updateAllState(waiter, State.STATUS_CONNECT_STARTING);
        sendExBroadcastCommand(TcpConstant.NOTIFY_AUTO_RELOGIN, null, null);
    }

    private void onAuthSucceeded() {
        LogUtils.log("=DD=", "LoginCommand run() Auth认证成功. pin : " + myKey + ",aid:" + mPendingUser.aid);
        mWaiter.setMyInfo(mPendingUser);
        mWaiter.setHaveWaiterPermission(true);
        // Persists the aid that AuthSubTask copied from the reply, keyed by the lowercased waiter
        // key.
        AppPreference.putString(mConnectionPanel.getCoreContext().getContext(), myKey.toLowerCase(), mPendingUser.aid);
        sendMessage(TcpConstant.NOTIFY_STATUS_LOGIN_SUCCESS, mAuthSubTask.getAuthResultMsg());
    }

    private void onAuthFailure() {
        LogUtils.log("=DD=", "LoginCommand run() Auth认证失败.");
        BaseMessage authResult = mAuthSubTask.getAuthResultMsg();
        // Only a failure reply can revoke the waiter permission; any other reply, or none, leaves
        // it as it was.
        setHaveWaiterPermission(authResult);
        sendMessage(TcpConstant.NOTIFY_STATUS_LOGIN_FAILED, authResult);
    }

    private void sendMessage(int what, BaseMessage packet) {
        // Without a reply, a bare BaseMessage addressed to the waiter's pin is sent, so receivers
        // get a packet whose to is set.
        if (packet == null) {
            packet = new BaseMessage();
            packet.to = new BaseMessage.Uid();
            packet.to.pin = mWaiter.getMyPin();
        }
        Message message = Message.obtain();
        message.what = what;
        message.obj = packet;
        sendMessage(message);
    }

    private void setHaveWaiterPermission(BaseMessage authResult) {
        if (authResult == null) {
            return;
        }
        if (!(authResult instanceof failure)) {
            return;
        }
        failure strErrorCode = (failure) authResult;
        // Error code 103 is the one case that marks the waiter as lacking permission; other codes
        // leave the flag untouched.
        if (strErrorCode.body.code == 103) {
            mWaiter.setHaveWaiterPermission(false);
        }
    }

    @Override
    public void cancel() {
        LogUtils.log("=DD=", "LoginCommand cancel() " + getId());
        if (mAuthSubTask != null) {
            mAuthSubTask.cancel();
        }
    }

    public void sendMessage(int messageWhat) {
        mConnectionPanel.getCoreContext().sendHandlerMessage(messageWhat);
    }

    public void sendMessage(Message message) {
        mConnectionPanel.getCoreContext().sendHandlerMessage(message);
    }
}
