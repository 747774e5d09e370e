/*
 * Contract for posting and cancelling notifications, with shared id constants. ID_NOTIFY_MSG works
 * out to 1000 + 1000 = 2000, which keeps it apart from ID_UNREAD_MSG.
 */
package jd.dd.dependency;

import android.app.NotificationManager;
import android.content.Context;

public interface INotifier {
    public static final int ID_NOTIFICATION = 0x244;

    public static final int ID_UNREAD_MSG = 1000;
    public static final int ID_NOTIFY_MSG = ID_UNREAD_MSG + 1000;
    public void notify(String userId, int msgId, String title, String subtitle, long when, boolean isAlert, String type);
    public void cancel(int id);
    public void cancelAll();
    public NotificationManager getNotificationManager();
    public Context getContext();
}
