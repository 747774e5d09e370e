package com.jd.push.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Hands a push event to the app: a broadcast to the app's push receiver (the class saved with
 * PushSPUtil.putPushService) carrying the action type, the channel model and the message, the
 * extras MixPushMessageReceiver.onReceive reads.
 */
public class PushMessageUtil {

    public static void sendMsgToAppBroadcast(Context context, int action, int model, String message) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        String receiver = (String) PushSPUtil.getInstance().get(context, "push_service", "");
        if (!TextUtils.isEmpty(receiver)) {
            intent.setComponent(new ComponentName(context.getPackageName(), receiver));
        }
        intent.putExtra("bc_push_app_action_type", action);
        intent.putExtra("bc_push_app_action_modle", model);
        intent.putExtra("bc_push_app_action_msg", message);
        context.sendBroadcast(intent);
    }
}
