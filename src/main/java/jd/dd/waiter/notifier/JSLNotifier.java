/*
 * Shows an incoming chat message to the user, either as a system notification when the app is in
 * the background or as only a sound and vibration when it is in the foreground. notify first hands
 * the call to the parent Notifier and then calls tryNotify. tryNotify asks subclasses for the
 * title, ticker, text, icon, channel and tap intent, builds the Notification on one shared builder
 * and posts it under the message id. On API 26 and above the notification channel carries the
 * sound, lights and vibration; below 26 checkSoundAndVibrate plays the bundled sound and vibrates
 * directly.
 */
package jd.dd.waiter.notifier;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.RemoteViews;

import dd.ddui.R;

import jd.dd.waiter.Notifier;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.utils.JSLSoundPlayer;

/**
 * DDNotifier -- 用于客户端通知
 *
 */

public abstract class JSLNotifier extends Notifier {

    /**
     * Id of the latest posted notification, taken from eid, so a later message with the same eid
     * replaces the earlier notification instead of adding one.
     */
    private int notifyId;
    /**
     * One builder is reused for every notification, so any field that is not set again on a call
     * keeps its value from the previous one.
     */
    private final Notification.Builder builder;

    public JSLNotifier(Context context) {
        super(context);
        builder = new Notification.Builder(context);
    }

    @Override
    public void notify(String mykey, int eid, String pin, String content, long unreadMsgCount, boolean isSysMsg, String bizData) {
        // The parent runs first; pin, unreadMsgCount and isSysMsg reach only the parent and the
        // log, not tryNotify.
        super.notify(mykey, eid, pin, content, unreadMsgCount, isSysMsg, bizData);
        LogUtils.d("JSLNotifier", "DDNotifier-->notify uid = " + mykey + "  id = " + eid
                + "  title = " + pin  + "  message = " + content  + "  unreadMsgCount = " + unreadMsgCount
                +"  optionalIntent = " + isSysMsg + "  bizData = "  + bizData);

        tryNotify(mykey, eid, content, bizData);
    }


    /**
     * Changes a subclass makes here carry over into every later notification, because
     * buildNotification keeps reusing this builder.
     */
    protected Notification.Builder getNotificationBuilder() {
        return builder;
    }

    /**
     * notifyId is stored before the foreground check, so it is updated even when nothing is
     * posted.
     */
    protected void tryNotify(String mykey, int eid, String content, String bizData) {
        // 记录通知ID
        this.notifyId = eid;
        // 判断应用是否在前台
        if (!isAppOnForeground()) {
            // Each subclass hook receives mykey, eid, the message content and bizData.
            CharSequence title = getContentTitle(mykey, eid, content, bizData);
            CharSequence ticker = getTicker(mykey, eid, content, bizData);
            CharSequence text = getContentText(mykey, eid, content, bizData);
            PendingIntent pendingIntent = getPendingIntent(this.context, notifyId, bizData);
            notifyImmediately(title, text, ticker, pendingIntent);
            // Below API 26 the posted notification is silent, because buildNotification clears
            // notification.sound, so the sound and vibration are played here instead.
            if(android.os.Build.VERSION.SDK_INT<26){ //8.0以后，声音，震动，闪光由Channel发出
                checkSoundAndVibrate();
            }
        } else {
            checkSoundAndVibrate();
        }
    }

    protected Notification buildNotification(CharSequence title, CharSequence text, CharSequence ticker, PendingIntent contentIntent, RemoteViews contentView) {
        // isOngoing always returns true, so every notification is set ongoing, while setAutoCancel
        // below still removes it when tapped.
        builder.setOngoing(isOngoing());
        if (Build.VERSION.SDK_INT >= 26) {
            final String channelId = getChannelId();
            final String channelName = getChannelName();

            if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
                throw new RuntimeException("ensure channelName or channelId must not be null");
            }

            // The channel id is the package name joined directly to the subclass id; for package
            // "a.b" and id "msg" it becomes "a.bmsg".
            final String chId = new StringBuilder(context.getPackageName()).append(channelId).toString();
            NotificationManager notificationManager = getNotificationManager();
            // Android keeps a channel's sound and vibration settings once the channel exists, so
            // getChannelObject only takes effect the first time this id is created.
            NotificationChannel notChannel = notificationManager.getNotificationChannel(chId);
            if (null == notChannel) {
                notChannel = getChannelObject(chId, channelName);
                notificationManager.createNotificationChannel(notChannel);
            }
            builder.setChannelId(notChannel.getId());
        }

