/*
 * Turns core notifications into an in-process local broadcast. Each notify call packs its
 * arguments into a NoticeMessage and sends it with DD_NOTICE_ACTION. Only receivers registered
 * through LocalBroadcastManager for that action receive it.
 */
package jd.dd.waiter;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import jd.dd.dependency.BaseNotifier;
import jd.dd.waiter.entities.NoticeMessage;

public class Notifier extends BaseNotifier {
    /**
     * A receiver registers for this action and reads the notice under DD_NOTICE_DATA and the
     * new-task flag under DD_IS_NEW_TASK.
     */
    public static final String DD_NOTICE_ACTION = "jd.dd.waiter.android.intent.DD_SDK_NOTICE";
    public static final String DD_NOTICE_DATA = "notice_data";
    public static final String DD_IS_NEW_TASK = "is_new_task";

    public Notifier(Context context) {
        super(context);
    }

    @Override
    public void notify(String myPin, int id, String title, String message, long originTime, boolean isNewTask, String bizdata) {
        sendNotify(myPin, id, title, message, originTime, isNewTask, bizdata);
    }

    private void sendNotify(String myPin, int id, String title, String message, long originTime, boolean isNewTask, String bizdata) {
        Intent intent = new Intent();
        intent.setAction(DD_NOTICE_ACTION);
        NoticeMessage notice = new NoticeMessage();
        notice.uid = myPin;
        notice.id = id;
        notice.title = title;
        notice.message = message;
        notice.unreadMsgCount = originTime;
        notice.bizdata = bizdata;
        intent.putExtra(DD_NOTICE_DATA, notice);
        // isNewTask travels as a separate boolean extra rather than inside the NoticeMessage.
        intent.putExtra(DD_IS_NEW_TASK, isNewTask);
        // context is inherited from BaseNotifier.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
