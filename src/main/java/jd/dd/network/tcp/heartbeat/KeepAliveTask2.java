/*
 * Runs a heartbeat loop on its own thread. run keeps calling sendPackage, which writes a heartbeat
 * JSON to the connection at most once every 30 seconds, and sleeps between checks. The message
 * carries the aid, pin and client app id of the first online waiter, plus the other online pins.
 * After stop is called the loop ends, and the thread then reports a connection error to the
 * connection.
 */
package jd.dd.network.tcp.heartbeat;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;

import jd.dd.network.tcp.LonglinkConnection;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.utils.HeartBeatStatics;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * 心跳包的独立线程实现
 */
public class KeepAliveTask2 implements Runnable {

    public static final String TAG = KeepAliveTask2.class.getSimpleName();
    /**
     * Holds the elapsed-realtime timestamp of the last heartbeat sent. Starting at 0 lets the
     * first call send as soon as the device has been up for 30 seconds.
     */
    private long lastActive = 0;
    private LonglinkConnection connection;
    private volatile boolean isStop = false;
    private int resolvedDelay;


    public KeepAliveTask2(LonglinkConnection connection, int delay) {
        this.connection = connection;
        // The loop sleeps a tenth of the delay between checks. For example, a delay of 60000 gives
        // 6000 ms, so the 30-second gate is polled about five times between beats.
        this.resolvedDelay = delay / 10;
    }

    private String getHeartBeatMessage() {
        List<Waiter> waiters = WaiterManager.getInstance().getOnlineWaiter();
        Waiter waiter = null;
        if (waiters != null && !waiters.isEmpty()) {
            waiter = waiters.get(0);
        }
        //检测pin状态
        if (waiter == null || waiter.getMyInfo() == null) {
            LogUtils.e(TAG, "生成心跳失败：未获取到在线账号的pin消息！");
            return null;
        }
        String aid = waiter.getMyInfo().aid;
        String myPin = waiter.getMyPin();
        String clientAppId = waiter.getClientAppId();
        StringBuffer otherPins = new StringBuffer();
        // Each online pin that differs from the main pin is appended, and a comma is added only
        // when the item is not the last in the list.
        for (int i = 0; i < waiters.size(); i++) {
            Waiter item = waiters.get(i);
            String pin = item.getMyPin();
            //非主账号的其他账号
            if (!WaiterManager.getInstance().comparePins(pin, myPin)) {
                if (i < waiters.size() - 1) {
                    otherPins.append(pin);
                    otherPins.append(",");
                } else {
                    otherPins.append(pin);
                }
            }
        }
        return MessageFactory.createHeartbeatMsg(aid, myPin, clientAppId, otherPins.toString()).toJson();
    }

    public synchronized boolean sendPackage() {
        long diff = SystemClock.elapsedRealtime() - lastActive;
        // 距上次心跳满30秒才发送
        if (diff >= 30 * 1000) {

            String jsonData = getHeartBeatMessage();
            LogUtils.d("心跳", "PacketWriter:Send heartbeat->" + "发送心跳包" + jsonData);
            // With no online waiter there is no message. lastActive is left unchanged, so the next
            // loop iteration tries again.
            if (TextUtils.isEmpty(jsonData)) {
                return false;
            }
            if (connection != null) {
                connection.sendPacketSync(jsonData);
            }
            // The timestamp is updated even when connection is null, so the next attempt still
            // waits 30 seconds.
            lastActive = SystemClock.elapsedRealtime();
            //统计
            HeartBeatStatics.getInstance().beat();
            LogUtils.d("sendPackage finish");
            return true;
        }
        return false;
    }


    public synchronized boolean isAlive() {
        return !isStop;
    }

    public void stop() {
        isStop = true;
        LogUtils.log("KeepAliveTask2 停止心跳任务 stop：true");
    }

    @Override
    public void run() {
        LogUtils.e(TAG, "-->> KeepAliveTask2.run()");
        //发送心跳包数据
        while (isAlive()) {
            sendPackage();
            try {
                Thread.sleep(resolvedDelay);
            } catch (InterruptedException e) {
                // An interrupt only cuts the current sleep short. Only stop ends the loop.
                LogUtils.e(TAG, "KeepAliveTask2:Send heartbeat->" + "心跳包用户中止异常发生");
            }
        }
        // 心跳线程退出后通知连接异常
        try {
            LogUtils.e(TAG, "KeepAliveTask2:Send heartbeat->" + "退出心跳发送线程");
            if (connection != null) {
                connection.notifyConnectionError(new Exception());
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "notifyConnectionError Exception" + e.toString());
        }


    }

}
