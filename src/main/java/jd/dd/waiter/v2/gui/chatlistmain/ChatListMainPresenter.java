/*
 * Drives the chat-list home screen's title and network banner for the account whose key is given
 * to the constructor, and reloads chat lists for every linked account. Lifecycle callbacks set
 * things up and tear them down: onCreate builds a BaseHelper and registers a network listener,
 * onResume refreshes the title, and onDestroy undoes both. Service commands, presence broadcasts
 * and network changes all end in setTitleState, which rereads the account's state from
 * WaiterManager. Status changes chosen by the user go to UserRequest as logout, login or
 * changeStatus. A refresh started with requestChatList completes only when a matching
 * session-log-end notification arrives.
 */
package jd.dd.waiter.v2.gui.chatlistmain;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.DDApp;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.ConnectivityStateListener;
import jd.dd.platform.NetworkListener;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.data.remote.GroupChatRequest;
import jd.dd.waiter.v2.data.remote.UserRequest;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class ChatListMainPresenter extends AbstractPresenter<ChatListMainFragment> implements BaseHelpInterface,ChatListMainContract.Presenter{
    private NetworkListener networkListener;
    private BaseHelper mBaseHelper;
    private String myKey;
    /**
     * Pin of the list being refreshed; set by requestChatList and compared in
     * dealChatSessionLogPacket to decide when the refresh has finished.
     */
    private String mCurrentKey;//当前显示的主页的pin

    public ChatListMainPresenter(String key, ChatListMainFragment view) {
        super(view);
        TAG = ChatListMainPresenter.class.getSimpleName();
        // Key of the account this screen controls; every state read, login, logout and presence
        // filter below uses it.
        this.myKey = key;
    }

    /**
     * 在onCreate中初始化
     * @param owner
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // The BaseHelper gets this presenter as its BaseHelpInterface, and the interface methods
        // below are the callbacks it is given; no helper is built while mView is null.
        initBaseHelper();
        registerNetWorkListener();
    }

    private void initBaseHelper() {
        if (mView != null) {
            mBaseHelper = new BaseHelper(mView.getFragmentActivity(), this);
        }
    }

    private void registerNetWorkListener() {

        ConnectivityStateListener connectivityStateListener = DDApp.getDDApp().getConnectivityStateListener();
        if (connectivityStateListener == null) {
            return;
        }
        // Kept in a field so release can remove this same instance; an anonymous listener that is
        // not stored could never be unregistered and would keep calling into a destroyed view.
        networkListener = new NetworkListener() {

            @Override
            public void onNetworkStateChanged(final boolean isConnected) {
                setTitleState();
            }
        };
        connectivityStateListener.addNetworkListener(networkListener);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // State may have changed while the screen was paused, so the title is re-read on every
        // resume.
        setTitleState();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        release();
    }

    /**
     * Each step is null-checked, so release is harmless even if onCreate returned early without a
     * helper or a listener.
     */
    private void release() {
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }

        ConnectivityStateListener connectivityStateListener = DDApp.getDDApp().getConnectivityStateListener();
        if (connectivityStateListener == null) {
            return;
        }
        if (networkListener == null) {
            return;
        }
        connectivityStateListener.removeNetworkListener(networkListener);
    }

    /**
     * Rebuilds the title from the account's current state rather than from the event that
     * triggered it, so every caller gets the same result.
     */
    public void setTitleState() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter != null) {
            LogUtils.log("=DDUI= ChatListMain onResume 用户状态:" + waiter.getState().currentStateStr(mActivity));
            int currentState = waiter.getState().getState();
            // Per the log text in changeState, 0, 1 and 3 are offline, online and do-not-disturb;
            // any state not listed here or below leaves the title as it was.
            if ( currentState == 1 || currentState == 3 || currentState == 0) {
                mView.changeTitleState(currentState);
            }

            //单独的文字 比如 正在连接中，正在登录中，正在退出中
            if (currentState == 11 ||  currentState == 12 || currentState == 13) {
                mView.onlyShowTitleText(waiter.getState().currentStateStr(mActivity));
            }

        }

        // The network banner is updated even when no waiter exists for myKey.
        if (!CommonUtil.isNetworkAvailable()) {
            mView.setNetWorkStatus(false);
        } else {
            mView.setNetWorkStatus(true);
        }
    }

    @Override
    public void changeState(int status) {
        LogUtils.log("=DDUI= 关联账号会话列表页面点击切状态，status -》" + status + "," + "0:offline ；1:online ；3:dnd ");
        // Checks the network first, so with no connection the user gets a toast and no request is
        // sent, whatever the key.
        if (!CommonUtil.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.jmlib_no_net_request_tips);
            return;
        }
        if (!isPinSafe()) {
            return;
        }

        // STATUS_OFFLINE means log out; every other status goes to changeOnline, which either
        // switches status or logs in with it.
        if (status == State.STATUS_OFFLINE) {
            changeOffline();
        } else {
            changeOnline(status);
        }
    }

    @Override
    public void requestChatList(String currentKey) {
        if(TextUtils.isEmpty(currentKey)) {
            mView.refreshFailed();
        }
        // Stored before the requests go out so that a session-log-end event for this pin can be
        // matched to this refresh.
        mCurrentKey = currentKey;
        // Requests go out for all linked pins, not just currentKey; only currentKey's completion
        // ends the refresh.
        for (String pin : WaiterManager.getInstance().getAllPins()) {
            // 关联账号都要查询
            ChatRequest.requestChatList(pin);
            GroupChatRequest.getGroupSessionLog(pin, null);
        }
    }

    private void changeOffline() {
        // Shows the waiting text at once; the final title comes later from
        // NOTIFY_STATUS_LOGOUT_SUCCESS calling setTitleState.
        mView.onlyShowTitleText(State.getStateStr(mActivity, State.STATUS_LOGOUT_WAITING));
        UserRequest.logout(myKey);
    }

    private void changeOnline(int status) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter != null) {
            LogUtils.log("=DDUI= ChatListMain changeOnline 用户状态:" + waiter.getState().currentStateStr(mActivity));

            // 已登录
            if (waiter.getState().isOnline()) {

                UserRequest.changeStatus(myKey, status);
            }
            // 未登录
            else {
                mView.onlyShowTitleText(State.getStateStr(mActivity, State.STATUS_AUTH_WAITING));
                UserRequest.login(waiter, status);

            }
        }
    }

    /**
     * Only checks that myKey is not empty; it does not check that a waiter exists.
     */
    private boolean isPinSafe() {
        if (TextUtils.isEmpty(myKey)) {
            return false;
        }
        return true;
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        if(intent==null){
            return;
        }
        String key = intent.getStringExtra("key");
        if(TextUtils.isEmpty(key)){
            return;
        }
        // Only the session-log-end event is handled; all other keys are ignored.
        switch (key) {
            case "event_chat_session_log_end"://离线消息
                dealChatSessionLogPacket(intent);
                break;
            default:
                break;
        }
    }

    //处理离线消息返回包
    private void dealChatSessionLogPacket(Intent intent){
        if (TextUtils.isEmpty(mCurrentKey)){
            return;
        }
        // The event's value extra carries a pin; refreshSuccess fires only when it equals
        // mCurrentKey, so completions for other linked accounts do not end this screen's refresh.
        if (TextUtils.equals(mCurrentKey, intent.getStringExtra("value"))){
            mView.refreshSuccess();
        }
    }

    @Override
    public void onServiceCommand(int command, Object value, Object extra) {
        // Every connection, login, logout, relogin and kick event just rereads the state; only
        // presence updates are filtered first.
        switch (command){
            case TcpConstant.NOTIFY_STATUS_CONNECTED_CLOSED:
            case TcpConstant.NOTIFY_STATUS_CONNECTED_ERROR:
            {
                // 掉线
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,掉线");
                setTitleState();
                break;
            }
            case TcpConstant.NOTIFY_STATUS_LOGIN_SUCCESS:
            {
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,登录，NOTIFY_STATUS_LOGIN_SUCCESS");
                setTitleState();
                break;
            }
            case TcpConstant.NOTIFY_STATUS_LOGOUT_SUCCESS:// 登出成功
            {
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,登出成功，NOTIFY_STATUS_LOGOUT_SUCCESS");
                setTitleState();
                break;
            }
            case TcpConstant.NOTIFY_STATUS_LOGIN_FAILED:// 登录失败
            {
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,登录，NOTIFY_STATUS_LOGIN_FAILED");
                setTitleState();
                break;
            }
            case TcpConstant.NOTIFY_AUTO_RELOGIN:
            {
                // 开始连接
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,开始连接");
                setTitleState();
                break;
            }
            case TcpConstant.NOTIFY_UPDATE_PRESENCE_STATE:
            {
                //状态变化通知
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,状态变化");
                handlePresenceChanged(value);
                break;
            }
            case TcpConstant.NOTIFY_FAILURE_88:
            {
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,被踢了");
                setTitleState();
                break;
            }
            default:
                break;
        }

    }

    // 登录状态变化
    private void handlePresenceChanged(Object object) {
        // The payload is expected to be an ArrayList of LocalStatus; any exception, such as a
        // ClassCastException from another payload type, is swallowed and the title is left
        // unchanged.
        if (WaiterManager.getInstance().getWaiter(myKey) == null) {
            return;
        }

        try {
            ArrayList<LocalStatus> map = (ArrayList<LocalStatus>) object;
            if (map != null && !map.isEmpty()) {
                ArrayList<LocalStatus> localStatusList = new ArrayList<LocalStatus>(map);

                //CORE往外抛的状态略微有点乱。格式化一下
                String pin = LogicHelper.getWaiterPinFromKey(myKey);
                String appID = LogicHelper.getWaiterAppIdFromKey(myKey);
                String formatAppPin = CommonUtil.formatAppPin(pin, appID);
                if (TextUtils.isEmpty(formatAppPin)) {
                    return;
                }
                for (LocalStatus temp : localStatusList) {
                    if (temp != null && formatAppPin.equals(temp.app_pin)) {
                        if(TextUtils.isEmpty(temp.toPin)) {
                            continue;
                        }

                        //验证群状态状态变化广播，该关联账号是否需要屏蔽
                        if (UiFlavorsManager.getInstance().isBlockTheBroadcast(pin, temp.toPin)) {
                            continue;
                        }

                        LogUtils.d("switchstatus", "2只有此次是发给本关联账号的，更新ui---status=" + temp.status + "--topin=" + temp.toPin);
                        setTitleState();
                        break;
                    }
                }
            }
        }catch (Exception e) {
        }
    }

    /**
     * Packets are not used by this screen; title updates arrive through onServiceCommand.
     */
    @Override
    public void onServiceReceivedPacket(BaseMessage message) {

    }

    @Override
    public void onServiceSentPacket(BaseMessage message) {

    }

}
