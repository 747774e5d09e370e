// Stand-in for the Tencent X5 web view SDK (TBS): the SDK's set-up. No X5 core is ever loaded:
// every web view runs on Android's own android.webkit core, so the TBS version is 0 and
// initX5Environment reports at once that the system core is in use.
package com.tencent.smtt.sdk;

import android.content.Context;

import com.tencent.smtt.utils.TbsLogClient;

import java.util.Map;

public class QbSdk {

    private static boolean forceSysWebView = false;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean useX5);
    }

    private QbSdk() {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    public static void setTbsLogClient(TbsLogClient client) {
    }

    public static void setTbsListener(TbsListener listener) {
    }

    public static void forceSysWebView() {
        forceSysWebView = true;
    }

    public static void unForceSysWebView() {
        forceSysWebView = false;
    }

    /** The version of the X5 core in use: 0, no core is installed. */
    public static int getTbsVersion(Context context) {
        return 0;
    }

    /** The version of this SDK: 0 for the stand-in. */
    public static int getTbsSdkVersion() {
        return 0;
    }

    public static boolean isTbsCoreInited() {
        return false;
    }
}
