package com.weltetia.jdsdk.network.toolbox;

import android.view.ViewGroup;

import com.weltetia.common.frame.IMyActivity;

/**
 * The settings of an HttpGroup: the screen its requests work for and the layout that holds their
 * progress bar.
 */
public class HttpGroupSetting {

    private IMyActivity myActivity;

    private ViewGroup progressBarRootLayout;

    public void setMyActivity(IMyActivity myActivity) {
        this.myActivity = myActivity;
    }

    public void setProgressBarRootLayout(ViewGroup progressBarRootLayout) {
        this.progressBarRootLayout = progressBarRootLayout;
    }
}
