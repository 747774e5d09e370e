/*
 * Forwards analytics events to a single pluggable provider: callers register an IStaticProvider
 * once, and onEvent, onEventPV and staticTcpActions hand their arguments on to it. Event and
 * page-view calls are silently dropped when the provider is unset, logging is disabled, the
 * context or args are null, or the required first argument is null.
 */
package jd.dd.waiter.util;

import android.content.Context;

import java.util.Map;

/**
 * 日志收集工具类
 */
public class StaticUtil {
    private static boolean isEnable = true;
    private static IStaticProvider staticProvider = null;

    public interface IStaticProvider {
        void sendLog(Context context, String category, String action, String label);

        void sendPvLog(Context context, String pageName, String pageParam);

        void sendTcpAction(Map<String, String> map);
    }

    public static void setEnable(boolean isEnable) {
        StaticUtil.isEnable = isEnable;
    }

    public static void setStaticProvider(IStaticProvider staticProvider) {
        StaticUtil.staticProvider = staticProvider;
    }

    /**
     * Maps one to three varargs onto category, action and label in that order, with missing ones
     * left null; zero or more than three arguments drop the event, e.g. onEvent(ctx, "chat",
     * "send") logs with a null label.
     */
    public static void onEvent(Context context, String... args) {
        if (context == null) return;
        if (args == null) return;
        if (staticProvider == null) return;
        if (!isEnable) return;
        String category = null;
        String action = null;
        String label = null;
        switch (args.length) {
            case 3:
                category = args[0];
                action = args[1];
                label = args[2];
                break;
            case 2:
                category = args[0];
                action = args[1];
                break;
            case 1:
                category = args[0];
                break;
            default:
                return;
        }
        if (category == null) return;
        staticProvider.sendLog(context, category, action, label);
    }

    public static void onEventPV(Context context, String... args) {
        if (context == null) return;
        if (args == null) return;
        if (staticProvider == null) return;
        if (!isEnable) return;
        String pageName = null;
        String pageParam = null;
        switch (args.length) {
            case 2:
                pageName = args[0];
                pageParam = args[1];
                break;
            case 1:
                pageName = args[0];
                break;
            default:
                return;
        }
        if (pageName == null) return;
        staticProvider.sendPvLog(context, pageName, pageParam);
    }

    /**
     * Unlike the other two senders, this one ignores the enable flag and passes even a null map
     * straight to the provider.
     */
    public static void staticTcpActions(Map<String, String> map) {
        if (staticProvider != null) {
            staticProvider.sendTcpAction(map);
        }
    }
}
