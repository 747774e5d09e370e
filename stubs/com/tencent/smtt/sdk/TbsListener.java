// Stand-in for the Tencent X5 web view SDK (TBS): progress of the X5 core download/install. The
// stand-in never downloads a core, so these are never called.
package com.tencent.smtt.sdk;

public interface TbsListener {

    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
