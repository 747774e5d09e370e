/*
 * Routes connection-layer local broadcasts to a list of registered IDDConnectListener callbacks.
 * The constructor builds a DDServiceBroadcastReceiver around this object and registers it for two
 * actions. Its two callbacks, onServiceNotify and onServiceReveived, each hand the work to
 * DDApp.runDelay with zero delay. onDDBroadcastReceivedSync switches on the "what" code and calls
 * a handler. Each handler reads the serializable extras, looks up a Waiter through WaiterManager
 * where needed, and passes the result to the registered listeners. Adding and removing listeners
 * is posted through the same runDelay call, so neither change takes effect at the moment of the
 * call.
 */
package jd.dd.waiter.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ddinterface.IDDConnectListener;
import jd.dd.waiter.ui.broadcast.DDServiceBroadcastReceiver;
import jd.dd.waiter.ui.broadcast.IDDBroadcastListener;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;

public class DDServiceBroadcastHelper implements IDDBroadcastListener{
    /**
     * Public and static, so one switch is shared by every instance. It gates the extra debug
     * logging in the handlers, including the Wi-Fi dump.
     */
    public static boolean DEBUG = true;
    /**
     * Built with this helper as its IDDBroadcastListener. The same instance is registered and
     * unregistered, so LocalBroadcastManager can match it on removal.
     */
    private DDServiceBroadcastReceiver mReceiver;
    /**
     * Listeners are notified in the order they were added. addIConnectListenerSync rejects an
     * equal listener, so each one appears at most once.
     */
    private List<IDDConnectListener> mListeners;
    private static final String TAG = "DDServiceBroadcastHelper";

    /**
     * Registration is deferred through runDelay with delay 0, so the listener receives nothing
     * until the posted task runs. A null listener is accepted here and dropped inside the task.
     */
    public void addIConnectListener(final IDDConnectListener l) {
        DDApp.runDelay(new Runnable() {
            @Override
            public void run() {
                addIConnectListenerSync(l);
            }
        }, 0);
    }

    private void addIConnectListenerSync(IDDConnectListener listener) {
        if (listener == null) {
            return;
        }

        // contains compares with equals. Registering the same listener twice would otherwise make
        // it receive every callback twice.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Removal is deferred the same way, so the listener may still be called until the posted task
     * runs.
     */
    public void removeIConnectListener(final IDDConnectListener l) {
        DDApp.runDelay(new Runnable() {
            @Override
            public void run() {
                removeIConnectListenerSync(l);
            }
        }, 0);
    }

    private void removeIConnectListenerSync(IDDConnectListener listener) {
        if (listener == null) {
            return;
        }

        // Because addIConnectListenerSync never stores duplicates, one remove(Object) call is
        // enough to detach the listener fully.
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * Used for the LocalBroadcastManager lookup and for WifiManager. When it is null,
     * registration, unregistration and the Wi-Fi dump all do nothing.
     */
    Context context;

    /**
     * The receiver and the listener list are created before registration, so the handlers always
     * find a list when a broadcast arrives.
     */
    public DDServiceBroadcastHelper(Context context) {
        this.context = context;
        mReceiver = new DDServiceBroadcastReceiver(this);
        mListeners = new ArrayList<IDDConnectListener>();

        registServiceNotifyBroadcast();
    }

    public void registServiceNotifyBroadcast() {
        if(context==null){
            return;
        }
        // Unregistering first keeps repeated calls from adding the same receiver to
        // LocalBroadcastManager twice, which would deliver each broadcast twice.
        unregistServiceNotifyBroadcast();
        try {
            IntentFilter filter = new IntentFilter();
            // Only these two actions reach mReceiver. Every "what" code handled below arrives
            // through one of them.
            filter.addAction(TcpConstant.BROADCAST_SERVICE_COMMAND);
            filter.addAction(TcpConstant.BROADCAST_PACKET_RECEIVED);

            // Any exception is swallowed. On failure no broadcast reaches the listeners, and
            // nothing is reported.
            LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, filter);
        } catch (Exception e) {

        }
    }

    public void unregistServiceNotifyBroadcast() {
        if(context==null){
            return;
        }

        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Serves both the CLOSED and the ERROR code. what is passed on unchanged so listeners can tell
     * the two apart, along with both raw extras, which may be null.
     */
    private void handleConnectedError(int what, Intent intent) {
        Serializable object1 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1);
        Serializable object2 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT2);

        if(DEBUG){
            LogUtils.d(TAG, String.format("handleConnectedError: %s,%s",
                    object1!=null ? object1.toString() : "",
                    object2!=null ? object2.toString() : ""));

            // Runs only when both DEBUG and LogUtils.LOG are set, because wifiApMgrInfo checks the
            // second flag itself.
            wifiApMgrInfo();
        }

        for (IDDConnectListener l : mListeners) {
            if (l != null) {
                l.onDisconnectedWithCode(what, object1, object2);
            }
        }
    }

