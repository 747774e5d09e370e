/*
 * Abstract broadcast receiver that turns push broadcasts into callbacks for the app's subclass.
 * The action extra selects the case, the model extra names the channel, and the msg extra carries
 * the token or payload. A received token goes through MixPushManager's registration check and
 * reaches onToken directly only if it was already reported; otherwise onToken follows the success
 * broadcast, action 8. A failure broadcast, action 12, schedules a delayed retry up to a limit.
 */
package com.jd.push.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushSPUtil;
import com.weltetia.jdpush_new.entity.DeviceTokenContext;

import java.util.Timer;
import java.util.TimerTask;

public abstract class MixPushMessageReceiver extends BroadcastReceiver {

    public static final String TAG = "MixPushMessageReceiver";
    /**
     * Delay in milliseconds, 5 s, before each re-registration attempt that follows a failure
     * broadcast.
     */
    public static final long REGISTER_DT_RETRY_INTERVAL = 1000 * 5;


    /**
     * 接收到token
     */
    public abstract void onToken(Context context, String token, int model);


    /**
     * 点击推送消息
     */
    public abstract void onClickMessage(Context context, String message, int notifyId);


    /**
     * 接收到推送消息
     */
    public abstract void onPushMessage(Context context, String message);

    /**
     * 收到消息接收的回执
     */
    public void onMessageArrived(Context context, String msgId) {
    }

    /**
     * 接收到站内信
     */
    public void onStationMessage(Context context, String message) {

    }

    /**
     * 接收到通知栏以外的消息
     */
    protected void onCurrencyMessage(Context context, String message) {

    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        final int action = intent.getIntExtra("bc_push_app_action_type", -1);
        // A missing model extra means the own channel, model 7.
        final int model = intent.getIntExtra("bc_push_app_action_modle", 7);
        final String message = intent.getStringExtra("bc_push_app_action_msg");
        LogUtils.getInstance().e(TAG, "action:" + action + "  msg:" + message);
        switch (action) {
            case 5:
            case 99://接收到dt
                if (TextUtils.isEmpty(message)) {
                    Log.e(TAG, "接收到的dt是空的，不执行注册,model:" + model);
                    return;
                } else {
                    // The context is updated before the check, so any later timer retry sends this
                    // newest token.
                    MixPushManager.getDtContext(context, model).setDeviceToken(message);
                    // An unreported or changed token is registered here and onToken is held back;
                    // it is called later when action 8 confirms the report.
                    if (!MixPushManager.checkRegisterDeviceTokenStatus(context, message, model)) {
                        MixPushManager.registerDeviceToken(context, message, model);
                        return;
                    }
                }
                onToken(context, message, model);
                break;
            case 7:
                onMessageArrived(context, message);
                break;
            case 6:
                int notifyId = intent.getIntExtra("bc_app_action_notification_click", 0);
                onClickMessageInternal(context, message, notifyId);
                break;
            case 2:
                onPushMessage(context, message);
                break;
            case 9:
                onStationMessage(context, message);
                break;
            case 8: {
                // Success resets the retry counter and persists the status, so
                // checkRegisterDeviceTokenStatus returns true for the same token later.
                MixPushManager.getDtContext(context, model).setRegisterDtSuccess(true);
                MixPushManager.getDtContext(context, model).setRetryRegisterDtTimes(0);
                PushSPUtil.saveRegisterDtStatus(context, model, true);
                LogUtils.getInstance().i(TAG, "DT上报成功，保存上报状态到SP，准备调用onToken()，model=" + model);
                onToken(context, message, model);
                break;
            }
            case 12: {
                final DeviceTokenContext dtContext = MixPushManager.getDtContext(context, model);
                // Once the counter returned by incRetryRegisterDtTimes exceeds 5, retrying stops
                // and the counter is reset. Below that, one re-registration is scheduled 5 s
                // later.
                if (dtContext.incRetryRegisterDtTimes() > 5) {
                    LogUtils.getInstance().e("DT", "重试注册DT次数达到上限");
                    dtContext.setRegisterDtSuccess(false);
                    dtContext.setRetryRegisterDtTimes(0);
                } else {
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Cancelling inside the task ends the Timer thread after this single
                            // run.
                            timer.cancel();
                            LogUtils.getInstance().e("DT", "第" + (dtContext.getRetryRegisterDtTimes()) + "次重试注册DT,model:" + model);
                            String token = dtContext.getDeviceToken();
                            MixPushManager.registerDeviceToken(context, token, model);
                        }
                    }, REGISTER_DT_RETRY_INTERVAL);
                }
                break;
            }
            case 10: {
                LogUtils.getInstance().e("DevIsConnected", message);
                if (MixPushManager.mConnected != null) {
                    // Only the exact message "0" means disconnected; any other value, including
                    // null, reports connected.
                    MixPushManager.mConnected.isConnected(!TextUtils.equals("0", message));
                }
                break;
            }
            case 11: {
                onCurrencyMessage(context, message);
                break;
            }
            default:
                break;
        }
    }

    private void onClickMessageInternal(Context context, String message, int notifyId) {
        //记录点击统计
        MixPushManager.openPushInfo(context, message);
        onClickMessage(context, message, notifyId);
    }


}