        builder.setWhen(System.currentTimeMillis());
        builder.setOnlyAlertOnce(false);
        builder.setAutoCancel(true);
        if (getSmallIcon() != 0) {
            builder.setSmallIcon(getSmallIcon());
        }
        if (!TextUtils.isEmpty(ticker)) {
            builder.setTicker(ticker);
        } else {
            // The ticker, title and text are explicitly set to null when empty so that values left
            // on the shared builder from an earlier message do not show.
            builder.setTicker(null);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        } else {
            builder.setContentTitle(null);
        }

        if (!TextUtils.isEmpty(text)) {
            builder.setContentText(text);
        } else {
            builder.setContentText(null);
        }
        // A null intent or view is skipped rather than cleared, so the one set on the builder by
        // an earlier call stays in place.
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (contentView != null) {
            builder.setContent(contentView);
        }
        Notification notification = builder.build();
        // Clearing the legacy per-notification sound leaves sound to the channel on API 26 and
        // above, or to checkSoundAndVibrate below that.
        notification.sound = null;
        return notification;
    }

    public NotificationChannel getChannelObject(String channelId, String channelName) {
        // 配置通知渠道的属性
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        // 设置通知出现时的闪灯（如果 android 设备支持的话）
        channel.enableLights(true);
        channel.enableVibration(true);
        // ARGB value: fully opaque green.
        channel.setLightColor(0xff00ff00);
        channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/dongdong"), null);
        return channel;
    }

    private void notifyImmediately(CharSequence title, CharSequence content, CharSequence ticker, PendingIntent pendingIntent) {
        Notification notification = buildNotification(title, content, ticker, pendingIntent, null);
        NotificationManager notificationManager = getNotificationManager();
        // Posting with an id that is already showing replaces that notification.
        notificationManager.notify(notifyId, notification);
    }

    /**
     * 播放提示音并震动
     */
    protected void checkSoundAndVibrate() {
        int soundId =  R.raw.dongdong;
        Uri notiUri =  Uri.parse("android.resource://" + context.getPackageName()+ "/raw/dongdong"); ;
        JSLSoundPlayer.getDefault().play( context,notiUri,  soundId);
        vibrate(context);
    }

    private void vibrate(Context context) {
        Vibrator mVibrator;
        mVibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);

        // If the vibrator service is unavailable, the method does nothing.
        if (mVibrator != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // Vibrates once for 300 ms at the device's default strength.
                VibrationEffect effect = VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE);
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();
                mVibrator.vibrate(effect, attributes);
            } else {
                long[] pattern = new long[]{200, 400};
                // The pattern waits 200 ms and then vibrates for 400 ms; -1 means the pattern does
                // not repeat.
                mVibrator.vibrate(pattern, -1);
            }

        }
    }

    protected abstract String getChannelName();

    protected abstract String getChannelId();

    protected abstract CharSequence getTicker(String uid, int id, String title, String message);

    protected abstract CharSequence getContentTitle(String uid, int id, String title, String message);

    protected abstract CharSequence getContentText(String uid, int id, String title, String message);

    protected abstract int getSmallIcon();

    protected abstract boolean isAppOnForeground();

    protected abstract PendingIntent getPendingIntent(Context context, int notifyId, String bizData);

    private boolean isOngoing() {
        boolean ongoingSupported;
        ongoingSupported = true;
        return ongoingSupported;
    }

}
