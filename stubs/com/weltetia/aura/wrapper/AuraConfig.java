// Stand-in for the maker's "Aura" plug-in bundle framework, which no registry serves. A plain
// stand-in: the switches are kept, nothing reads them.
package com.weltetia.aura.wrapper;

public class AuraConfig {

    private static boolean debugBuildConfig;
    private static boolean logEnabled;
    private static boolean enabled;

    private AuraConfig() {
    }

    public static void setIsDebugBuildConfig(boolean debug) {
        debugBuildConfig = debug;
    }

    public static void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
