/*
 * Authenticates a pending user over an already open TCP connection, as one step of a login.
 * execute looks up the user's Waiter and calls auth(Waiter), which marks it auth-waiting and calls
 * auth(UserInfo) to send an auth packet and block on a PacketCollector until a matching reply
 * arrives. A reply copies server fields into the UserInfo and records a metric, and the result
 * comes from the Waiter's state afterwards. cancel may run on another thread: it sets the volatile
 * stop flag and cancels the collector the sending thread waits on.
 */
package jd.dd.service.login;

import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.ConnectionPanel;
import jd.dd.network.tcp.IPacketFilter;
import jd.dd.network.tcp.PacketCollector;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.up.auth;
import jd.dd.utils.ManifestUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppMyAccount;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.State;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class AuthSubTask implements SubTask {

    /**
     * Wait limit handed to PacketCollector.nextResult for each auth reply.
     */
    public static final int AUTH_TIMEOUT = 10000;

    private final String TAG = AuthSubTask.class.getSimpleName();
    /**
     * Volatile because cancel and execute can run on different threads; execute reads it only
     * once, on entry.
     */
    public volatile boolean mStop = false;
    private ConnectionPanel mConnectionPanel;
    private UserInfo mPendingUser;
    /**
     * Lookup key for the Waiter, built from pin and app at construction, so the later lowercasing
     * of mPendingUser.pin does not change it.
     */
    private String myKey;
    /**
     * Last non-null reply of any accepted type; LoginCommand reads it after execute to report the
     * outcome.
     */
    private BaseMessage mAuthResultMsg;
    /**
     * Kept as a field so cancel can reach the collector that auth(UserInfo) is blocked on.
     */
    private PacketCollector mPacketCollector;

    public AuthSubTask(ConnectionPanel connectionPanel, UserInfo pendingUser) {
        mConnectionPanel = connectionPanel;
        mPendingUser = pendingUser;
        myKey = LogicUtils.formatWaiterKey(mPendingUser.pin, mPendingUser.app);
    }

    public boolean isCancel() {
        return mStop;
    }

    @Override
    public boolean execute() {
        if (mStop) {
            LogUtils.d(TAG, "AuthSubTask Auth流程被取消，流程结束, current state : " + mConnectionPanel.isConnected());
            return false;
        } else {
            LogUtils.d(TAG, "AuthSubTask execute()开始认证流程, current state : " + mConnectionPanel.isConnected());
            Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
            try {
                if (mPendingUser != null) {
                    return auth(waiter);
                }
                LogUtils.log("AuthSubTask execute() 执行登陆任务失败，" + "mConnectionPanel.isConnected() ："
                        + mConnectionPanel.isConnected() + "，userInfo ：" + mPendingUser);
            } catch (Exception e) {
                LogUtils.log(TAG, "AuthSubTask->execute() :Exception :" + e.toString());
            }
            // Reached only when no auth ran or it threw, so the Waiter is not left in a partial
            // state.
            waiter.clearState();
        }
        return false;
    }

    private Boolean auth(Waiter waiter) throws InterruptedException {
        // The auth-waiting state set here is the one LoginCommand.checkCurrentState treats as a
        // login already in progress.
        WaiterManager.getInstance().updateAllState(waiter, State.STATUS_AUTH_WAITING);
        //检查本地的socket
        if (mConnectionPanel.isConnected()) {
            final int maxReAuthCount = 3;
            int forceBreakCount = 0;
            // One id passed to every sendAuthConnectPoint call of this run, across retries.
            String uuid =UUID.randomUUID().toString().replace("-","");
            while (true) {
                forceBreakCount++;
                // At most three requests are sent. The loop continues only after a bodyless
                // auth_result, so three of those in a row push the counter to 4, which clears the
                // stored account id before giving up.
                if (forceBreakCount > maxReAuthCount) {
                    LogUtils.d(TAG, "time out for login count.info is forceBreakCount > 3");
                    AppMyAccount.setAId(mConnectionPanel.getCoreContext().getContext(), null);
                    break;
                }
                long sendTime = System.currentTimeMillis();
                BaseMessage authRequest = auth(mPendingUser);
                LogUtils.log("AuthSubTask Auth流程返回下行消息为：" + authRequest);
                // only a reply without body is retried
                boolean bErrorRetry = false;
                // A null reply is not retried; it reaches the break below.
                if (authRequest != null) {
                    mAuthResultMsg = authRequest;

                    if (authRequest instanceof auth_result) {
                        // Any auth_result sets the requested presence and lowercases the pin from
                        // the reply's recipient. failure and server_msg replies are kept in
                        // mAuthResultMsg but change no state here.
                        WaiterManager.getInstance().updateAllState(waiter, mPendingUser.presence);
                        mPendingUser.aid = authRequest.aid;
                        mPendingUser.pin = authRequest.to.pin.toLowerCase();
                        auth_result authRequest1 = (auth_result) authRequest;
                        if (authRequest1.body == null) {
                            // The attempt number sent is forceBreakCount + 1, so the first attempt
                            // reports 2.
                            MtaService.sendAuthConnectPoint(waiter.getMyPin(), waiter.getClientAppId(), 0, sendTime, "3", "login failed,auth_result.body = null ", uuid, forceBreakCount + 1);
                            bErrorRetry = true;
                        } else {
                            mPendingUser.datetime = authRequest.datetime;
                            mPendingUser.waiterLevel = authRequest1.body.waiterLevel;
                            mPendingUser.waiterType = authRequest1.body.waiterType;
                            MtaService.sendAuthConnectPoint(waiter.getMyPin(), waiter.getClientAppId(), 1, sendTime, authRequest1.body.code, "", uuid, forceBreakCount + 1);
                        }
                    }
                }
                if (bErrorRetry) {
                    continue;
                }
                break;
            }
        } else {
            LogUtils.e(TAG, "AuthSubTask execute() 长连接未连接，取消后续操作");
            return false;
        }
        // Success is judged from the Waiter's state, not from the reply. A failure reply or no
        // reply leaves the auth-waiting state this method set.
        return waiter.getState().isOnline();
    }

    public BaseMessage getAuthResultMsg() {
        return mAuthResultMsg;
    }

    /**
     * Sends the auth request and waits for its reply.
     */
    private BaseMessage auth(UserInfo userInfo) throws InterruptedException {
        String aid = userInfo.aid;
        String pin = userInfo.pin;
        String app = userInfo.app;
        String password = userInfo.pwd;
        int presence = userInfo.presence;
        String a2 = userInfo.a2;
        String svt = userInfo.svt;
        String loginToken = userInfo.loginToken;

        // An empty aid falls back to the one saved in preferences under the pin.
        if (TextUtils.isEmpty(aid)) {
            aid = AppPreference.getString(mConnectionPanel.getCoreContext().getContext(), pin);
        }

        String netType = getNetType();
        String buildConfig = ManifestUtils.getVersionName(mConnectionPanel.getCoreContext().getContext());
        String mLang = AppConfig.getInst().mLang;
        // Without a configured language, Chinese ("zh") is sent.
        if (TextUtils.isEmpty(mLang)) {
            mLang = Locale.CHINA.getLanguage();
        }
        String location = null;
        auth up_auth;
        // With an a2 value, the factory overload that also carries a2 is used.
        if (TextUtils.isEmpty(a2)) {
            up_auth = (auth) MessageFactory.createTcpUpAuthMsg(
                    aid, pin, app,
                    password, presence,
                    location, netType,
                    buildConfig, svt, loginToken, mLang
            );
        } else {
            up_auth = (auth) MessageFactory.createTcpUpAuthMsg(aid, a2, pin, app,
                    password, presence, location, netType,
                    buildConfig, svt, loginToken, mLang
            );
        }
        // The collector is registered before the packet is sent, so an immediate reply is still
        // caught. It accepts auth_result, a failure whose body type is "auth", and a
        // down_server_msg passing a further type check; other traffic is ignored.
        mPacketCollector = mConnectionPanel.getConnection().createPacketCollector(new IPacketFilter() {
            @Override
            public boolean accept(BaseMessage packet) {
                if (packet.type.equals("auth_result")) {
                    LogUtils.log("LoginTask auth() collector 阻塞消息器处理回执auth_result");
                    return true;
                }
                if (packet.type.equals("failure")) {
                    if (packet instanceof failure) {
                        failure failureMsg = (failure) packet;
                        if (failureMsg.body != null && failureMsg.body.type.equals("auth")) {
                            LogUtils.log("LoginTask auth() collector 阻塞消息器处理回执 failure");
                            LogUtils.log("=DD=", failureMsg.toString());
                            return true;
                        }
                    }
                }
                if (packet.type.equals("server_msg")) {
                    if (packet instanceof down_server_msg) {
                        down_server_msg serverMsg = (down_server_msg) packet;
                        if (serverMsg.type.equals("auth")) {
                            LogUtils.log("LoginTask auth() collector 阻塞消息器处理回执 server_msg");
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        LogUtils.log("LoginTask auth() 发送auth请求");
        mConnectionPanel.getConnection().sendPacket(up_auth);
        // Blocks the calling thread for at most AUTH_TIMEOUT waiting for an accepted packet;
        // cancel reaches this wait through mPacketCollector.
        return mPacketCollector.nextResult(AUTH_TIMEOUT);
    }

    private String getNetType() {
        return AppConfig.getInst().getCacheNetworkType();
    }

    @Override
    public void cancel() {
        LogUtils.log("=DD=", "AuthSubTask cancel() 停止auth任务");
        // The retry loop never reads mStop, so during an attempt only the collector cancel has an
        // effect.
        mStop = true;
        if (mPacketCollector != null) {
            mPacketCollector.cancel();
        }
    }
}
