package com.weltetia.sdk.jdwebview.presenter;

import android.app.Activity;

import com.weltetia.sdk.jdwebview.ui.IJDWebView;

/**
 * What a JS bridge needs from the presenter: the web view to answer into and its activity.
 */
public interface IWebPresenter {

    Activity getActivity();

    IJDWebView getJDWebView();
}