    private void wifiApMgrInfo() {
        if (context != null && LogUtils.LOG) {
            WifiManager wifi_service = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi_service != null) {
                WifiInfo wifiinfo = wifi_service.getConnectionInfo();
                // A null connection info ends the dump silently. A null MAC is replaced by a
                // placeholder, so the log line is still built.
                if (wifiinfo == null) return;
                String mac = wifiinfo.getMacAddress();
                if (mac == null)  mac = "No Wifi Device";

                StringBuffer sb = new StringBuffer();
                sb.append("\n获取BSSID属性（所连接的WIFI设备的MAC地址）："+wifiinfo.getBSSID());
                sb.append("\n获取SSID 是否被隐藏："+wifiinfo.getHiddenSSID());
                sb.append("\n获取IP 地址："+wifiinfo.getIpAddress());
                // The raw int address is logged, and also its dotted form from NetUtils.intToIp.
                sb.append("\n获取IP 字符串地址："+ NetUtils.intToIp(wifiinfo.getIpAddress()));
                sb.append("\n获取连接的速度："+wifiinfo.getLinkSpeed());
                sb.append("\n获取Mac 地址（手机本身网卡的MAC地址）："+mac);
                sb.append("\n获取802.11n 网络的信号："+wifiinfo.getRssi());
                sb.append("\n获取SSID（所连接的WIFI的网络名称）："+wifiinfo.getSSID());
                sb.append("\n获取具体客户端状态的信息："+wifiinfo.getSupplicantState());
                String wifiApMgr = "WIFI网络信息:  ";
                wifiApMgr += sb.toString();
                LogUtils.d(TAG, "DDServiceBroadcastHelper->wifiApMgr->" + wifiApMgr);
            }
        }
    }

    /**
     * Sends a kick-off message and the affected account key to every listener. Both values are
     * derived from the two extras and fall back to defaults.
     */
    private void handleForceLogout(Intent intent) {
        Serializable object1 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1);// tips
        Serializable object2 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT2);// waiter
        String tips = null, waiterKey = null;
        // Only failure and down_server_msg carry a body.msg. Any other object leaves tips null, so
        // the default text below is used.
        if (object1 != null && object1 instanceof failure) {
            failure item = (failure) object1;
            tips = item.body.msg;
        } else if (object1 != null && object1 instanceof down_server_msg) {
            down_server_msg item = (down_server_msg) object1;
            tips = item.body.msg;
        }

        // A null or empty message is replaced by a default text. It is formatted with the current
        // time from DateUtils.getFullDateTimeCN.
        if(TextUtils.isEmpty(tips)){
            tips = String.format("你的账号已于 %s在其它终端登录\n如非本人操作，请尽快修改密码", DateUtils.getFullDateTimeCN()) ;
        }
        // When object2 is not a Waiter, listeners receive a null waiterKey.
        if (object2 instanceof Waiter) {
            waiterKey = ((Waiter)object2).getMyKey();
        }

        if(DEBUG){
            LogUtils.d(TAG, String.format("handleForceLogout: %s", tips));
        }

        for(IDDConnectListener l : mListeners){
            if (l != null) {
                l.onForceLogout(waiterKey, tips);
            }
        }
    }

    /**
     * A null first extra returns at once and no listener is called. For a non-failure object,
     * errorCode stays -1 and tips stays null.
     */
    private void handleLoginFailed(Intent intent) {
        Serializable object1 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1);
        if (object1 == null) return;
        String tips = null;
        int errorCode = -1;
        String type = null;
        boolean isAidInvalid = false;
        if (object1 instanceof failure) {
            failure item = (failure) object1;
            tips = item.body.msg;
            errorCode = item.body.code;
            type = item.body.type;
            if (!TextUtils.isEmpty(tips)) {
                // Example: code 106, type "auth" and a non-empty msg give true. The same code with
                // an empty msg gives false, because this check runs only when tips is non-empty.
                isAidInvalid = errorCode == 106 && !TextUtils.isEmpty(type) && type.equals("auth");
            }
        }
        // Aid失效，需要退出APP
        if (isAidInvalid) {
            // The app is shut down through AppConfig before the listeners are notified, so they
            // still receive onLoginFailed afterwards.
            AppConfig appConfig = AppConfig.getInst();
            appConfig.finishActivitys();
            appConfig.quitSelf(true);
        }
        if(DEBUG){
            LogUtils.d(TAG, String.format("handleLoginFailed: %d", errorCode));
        }

        // object1 is passed on as a BaseMessage, together with errorCode and tips. For a
        // non-failure object those are -1 and null.
        for (IDDConnectListener listener : mListeners) {
            listener.onLoginFailed((BaseMessage) object1, errorCode, tips);
        }
    }

    private void handleDisconnectManually() {
        if(DEBUG){
            LogUtils.d(TAG, "handleDisconnectManually");
        }

        for(IDDConnectListener l : mListeners){
            if (l != null) {
                l.onDisconnectManually();
            }
        }
    }

    private void handleWillLogin() {
        if(DEBUG){
            LogUtils.d(TAG, "handleWillLogin");
        }

        for(IDDConnectListener l : mListeners){
            if (l != null) {
                // Listeners always receive null here. The broadcast's extras are not read.
                l.onWillAutoLogin(null);
            }
        }
    }

    /**
     * 接受到状态变化的信息，具体状态参考 {@link LocalStatus}
     */
    private void handlePresence(Intent intent) {
        // The first extra must be the list of LocalStatus. A null or empty list ends handling
        // without notifying anyone.
        ArrayList<LocalStatus> presenceArr = (ArrayList<LocalStatus>)intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1);
        if (presenceArr == null || presenceArr.isEmpty()) {
            return;
        }
        // Iteration runs over this copy rather than over the deserialized list.
        ArrayList<LocalStatus> newArr = new ArrayList<>();
        newArr.addAll(presenceArr);

        WaiterManager waiterMgr = WaiterManager.getInstance();
        // The keys of every waiter in WaiterManager. They are matched against the senders of the
        // status entries.
        Set<String> keys = waiterMgr.getWaiters().keySet();
        if (keys == null || keys.isEmpty()) {
            LogUtils.d(TAG, "handlePresence(), waiter is empty");
            return;
        }

        List<String> waiterAppPins = new ArrayList<>();
        // 1.获取登录的waiter列表
        for (String key : keys) {
            // Each key is turned into the same app_pin form that LocalStatus carries. The pin
            // comes from LogicHelper.getWaiterPinFromKey and the client app from ConfigCenter,
            // combined by CommonUtil.formatAppPin.
            String waiter_app_pin = CommonUtil.formatAppPin(LogicHelper.getWaiterPinFromKey(key), ConfigCenter.getClientApp(key));
            waiterAppPins.add(waiter_app_pin);
        }

        for (LocalStatus status : newArr) {
            if (status == null) {
                continue;
            }

            // 2.只选择出当前登录账户自身的状态变化
            String sender_app_pin = status.app_pin;
            // Keeps only entries sent by a held account whose pin equals its toPin, which means a
            // change to that account's own status.
            if (waiterAppPins.contains(sender_app_pin) && status.pin.equals(status.toPin)) {

                String key1 = LogicHelper.formatWaiterKey(status.pin, status.app);
                Waiter waiter1 = getWaiterByKey(key1);
                // return, not continue. If the rebuilt key has no Waiter, the remaining entries
                // are skipped as well.
                if (waiter1 == null) return;

                for (IDDConnectListener l : mListeners) {
                    if (l == null) continue;
                    l.onUserStatusChanged(waiter1.getMyKey(), status.status);

                }
                // Only the first matching entry is delivered. If the list holds own-status entries
                // for accounts A and B, listeners hear only about A.
                break;
            }
        }
    }

    /**
     * Every listener gets onTcpDisconnected with no arguments.
     */
    private void handleTcpDisconnect(Intent intent) {
        for (IDDConnectListener l : mListeners) {
            if (l != null) {
                l.onTcpDisconnected();
            }
        }
    }

    /**
     * owner is the waiter key built by LogicHelper.formatWaiterKey from the auth_result.
     */
    private void handleLoginSuccess(String owner) {
        if(DEBUG){
            LogUtils.d(TAG, "handleLoginSuccess");
        }

        // 登入成功后清空快捷回复列表
        List<DDMallShortCutsGroup> shortCutsGroups =
                QuickReplyDBHelper.getInstance().getQuickReply(owner);
        // Clears the list object returned for this owner in place. No other call is made on
        // QuickReplyDBHelper here.
        if(shortCutsGroups!=null){
            shortCutsGroups.clear();
        }


        Waiter waiter = getWaiterByKey(owner);
        // With no Waiter for the key, nothing is notified, although the quick-reply list has
        // already been cleared.
        if(waiter==null){
            return;
        }

        for (IDDConnectListener l : mListeners) {
            if (l == null) {
                continue;
            }
            l.onLoginSuccess(waiter.getMyInfo());
        }
    }

    /**
     * Fallback for codes the switch does not name. Listeners receive the raw code and both extras
     * unchanged.
     */
    private void handleOtherBroadcast(int what, Intent intent) {
        Serializable object1 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1);
        Serializable object2 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT2);
        for (IDDConnectListener l : mListeners) {
            if (l != null) {
                l.onHandleOtherBroadcast(what, object1, object2);
            }
        }
    }

    /**
     * The first extra must be a non-empty String key that resolves to a Waiter. Otherwise nothing
     * is notified. Listeners receive waiter.getMyKey() rather than the raw extra.
     */
    private void handleDeleteUser(Intent intent) {
        String key = null;
        Serializable object1 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1);
        if (object1 instanceof String) {
            key = (String)object1;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Waiter waiter = getWaiterByKey(key);
        if(waiter==null){
            return;
        }
        for (IDDConnectListener l : mListeners) {
            if (l == null) {
                continue;
            }
            l.onDeleteUser(waiter.getMyKey());
        }
    }

    /**
     * Follows the same rules as handleDeleteUser: a non-empty String key that resolves to a
     * Waiter. It ends in onUserUpdated.
     */
    private void handleUpdateUser(Intent intent) {
        String key = null;
        Serializable object1 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1);
        if (object1 != null && object1 instanceof String) {
            key = (String)object1;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Waiter waiter = getWaiterByKey(key);
        if(waiter==null){
            return;
        }
        for (IDDConnectListener l : mListeners) {
            if (l == null) {
                continue;
            }
            l.onUserUpdated(waiter.getMyKey());
        }
    }

    /**
     * The intent is captured and processed later by the posted task, not on the receiver callback.
     */
    @Override
    public void onServiceNotify(final int what, final Intent intent) {
        DDApp.runDelay(new Runnable() {
            @Override
            public void run() {
                onDDBroadcastReceivedSync(what, intent);
            }
        }, 0);
    }

    /**
     * Skips the routing switch entirely. Every code on this path goes to onServiceReveived on each
     * non-null listener, with both extras.
     */
    @Override
    public void onServiceReveived(final int what, final Intent intent) {
        DDApp.runDelay(new Runnable() {
            @Override
            public void run() {
                Serializable object1 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1);
                Serializable object2 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT2);

                for(IDDConnectListener l : mListeners){
                    if (l != null) {
                        l.onServiceReveived(what, object1, object2);
                    }
                }
            }
        }, 0);
    }

    /**
     * Maps each notify code to exactly one handler. Unlisted codes fall to handleOtherBroadcast.
     */
    private void onDDBroadcastReceivedSync(int what, Intent intent) {
        switch (what) {
            case TcpConstant.NOTIFY_MESSAGE_TCP_DISCONNECT:
                handleTcpDisconnect(intent);
                break;
            case TcpConstant.NOTIFY_STATUS_DELETE_USER:
                LogUtils.log("=DDUI=收到Core层来的广播，删除用户 NOTIFY_STATUS_DELETE_USER");
                handleDeleteUser(intent);
                break;

            // This code is only logged and no listener is called.
            case TcpConstant.NOTIFY_STATUS_USER_IN_THE_LOGIN:
                LogUtils.log("=DDUI=收到Core层来的广播，正在登陆过程中。NOTIFY_STATUS_USER_IN_THE_LOGIN");
                break;

            // Shares handleLoginFailed with LOGIN_FAILED. The app quits only if the extra is a
            // failure with code 106, type "auth" and a non-empty message.
            case TcpConstant.NOTIFY_STATUS_AID_INVALID:
                LogUtils.log("=DDUI=收到Core层来的广播，Aid无效,执行登陆失败的方法。NOTIFY_STATUS_AID_INVALID");
                handleLoginFailed(intent);
                break;

            case TcpConstant.NOTIFY_UPDATE_USER_INFO:
                LogUtils.log("=DDUI=收到Core层来的广播，更新用户 NOTIFY_UPDATE_USER_INFO");
                handleUpdateUser(intent);
                break;

            case TcpConstant.NOTIFY_AUTO_RELOGIN:
                LogUtils.log("=DDUI=收到Core层来的广播，执行handleWillLogin()。NOTIFY_AUTO_RELOGIN");
                handleWillLogin();
                break;

            case TcpConstant.NOTIFY_FAILURE_88:
                LogUtils.log("=DDUI=收到Core层来的广播，被踢了。NOTIFY_FAILURE_88");
                handleForceLogout(intent);
                break;

            // Both codes fall through to one handler, which passes what on so listeners can tell
            // them apart.
            case TcpConstant.NOTIFY_STATUS_CONNECTED_CLOSED:
            case TcpConstant.NOTIFY_STATUS_CONNECTED_ERROR:
                //连接错误，要根据what参数执行不同操作
                LogUtils.log("=DDUI=收到Core层来的广播，连接异常，what:"+what+"，NOTIFY_STATUS_CONNECTED_ERROR或者NOTIFY_STATUS_CONNECTED_FAILED");
                handleConnectedError(what, intent);
                break;

            case TcpConstant.NOTIFY_STATUS_CONNECTED_DISCONNECT_MANUALLY:
                LogUtils.log("=DDUI=收到Core层来的广播，主动退出。NOTIFY_STATUS_CONNECTED_DISCONNECT_MANUALLY");
                handleDisconnectManually();
                break;
            case TcpConstant.NOTIFY_STATUS_LOGIN_SUCCESS:
                LogUtils.log("=DDUI=收到Core层来的广播，登陆成功。NOTIFY_STATUS_LOGIN_SUCCESS");
                // The waiter key is rebuilt from authResult.to. When object1 is not an
                // auth_result, the success is logged but no listener is notified.
                Serializable object1 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1);
                Serializable object2 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT2);

                LogUtils.log("=DD=", "onDDBroadcastReceivedSync() called with: object1 = [" + object1 + "], object2 = [" + object2 + "]");
                if (object1 instanceof auth_result) {
                    auth_result authResult = (auth_result) object1;
                    String key = LogicHelper.formatWaiterKey(authResult.to.pin, authResult.to.app);
                    handleLoginSuccess(key);
                }

                break;
            case TcpConstant.NOTIFY_STATUS_LOGIN_FAILED:
                LogUtils.log("=DDUI=收到Core层来的广播，登陆失败。NOTIFY_STATUS_LOGIN_FAILED");
                handleLoginFailed(intent);
                break;
            // Handled exactly like LOGIN_SUCCESS: an auth_result extra leads to handleLoginSuccess
            // with the rebuilt key.
            case TcpConstant.NOTIFY_STATUS_USER_IS_AUTHENTICATED:
                LogUtils.log("=DDUI=收到Core层来的广播，用户已登录 执行登陆成功的方法。NOTIFY_STATUS_USER_IS_AUTHENTICATED");
                Serializable object12 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1);
                Serializable object22 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT2);

                LogUtils.log("=DD=", "onDDBroadcastReceivedSync() called with: object1 = [" + object12 + "], object2 = [" + object22 + "]");
                if (object12 instanceof auth_result) {
                    auth_result authResult = (auth_result) object12;
                    String key = LogicHelper.formatWaiterKey(authResult.to.pin, authResult.to.app);
                    handleLoginSuccess(key);
                }

                break;
            case TcpConstant.NOTIFY_UPDATE_PRESENCE_STATE:
                //状态变化的广播，具体状态参考 LocalStatus
                handlePresence(intent);
                break;
            case TcpConstant.NOTIFY_STATUS_LOGOUT_SUCCESS:
                LogUtils.log("=DDUI=收到Core层来的广播，退出用户 NOTIFY_STATUS_LOGOUT_SUCCESS");
                handleLogout(intent);
                break;

            // Codes not listed above still reach listeners, through onHandleOtherBroadcast.
            default:
                handleOtherBroadcast(what, intent);
                break;

        }
    }

    /**
     * users stays null when the extra is not a List. The cast does not check element types.
     */
    private void handleLogout(Intent intent) {
        if(DEBUG){
            LogUtils.d(TAG, "handleLogout");
        }

        Serializable object1 = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1);
        List<String> users = null;
        if (object1 != null && object1 instanceof List) {
            users = (List<String>) object1;
        }

        for (IDDConnectListener l : mListeners) {
            if (l == null) {
                continue;
            }
            l.onLogoutSuccess(users);
        }
    }

    /**
     * Callers treat a null result as an unknown account and skip notifying the listeners.
     */
    private Waiter getWaiterByKey(String key) {
        return WaiterManager.getInstance().getWaiter(key);
    }
}
