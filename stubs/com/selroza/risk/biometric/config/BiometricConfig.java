// Stand-in for the risk SDK's collection settings (com.selroza.risk.biometric.config), which no
// registry serves: which installed apps to list, with or without labels, how often labels are
// loaded (percent) and how many apps at most.
package com.selroza.risk.biometric.config;

public class BiometricConfig {

    private final boolean collectSystemApp;
    private final boolean collectSystemAppLabel;
    private final boolean collectNonSystemApp;
    private final boolean collectNonSystemAppLabel;
    private final int appLabelSampleRate;
    private final int appListSampleRate;
    private final int maxAppCount;

    public BiometricConfig(boolean collectSystemApp, boolean collectSystemAppLabel, boolean collectNonSystemApp,
                           boolean collectNonSystemAppLabel, int appLabelSampleRate, int appListSampleRate, int maxAppCount) {
        this.collectSystemApp = collectSystemApp;
        this.collectSystemAppLabel = collectSystemAppLabel;
        this.collectNonSystemApp = collectNonSystemApp;
        this.collectNonSystemAppLabel = collectNonSystemAppLabel;
        this.appLabelSampleRate = appLabelSampleRate;
        this.appListSampleRate = appListSampleRate;
        this.maxAppCount = maxAppCount;
    }

    public boolean isCollectSystemApp() {
        return collectSystemApp;
    }

    public boolean isCollectSystemAppLabel() {
        return collectSystemAppLabel;
    }

    public boolean isCollectNonSystemApp() {
        return collectNonSystemApp;
    }

    public boolean isCollectNonSystemAppLabel() {
        return collectNonSystemAppLabel;
    }

    public int getAppLabelSampleRate() {
        return appLabelSampleRate;
    }

    public int getAppListSampleRate() {
        return appListSampleRate;
    }

    public int getMaxAppCount() {
        return maxAppCount;
    }
}
