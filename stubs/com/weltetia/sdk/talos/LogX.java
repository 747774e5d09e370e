// Stand-in for the maker's log-upload SDK (Talos LogX), which no registry serves. A plain
// stand-in: it records and uploads nothing.
package com.weltetia.sdk.talos;

public class LogX {

    private LogX() {
    }

    public static void init(LogXConfig config) {
    }

    public static void setDeviceId(String deviceId) {
    }

    public static void setUserId(String userId) {
    }
}
