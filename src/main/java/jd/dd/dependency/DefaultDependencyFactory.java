package jd.dd.dependency;

import android.app.NotificationManager;
import android.content.Context;

import jd.dd.DDApp;

/**
 * Defaults of the core's dependencies.
 */
public class DefaultDependencyFactory {

    /**
     * A notifier that posts nothing (as BaseNotifier) and cancels through the system notification
     * manager. It reaches the application when used, so it can be made before DDApp is set up.
     */
    public static INotifier createDefaultNotifier() {
        return new INotifier() {
            @Override
            public void notify(String userId, int msgId, String title, String subtitle, long when, boolean isAlert, String type) {
            }

            @Override
            public void cancel(int id) {
                NotificationManager manager = getNotificationManager();
                if (manager != null) {
                    manager.cancel(id);
                }
            }

            @Override
            public void cancelAll() {
                NotificationManager manager = getNotificationManager();
                if (manager != null) {
                    manager.cancelAll();
                }
            }

            @Override
            public NotificationManager getNotificationManager() {
                Context context = getContext();
                return context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }

            @Override
            public Context getContext() {
                return DDApp.getApplication();
            }
        };
    }
}
