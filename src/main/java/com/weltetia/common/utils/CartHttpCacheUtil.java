package com.weltetia.common.utils;

import android.view.ViewGroup;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * Sends the cart's requests of one screen (model group) with the settings the cart controller
 * gives it: the host, whether the user is told of failures, whether the loading state shows (in
 * the loading container), the queue listener.
 */
public class CartHttpCacheUtil {

    public boolean needError;
    public boolean isUseLocalCookie;
    public boolean isNotifyUser;
    public String host;
    /** Show the loading state while a request runs. */
    public boolean isProduct;
    public JDGetWayQueueTools.OnQueueCancelListener cancelListener;

    private ViewGroup loadingContainer;

    public void setLoadingContainer(ViewGroup loadingContainer) {
        this.loadingContainer = loadingContainer;
    }

    /** Sends functionId with params (JSON text) through httpGroup; listener hears of the reply. */
    public void addUseCache(IMyActivity myActivity, HttpGroup httpGroup, String functionId, String params,
                            HttpGroup.OnCommonListener listener) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId(functionId);
        httpSetting.setHost(host);
        httpSetting.setJsonParams(JsonParser.parseParamsJsonFromString(params));
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setNotifyUser(isNotifyUser);
        httpSetting.setEffect(isProduct ? 1 : 0);
        httpSetting.setProgressBarRootLayout(loadingContainer);
        httpSetting.setListener(listener);
        httpGroup.add(httpSetting);
    }
}
