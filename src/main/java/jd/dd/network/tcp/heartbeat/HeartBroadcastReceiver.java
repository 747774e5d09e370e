/*
 * Receives the broadcast built by getIntent and, whenever the app instance exists, starts the TCP
 * notification service and sends a keep-alive on the long connection. The channel extra only names
 * the sender in the log, and a null intent is logged but still handled.
 */
package jd.dd.network.tcp.heartbeat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jd.dd.DDApp;
import jd.dd.network.tcp.LonglinkConnection;
import jd.dd.service.NotificationService;
import jd.dd.waiter.util.LogUtils;

/**
 * 直接send心跳包的广播接受器
 */
public class HeartBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without an app instance nothing is logged or started, and the broadcast is ignored.
        if (DDApp.getDDApp() == null) {
            return;
        }
        LogUtils.d("心跳", "HeartBroadcastReceiver  onReceive() ");
        if (intent != null) {
            LogUtils.d("心跳", "HeartBroadcastReceiver onReceive from:" + intent.getStringExtra("channel"));
        } else {
            LogUtils.e("心跳", "HeartBroadcastReceiver onReceive  intent == null");
        }
        //启动TCP通知服务
        NotificationService.start(context);

        // 维持TCP连接活性
        LonglinkConnection.sendKeepAlive();
    }

    public static Intent getIntent(Context context, String channel) {
        Intent intent = new Intent(context, HeartBroadcastReceiver.class);
        intent.setAction("jd.dd.network.tcp.heartbeat.HeartBroadcastReceiver.interval");
        intent.putExtra("channel", channel);
        return intent;
    }
}
