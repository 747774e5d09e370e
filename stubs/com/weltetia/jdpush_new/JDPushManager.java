// Stand-in for the push service SDK (com.weltetia.jdpush_new), which no registry serves. Plain:
// no connection to a push server is made, nothing is reported or bound, and no device token or
// message ever arrives. It only keeps whether the app asked it to start (registerPush) and has
// not disconnected since (isStart).
package com.weltetia.jdpush_new;

import android.content.Context;

public class JDPushManager {

    private static volatile boolean started;

    private JDPushManager() {
    }

    public static void registerPush(Context context) {
        started = true;
    }

    public static boolean isStart() {
        return started;
    }

    public static void reConnect(Context context) {
        started = true;
    }

    public static void disConnect(Context context) {
        started = false;
    }

    public static void isConnected(Context context) {
    }

    public static void registerJdDt(Context context) {
    }

    public static void registDevToken(Context context, int model, String token) {
    }

    public static void bindClientId(Context context, String clientId) {
    }

    public static void bindClientId(Context context, int model, String clientId, String deviceToken) {
    }

    public static void unBindClientId(Context context, String clientId) {
    }

    public static void unBindClientId(Context context, int model, String clientId, String deviceToken) {
    }

    public static void recordOpenPushInfo(Context context, String message) {
    }
}
