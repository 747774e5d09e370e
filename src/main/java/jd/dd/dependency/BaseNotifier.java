/*
 * Looks up the system NotificationManager once, in the constructor, and forwards cancel and
 * cancelAll to it. Here notify does nothing, so posting a notification needs a subclass that
 * overrides it.
 */
package jd.dd.dependency;

import android.app.NotificationManager;
import android.content.Context;

public class BaseNotifier implements INotifier {
    protected NotificationManager notificationManager;
    protected Context context;

    public BaseNotifier(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void notify(String userId, int msgId, String title, String subtitle, long when, boolean isAlert, String type) {
    }

    @Override
    public void cancel(int id) {
        // The null check covers a context that returns no notification service, so cancelling then
        // does nothing instead of throwing.
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
    }

    @Override
    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    @Override
    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
