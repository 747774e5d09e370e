/*
 * Sends in-app events as LocalBroadcastManager broadcasts that all use the action "local.notify".
 * Each notify method gets an intent from createBCIntent, whose "key" extra names the event, adds
 * its payload under generic extras such as "value" and "value2", and passes the intent to send.
 * Receivers tell events apart only by the "key" extra.
 */
package jd.dd.waiter.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.TimingPojo;

public class UIBCLocalLightweight implements UIBCConstants{
    private static final String TAG = UIBCLocalLightweight.class.getSimpleName();

    /**
     * 通知更新消息的回复时效
     *
     * @param context
     * @param sessionId
     */
    public static void notifyChattingReplyTiming(Context context, String sessionId, String receiveSessionId, TimingPojo timingPojo) {
        // The session id goes under "value", the timing object under "value2" and the receiving
        // session id under "value3"; receivers must read the same names.
        Intent intent = createBCIntent("key_refresh_reply_timing");
        intent.putExtra("value", sessionId);
        intent.putExtra("value2", timingPojo);
        intent.putExtra("value3", receiveSessionId);
        send(context, intent);
    }

    /**
     * 结束会话
     */
    public static void notifyChattingFinished(Context context, String sessionId, TbChatMessages noticeMessage) {
        Intent intent = createBCIntent("key_chatting_finished");
        intent.putExtra("value", sessionId);
        intent.putExtra("value2", noticeMessage);
        // The session id is sent twice, under both "value" and "value9", so receivers reading
        // either extra get it.
        intent.putExtra("value9", sessionId);
        send(context, intent);
    }

    /**
     * 系统通知已读
     */
    public static void notifySystemNoticeRead(Context context, String sessionId) {
        Intent intent = createBCIntent("key_system_notice_read");
        intent.putExtra("value", sessionId);
        send(context, intent);
    }

    public static void notifyRtcConferenceFinish(Context context, String txt) {
        Intent intent = createBCIntent("jd_rtc_conference_finish_event");
        intent.putExtra("txt", txt);
        send(context, intent);
    }

    /**
     * Every event shares this one action, so a single receiver registration gets all of them and
     * dispatches on the "key" extra.
     */
    private static Intent createBCIntent(String key) {
        Intent intent = new Intent("local.notify");
        intent.putExtra("key", key);
        return intent;
    }

    /**
     * A null context or intent is skipped silently, and broadcast exceptions are logged rather
     * than thrown to the caller.
     */
    private static void send(Context context, Intent intent) {
        if (context != null && intent != null) {
            try {
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        }
    }

    /**
     * Builds the same action and "key" extra as createBCIntent, then merges the caller's bundle on
     * top; a "key" entry in the bundle would replace the event key.
     */
    public static void sendBroadcast(Context context, String key, Bundle bundle) {
        Intent intent = new Intent("local.notify");
        intent.putExtra("key", key);
        intent.putExtras(bundle);
        send(context, intent);
    }

    public static void notifyConversionTop(Context context, String sessionId, int top) {
        Intent intent = createBCIntent("key_conversion_top");
        intent.putExtra("value", sessionId);
        // The top flag is sent as an int under "value2".
        intent.putExtra("value2", top);
        send(context, intent);
    }
}
