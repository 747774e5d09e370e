/*
 * On EMUI devices, starts a worker thread that reads the app id from the AppGallery Connect
 * config, requests an HMS push token for it, and broadcasts the token to the app as action 5 with
 * model 3. On other ROMs the constructor returns without doing anything.
 */
package com.jd.push.emui.v2;

import android.content.Context;
import android.util.Log;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.jd.push.common.util.PushMessageUtil;
import com.jd.push.common.util.RomUtil;

public class Configuration {

    public Configuration(final Context context) {
        if (!RomUtil.isEMUI()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    // The token request runs on its own thread so the constructor returns at once;
                    // only ApiException is caught, so any other exception ends the thread.
                    String token=HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    Log.i("TAG", "hms get token: " + token);
                    // MixPushMessageReceiver treats action 5 as a received device token, and 3
                    // becomes the model key under which that token is stored and registered.
                    PushMessageUtil.sendMsgToAppBroadcast(context, 5, 3, token);
                } catch (ApiException e) {
                    Log.e("TAG", "hms get token failed, " + e);
                }
            };
        }.start();
    }
}
