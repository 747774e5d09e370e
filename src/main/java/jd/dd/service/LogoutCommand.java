/*
 * Logs a waiter out over the TCP connection and reports the outcome to WorkBenchCenter as handler
 * messages. The constructor looks up the waiter for myKey and caches its aid, pin and app id, and
 * execute then takes one of two paths chosen by the sync flag. The synchronous path sends the out
 * packet without waiting and clears local state at once. When no waiter was found for the key, it
 * instead logs out using the values of an online waiter with the "all" argument. The asynchronous
 * path registers a packet collector, sends the same packet and waits up to the timeout for an out
 * ack or failure, restoring the previous state if the reply is missing or a failure.
 */
package jd.dd.service;

import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jd.dd.network.tcp.ConnectionPanel;
import jd.dd.network.tcp.IPacketFilter;
import jd.dd.network.tcp.PacketCollector;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class LogoutCommand extends RunnableTask {

    public static final String TAG = LogoutCommand.class.getSimpleName();

    private static long DEFAULT_LOGOUT_TIMEOUT = 3000;

    /**
     * Chosen at construction: true sends the packet and clears state without waiting for a reply,
     * false waits for it.
     */
    private boolean isSync = false;

    private ConnectionPanel mConnectionPanel;
    /**
     * Set only by getOutResult; cancel uses it to stop a pending wait.
     */
    private PacketCollector mPacketCollector;

    private String myKey;
    private Waiter waiter;

    /**
     * Copied from the waiter in the constructor and left null when no waiter exists for the key;
     * logoutAll overwrites them with the online waiter's values.
     */
    private String aid;
    private String pin;
    private String app;

    public LogoutCommand(ConnectionPanel conn, String myKey, boolean issync) {
        super();

        this.mConnectionPanel = conn;
        this.isSync = issync;
        this.myKey = myKey;
        this.waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (this.waiter != null) {
            aid = waiter.getAid();
            pin = waiter.getMyPin();
            app = waiter.getClientAppId();
        }
        // The id is the waiter key, or the class name when the key is empty, so PriorityTaskQueue
        // refuses a second logout for the same key while the first is still queued.
        this.setId(TextUtils.isEmpty(myKey) ? LogoutCommand.class
                .getSimpleName() : myKey);
        // HIGH makes PriorityTaskQueue refuse LOW tasks, such as ReleaseCommand, while this logout
        // is queued.
        setPriority(HIGH);
    }

    @Override
    public void execute() {
        if (isSync) {
            syncLogout();
        } else {
            asyncLogout();
        }
    }

    @Override
    protected void cancel() {
        // Before getOutResult has created a collector there is nothing to cancel, and this does
        // nothing.
        if (mPacketCollector != null) {
            mPacketCollector.cancel();
        }
    }

    /**
     * 异步登出，并需要等待回执
     */
    public void asyncLogout() {

        if (waiter == null) {
            LogUtils.log("LogoutCommand asyncLogout() waiter is null return...");
            return;
        } else {
            LogUtils.log("LogoutCommand asyncLogout() 开始异步登出...");
        }

        // Kept so that a failed logout can put the waiter back into the state it had before
        // STATUS_LOGOUT_WAITING.
        int savedState = waiter.getState().getState();
        try {
            // This return happens before the state is changed and skips the failure handling at
            // the end, so only the connection error is reported.
            if (!mConnectionPanel.isConnected()) {
                LogUtils.log("LogoutCommand asyncLogout() 退出登陆 logout失败 ，isConnected = false");
                WorkBenchCenter.getInstance().sendHandlerMessage(TcpConstant.NOTIFY_STATUS_CONNECTED_ERROR);
                return;
            }
            WaiterManager.getInstance().updateAllState(waiter,
                    State.STATUS_LOGOUT_WAITING);

            // A null result is handled as a failure, the same as a failure reply; any other
            // matching reply counts as success.
            BaseMessage result = getOutResult();
            if (result != null) {
                if (!TextUtils.equals(result.type, "failure")) {
                    LogUtils.log("LogoutCommand asyncLogout() logout成功");
                    waiter.clearState();

                    // Success returns here, skipping the state restore and the LOGOUT_FAILED
                    // message below.
                    sendLogoutMessage(Arrays.asList(waiter));
                    return;
                } else {
                    LogUtils.log("LogoutCommand asyncLogout() logout失败 下行的是failure消息");
                }
            } else {
                LogUtils.log("LogoutCommand asyncLogout() logout失败，result packet = null");
            }

        } catch (Exception e) {
            LogUtils.log("LogoutCommand asyncLogout() logout失败，出异常了 e:" + e.toString());
        }
        // Reached on a failure reply, a null result or an exception, such as an
        // InterruptedException from the wait.
        waiter.updateAllState(savedState);
        WorkBenchCenter.getInstance().sendHandlerMessage(TcpConstant.NOTIFY_STATUS_LOGOUT_FAILED); // 退出登录失败

    }

    private void logoutAll() {
        LogUtils.log("LogoutCommand logoutAll() ");
        // If several waiters are online, the last one met while iterating the map wins; it only
        // supplies the pin, aid and app for the packet.
        Waiter onlineWaiter = null;
        Map<String, Waiter> tempMap = WaiterManager.getInstance().getWaiters();
        for (String the_waiter_key : tempMap.keySet()) {
            Waiter tmpWaiter = tempMap.get(the_waiter_key);
            if (tmpWaiter.getState().isOnline()) {
                onlineWaiter = tempMap.get(the_waiter_key);
            }
        }
        // With no online waiter, nothing is sent, cleared or broadcast.
        if (onlineWaiter == null)
            return;

        // Here aid comes from getMyInfo rather than getAid, and it becomes empty when there is no
        // info, which then blocks sending.
        aid = onlineWaiter.getMyInfo() != null ? onlineWaiter.getMyInfo().aid : "";
        pin = onlineWaiter.getMyPin();
        app = onlineWaiter.getClientAppId();
        // Unlike syncLogout, app may be empty here; only pin and aid are required.
        if (mConnectionPanel.isConnected() && !TextUtils.isEmpty(pin) && !TextUtils.isEmpty(aid)) {
            mConnectionPanel.sendPacket(MessageFactory.createTcpUpOutMsg(
                    pin, app, aid, TcpConstant.TCP_PROTOCOL_VERSION,"all"));
        }
        else {
            LogUtils.e(TAG,"状态异常，无法发送离线消息.");
        }

        // Every waiter's state is cleared, not only the online one's, even when the packet could
        // not be sent, and all of them are listed in the logout message.
        for (Waiter waiter : tempMap.values()) {
            waiter.clearState();
        }
        sendExBroadcastCommand(TcpConstant.NOTIFY_STATUS_CONNECTED_DISCONNECT_MANUALLY, null, null);
        sendLogoutMessage(new ArrayList<>(tempMap.values()));
    }

    /**
     * 启动离线流程 后面不等待回执
     */
    public void syncLogout() {
        LogUtils.log("LogoutCommand syncLogout() ");

        // A key with no matching waiter turns this into a logout of every waiter.
        if (this.waiter == null) {
            logoutAll();
            return;
        }
        // Sending is skipped, with an error log, when the panel is disconnected or any of pin, app
        // or aid is empty, but the local logout below still goes ahead.
        if (mConnectionPanel.isConnected() && !TextUtils.isEmpty(pin) && !TextUtils.isEmpty(app) && !TextUtils.isEmpty(aid)) {
            mConnectionPanel.sendPacket(MessageFactory.createTcpUpOutMsg(
                    pin, app, aid, TcpConstant.TCP_PROTOCOL_VERSION,""));
        } else {
            LogUtils.e(TAG, "状态异常，无法发送离线消息.");
        }

        this.waiter.clearState();
        sendExBroadcastCommand(TcpConstant.NOTIFY_STATUS_CONNECTED_DISCONNECT_MANUALLY, null, null);
        sendLogoutMessage(Arrays.asList(waiter));
    }


    /**
     * 发送登出信息
     *
     * @param waiters
     */
    private void sendLogoutMessage(List<Waiter> waiters) {
        // NOTIFY_STATUS_LOGOUT_SUCCESS carries the list of logged-out waiters in obj.
        Message message = Message.obtain();
        message.what = TcpConstant.NOTIFY_STATUS_LOGOUT_SUCCESS;
        message.obj = waiters;
        WorkBenchCenter.getInstance().sendHandlerMessage(message);
    }


    /**
     * @return the down_ack
     * @throws java.lang.InterruptedException
     */
    private BaseMessage getOutResult() throws InterruptedException {

        // The collector is registered before the out packet is sent, so a reply is already being
        // watched for by the time it can arrive.
        mPacketCollector = mConnectionPanel.getConnection()
                .createPacketCollector(new IPacketFilter() {

                    @Override
                    public boolean accept(BaseMessage packet) {
                        // Only replies to the out request match: an ack whose body type is out, or
                        // a failure whose body type is out; every other packet is not matched.
                        if (TextUtils.equals(packet.type, "ack")) {
                            down_ack mAck = (down_ack) packet;
                            if (mAck.body != null && TextUtils.equals(mAck.body.type, "out")) {
                                LogUtils.log("LogoutTask out() collector 阻塞消息器处理回执 out");
                                return true;
                            }
                        }
                        else if (TextUtils.equals(packet.type, "failure")) {
                            LogUtils.log("LogoutTask out() collector 阻塞消息器处理回执 failure");
                            if (packet instanceof  failure) {
                                failure mFailure = (failure) packet;
                                if (mFailure.body != null && mFailure.body.type.equals("out")) {
                                    LogUtils.d(LogoutCommand.TAG, "type match...");
                                    return true;
                                }
                            }
                        }

                        LogUtils.log("LogoutTask out() collector 阻塞消息器处理回执 out下行还没返回");

                        return false;
                    }
                });

        // Sent with an empty last argument, as in syncLogout, where logoutAll passes "all".
        mConnectionPanel.sendPacket(MessageFactory.createTcpUpOutMsg(
                pin, app, aid, TcpConstant.TCP_PROTOCOL_VERSION,""));

        LogUtils.log("LogoutTask out() 发送out请求，pin:" + pin + ",aid:"
                + WaiterManager.getInstance().getAidByPin(myKey));

        // Waits with DEFAULT_LOGOUT_TIMEOUT, 3000 ms, on the task thread; asyncLogout treats a
        // null return as failure.
        return mPacketCollector.nextResult(DEFAULT_LOGOUT_TIMEOUT);

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(LogoutCommand.class.getSimpleName()).append(" ");
        builder.append(this.hashCode()).append(" ");
        builder.append("id: ").append(this.getId());
        return builder.toString();
    }
}
