/*
 * Coordinates two push channels: the own channel, always model 7, and the vendor channel whose
 * model comes from RomUtil.getDevice, where models 0 and 7 are skipped as non-vendor.
 * attachBaseContext builds every vendor Configuration by reflection so that each one available can
 * fetch its token, and register persists the receiver and notification state before starting push.
 * Per-channel registration state sits in two lazily built DeviceTokenContext objects seeded from
 * PushSPUtil. onResume uses them to retry unreported tokens and to rebind the stored clientId. The
 * receiver feeds tokens back through checkRegisterDeviceTokenStatus and registerDeviceToken.
 */
package com.jd.push.lib;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.NotificationUtil;
import com.jd.push.common.util.PushSPUtil;
import com.jd.push.common.util.RomUtil;
import com.jd.push.lib.Initialization.StartPush;
import com.weltetia.jdpush_new.JDPushManager;
import com.weltetia.jdpush_new.entity.Connected;
import com.weltetia.jdpush_new.entity.DeviceTokenContext;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public class MixPushManager {
    private static final String TAG = "MixPushManager";

    /**
     * Only two contexts exist: model 7 maps to jdDtContext and every other model shares
     * romDtContext. Both are created on first use by getDtContext.
     */
    private static DeviceTokenContext jdDtContext;
    private static DeviceTokenContext romDtContext;

    /**
     * Set by isConnected and read by MixPushMessageReceiver on action 10; it holds only the most
     * recent callback.
     */
    public static Connected mConnected;

    /**
     * Vendor setup classes are instantiated in this order; a class absent from the build fails
     * Class.forName and is logged and skipped without stopping the rest.
     */
    private static List<String> configurations = new ArrayList<>();
    static {
        configurations.add("com.jd.push.emui.v2.Configuration");
        configurations.add("com.jd.push.miui.Configuration");
        configurations.add("com.jd.push.flyme.Configuration");
        configurations.add("com.jd.push.oppo.Configuration");
        configurations.add("com.jd.push.vivo.Configuration");
    }

    public static void attachBaseContext(Context context) {
        try {
            for (int i = 0; i < configurations.size(); i++) {
                String configurationClassName = configurations.get(i);

                Class configurationClass;
                try {
                    configurationClass = Class.forName(configurationClassName);
                    // Each listed class needs a public constructor that takes a Context, and that
                    // constructor does its own ROM check.
                    configurationClass.getConstructor(Context.class).newInstance(context);
                } catch (Exception e) {
                    LogUtils.getInstance().e(TAG, "error class not found  : " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * 注册推送
     */
    public static void register(Application application, Class messageReceiver, String appId) {
        try {
            // The appId is stored only when it is non-empty, so passing an empty one keeps any
            // earlier value.
            if (!TextUtils.isEmpty(appId)){
                PushSPUtil.getInstance().put(application,"push_cus_uuid_key",appId);
            }
            register(application,messageReceiver);
        }catch (Throwable e){
            Log.e(TAG,"抱歉服务启动异常了", e);
        }

    }
    public static void register(Application application, Class messageReceiver) {
        try {
            // The notification state stored here is the baseline that onResume compares against to
            // detect a permission change.
            PushSPUtil.getInstance().putPushService(application,messageReceiver.getName());
            boolean isNotificationOpen = NotificationUtil.isNotificationOpen(application);
            PushSPUtil.getInstance().put(application, "notification_flag", isNotificationOpen);

            StartPush.registerPush(application);
        }catch(Throwable e){
            Log.e(TAG,"抱歉服务启动异常了", e);
        }
    }


    public static void resetConnect(Context context, String pin) {
        // The pin is bound before reconnecting, so the stored clientId is already updated when the
        // connection is rebuilt.
        bindClientId(context,pin);
        JDPushManager.reConnect(context);
    }

    /**
     * 检查设备是否连接，结果通过 connected 回调
     */
    public static void isConnected(Context context, Connected connected) {
        LogUtils.getInstance().e("DevIsConnected", "mix manager ");
        mConnected = connected;
        // The result arrives asynchronously as a broadcast with action 10, which the receiver
        // forwards to mConnected.
        JDPushManager.isConnected(context);
    }


    /**
     * Persists the clientId so that onResume and registerDeviceToken can rebind it later, then
     * binds the own channel. The vendor channel is bound only when a saved token exists for the
     * current model. An empty app_key does nothing.
     */
    public static void bindClientId(Context context, String app_key) {
        try {
            if (!TextUtils.isEmpty(app_key)) {
                PushSPUtil.getInstance().put(context,"clientId",app_key);
                LogUtils.getInstance().e(TAG, "自建通道推送绑定clientId");
                JDPushManager.bindClientId(context,app_key);

                int model = RomUtil.getDevice();
                if(model == 0 || 7 == model){
                    return;
                }
                String token = PushSPUtil.getToken(context,model);
                LogUtils.getInstance().e(TAG, "保存的厂商token=" + token);
                if (!TextUtils.isEmpty(token)) {

                    LogUtils.getInstance().e(TAG, "厂商rom推送绑定clientId");
                    JDPushManager.bindClientId(context, model, app_key, token);
                }
            }
        } catch (Throwable e) {
            LogUtils.getInstance().e(TAG, "bind Client Id fail", e);
        }


    }
    public static void unBindClientId(Context context, String pin) {
        try {
            if (!TextUtils.isEmpty(pin)){
                // Clearing the stored clientId to an empty string stops bindClientIdIfNeed and
                // registerDeviceToken from binding it again.
                PushSPUtil.getInstance().put(context,"clientId","");
                JDPushManager.unBindClientId(context,pin);
                LogUtils.getInstance().e(TAG,"push解绑用户");

                int model = RomUtil.getDevice();
                if(model == 0 || 7 == model){
                    return;
                }

                String token = PushSPUtil.getToken(context,RomUtil.getDevice());
                if (!TextUtils.isEmpty(token)) {
                    JDPushManager.unBindClientId(context, model, pin, token);
                    LogUtils.getInstance().e(TAG, "厂商rom推送解绑");
                }
            }
        }catch (Throwable e) {
            LogUtils.getInstance().e(TAG, "bind Client Id fail", e);
        }

    }

    public static boolean hasGrantBootAutomatic(Context context) {
        // Defaults to false when the user has never made a choice.
        boolean grant = (Boolean) PushSPUtil.getInstance().get(context, "push_boot_automatic",false);
        return grant;
    }

    public static void setGrantBootAutomatic(Context context, boolean grant) {
        PushSPUtil.getInstance().put(context, "push_boot_automatic", grant);
    }

    public static void openPushInfo(Context context, String message) {
        JDPushManager.recordOpenPushInfo(context,message);
    }


    public static void onDestory(Context context) {
        JDPushManager.disConnect(context);
    }

    public static void onResume(Context context){
        try{
            String netType= BaseInfo.getNetworkType();
            // With no network, the method skips the connection check and all token work for this
            // resume.
            if(netType.equals("none")){
                Log.e(TAG,"当前无网络，onResume不触发检查长连接和注册dt");
                return;
            }

            // Restarts the long connection if it is not running.
            boolean alive = JDPushManager.isStart();
            if (!alive) {
                //检查心跳服务
                JDPushManager.registerPush(context);
            }

            boolean isNewNotificationOpen = NotificationUtil.isNotificationOpen(context);
            // Defaults to true when no flag was stored, so a device that now has notifications off
            // still counts as a change.
            boolean isNotificationOpen = (Boolean) PushSPUtil.getInstance().get(context, "notification_flag", true);
            // Example: the stored flag is true and notifications are now off. Both tokens are
            // re-registered, false is saved, and the clientId is rebound. Without a change, only
            // unreported tokens are retried.
            if (isNotificationOpen != isNewNotificationOpen) {
                LogUtils.getInstance().e(TAG,"通知栏是否开启的状态发生变化，重新注册%s=>%s",isNotificationOpen,isNewNotificationOpen);
                registerAllDt(context);
                PushSPUtil.getInstance().put(context, "notification_flag", isNewNotificationOpen);
                bindClientIdIfNeed(context);
            } else {
                /**
                 * 1. 检查京东通道
                 * 2. 检查厂商通道
                 * 3. 正在注册的时候,如果已经超过阈值,则重新触发注册,其余不做任何处理
                 */
                registerJdDtIfNeed(context);
                int model = RomUtil.getDevice();
                if(model != 0 && 7 != model){
                    registerRomDtIfNeed(context, model);
                }
                bindClientIdIfNeed(context);
            }
        }catch (Throwable e){
            LogUtils.getInstance().e(TAG,"push on resume error",e);
        }
    }

    /**
     * Does nothing without a stored clientId. For each channel it compares the saved binding with
     * "token-clientId", for example "abc-u1", and calls bindClientId only when they differ, which
     * avoids a rebind on every resume.
     */
    private static void bindClientIdIfNeed(Context context) {

        try {
            String clientId = (String) PushSPUtil.getInstance().get(context,"clientId","");
            if(TextUtils.isEmpty(clientId)){
                return;
            }

            /**
             * 自建通道
             */
            if (!TextUtils.isEmpty(CommonUtil.getJdChannelDt(context))) {
                DeviceTokenContext jdDt = getDtContext(context,7);
                if(PushSPUtil.getBindDtAndClientId(context,7).equals(jdDt.getDeviceToken()+"-"+clientId)){
                    LogUtils.getInstance().i(TAG,"自建通道dt[%s]和clientId[%s]已绑定过，不再次绑定",jdDt.getDeviceToken(),clientId);
                } else {
                    LogUtils.getInstance().e(TAG, "自建通道绑定clientId");
                    JDPushManager.bindClientId(context, 7,clientId,jdDt.getDeviceToken());
                }
            } else {
                Log.e(TAG, "错误：无自建通道的dt");
            }

            /**
             * 厂商通道
             */
            int model = RomUtil.getDevice();
            // The vendor step applies only on a vendor ROM; the own channel has already been
            // handled above.
            if(model == 0 || 7 == model){
                LogUtils.getInstance().d(TAG,"非厂商rom");
                return;
            }

            DeviceTokenContext romDt = getDtContext(context, model);

            String token = romDt.getDeviceToken();
            LogUtils.getInstance().e(TAG, "保存的厂商token=" + token);
            if (!TextUtils.isEmpty(token)) {
                if(PushSPUtil.getBindDtAndClientId(context,model).equals(romDt.getDeviceToken()+"-"+clientId)){
                    LogUtils.getInstance().i(TAG,"厂商通道dt[%s]和clientId[%s]已绑定过，不再次绑定",romDt.getDeviceToken(),clientId);
                    return;
                }
                LogUtils.getInstance().e(TAG, "厂商rom推送绑定clientId");
                JDPushManager.bindClientId(context,model,clientId,token);
            }
        } catch (Throwable e) {
            LogUtils.getInstance().e(TAG, "bind Client Id fail", e);
        }
    }

    private static void registerAllDt(Context context) {
        // The own-channel token is re-registered unconditionally, while the vendor token is
        // registered only if one has been saved for the current model.
        JDPushManager.registerJdDt(context);

        int model = RomUtil.getDevice();
        String token = PushSPUtil.getToken(context,model);
        if(!TextUtils.isEmpty(token)){
            JDPushManager.registDevToken(context, model, token);
        }
    }

    /**
     * Throttles retries on resume to one every 25 s. Example: the last try was at t = 100000 ms,
     * so a retry is allowed from t = 125000 ms. Because getDtContext seeds the last-try time with
     * its creation time, a resume within 25 s of creation does not retry.
     */
    private static void registerJdDtIfNeed(Context context) {
        DeviceTokenContext jdDt = getDtContext(context,7);
        if (jdDt.isRegisterDtSuccess()) {
            LogUtils.getInstance().i(TAG, "当前自建通道dt已成功上报过，onResume不触发上报");
        } else {
            if (System.currentTimeMillis() >= (jdDt.getLastTryRegisterTimeMillis() + 1000 * 25)) {
                LogUtils.getInstance().i(TAG, "当前自建通道dt未成功上报过，切换前后台触发重试注册DT");
                jdDt.setLastTryRegisterTimeMillis(System.currentTimeMillis());
                JDPushManager.registerJdDt(context);
            } else {
                LogUtils.getInstance().i(TAG, "当前自建通道dt还在上报过程中，onResume不触发上报");
            }
        }
    }

    /**
     * Same throttle as the own channel, but the last-try time is updated only when a saved vendor
     * token exists to send.
     */
    private static void registerRomDtIfNeed(Context context,int model){
        DeviceTokenContext romDt = getDtContext(context,model);
        if (romDt.isRegisterDtSuccess()) {
            LogUtils.getInstance().i(TAG, "当前厂商dt已成功上报过，onResume不触发上报");
        } else {
            if (System.currentTimeMillis() >= (romDt.getLastTryRegisterTimeMillis() + 1000 * 25)) {
                LogUtils.getInstance().i(TAG, "当前厂商dt未成功上报过，切换前后台触发重试注册DT");
                String token = PushSPUtil.getToken(context,model);
                if (!TextUtils.isEmpty(token)) {
                    romDt.setLastTryRegisterTimeMillis(System.currentTimeMillis());
                    JDPushManager.registDevToken(context,model,token);
                }
            } else {
                LogUtils.getInstance().i(TAG, "当前厂商dt还在上报过程中，onResume不触发上报");
            }
        }
    }






    /**
     * Prefers the vendor token for the current model and falls back to the own-channel token when
     * none is saved.
     */
    public static String getDeviceToken(Context context){
        String dt = PushSPUtil.getToken(context,RomUtil.getDevice());
        if (!TextUtils.isEmpty(dt)){
            return dt;
        }
        dt = CommonUtil.getJdChannelDt(context);
        return dt;
    }

    /**
     * Returns "ownDt,vendorDt", or just the own-channel value when no vendor token is saved. The
     * own-channel value always comes first, even when it is empty.
     */
    public static synchronized String getAllTokens(Context context){
        StringBuilder totalReport = new StringBuilder();
        totalReport.append(CommonUtil.getJdChannelDt(context));

        String romdt = PushSPUtil.getToken(context,RomUtil.getDevice());
        if(!TextUtils.isEmpty(romdt)){
            totalReport.append(",");
            totalReport.append(romdt);
        }

        return totalReport.toString();
    }

    public static void clearNotification(Application application) {
        StartPush.clearNotifycation(application);
    }


    /**
     * 检查deviceToken是否注册成功过(token与上次一样且已上报成功返回true，否则保存新token或标记需重新上报并返回false)
     */
    public static boolean checkRegisterDeviceTokenStatus(Context context, String token, int model) {
        // The token must be non-null; the receiver calls this only with a non-empty message.
        String tokenSp = PushSPUtil.getToken(context, model);
        //token与上次不同，保存token到sp
        if (!token.equals(tokenSp)) {
            LogUtils.getInstance().i(TAG, "dt与上次的不一样，保存至SP,model:" + model);
            // A new token is marked unreported before it is saved, so a success flag left over
            // from the old token is never reused.
            PushSPUtil.saveRegisterDtStatus(context, model, false);
            PushSPUtil.saveToken(context, token, model);
            return false;
        }
        //token没变化，根据之前是否上报成功决定是否需要重新上报
        if (PushSPUtil.getRegisterDtStatus(context, model)) {
            // Syncs the in-memory context with the persisted success flag, so the onResume retry
            // logic skips this channel.
            getDtContext(context, model).setRegisterDtSuccess(true);
            LogUtils.getInstance().i(TAG, "dt与上次的一样，且已经是上报成功的，不用重复上报,model:" + model);
            return true;
        } else {
            LogUtils.getInstance().i(TAG, "dt与上次的一样，但是之前未上报成功，需要重新上报,model:" + model);
            return false;
        }
    }

    /**
     * 获取本地记录deviceToken注册信息
     */
    public static DeviceTokenContext getDtContext(Context context, int model) {
        // Double-checked creation under a lock on DeviceTokenContext.class, so concurrent first
        // calls share one instance per slot. A new context takes its token and success flag from
        // PushSPUtil and its last-try time from now.
        DeviceTokenContext deviceTokenContext;
        if (model == 7) {
            deviceTokenContext = jdDtContext;
        } else {
            deviceTokenContext = romDtContext;
        }
        if (deviceTokenContext == null) {
            synchronized (DeviceTokenContext.class) {
                if (model == 7) {
                    deviceTokenContext = jdDtContext;
                } else {
                    deviceTokenContext = romDtContext;
                }
                if (deviceTokenContext == null) {
                    deviceTokenContext = new DeviceTokenContext();
                    deviceTokenContext.setDeviceToken(PushSPUtil.getToken(context,model));
                    deviceTokenContext.setRegisterDtSuccess(PushSPUtil.getRegisterDtStatus(context,model));
                    deviceTokenContext.setLastTryRegisterTimeMillis(System.currentTimeMillis());
                    if (model == 7) {
                        jdDtContext = deviceTokenContext;
                    } else {
                        romDtContext = deviceTokenContext;
                    }
                }
            }
        }
        return deviceTokenContext;
    }

    /**
     * deviceToken注册
     */
    public static void registerDeviceToken(Context context, String token, int model) {
        if (!TextUtils.isEmpty(token)) {
            DeviceTokenContext deviceTokenContext = getDtContext(context,model);
            // Recording the attempt time makes onResume wait 25 s before it sends this token
            // again.
            deviceTokenContext.setLastTryRegisterTimeMillis(System.currentTimeMillis());
            JDPushManager.registDevToken(context,model, token);
            LogUtils.getInstance().e(TAG, "注册dt,model:" + model);

            String clientId = (String) PushSPUtil.getInstance().get(context,"clientId","");
            // Binding right after registration lets a new token pick up an existing clientId
            // without waiting for the next resume.
            if(!TextUtils.isEmpty(clientId)){
                JDPushManager.bindClientId(context, model,clientId,token);
            }
        } else {
            Log.e(TAG, "注册失败:token是空的,model:" + model);
        }
    }



}
