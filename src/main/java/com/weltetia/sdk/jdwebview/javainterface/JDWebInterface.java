/*
 * Parses JSON requests from page JavaScript, keeps each request's callback name keyed by its
 * businessType in a synchronized map, and passes the businessType and params to the delegator.
 * Later, callback() looks up that name, turns the result into a string through WebResult and sends
 * it to the presenter's web view on the main thread. Requests that arrive before setDelegator is
 * called are dropped.
 */
package com.weltetia.sdk.jdwebview.javainterface;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.weltetia.sdk.jdwebview.presenter.IWebPresenter;
import com.weltetia.sdk.jdwebview.utils.Log;
import com.weltetia.sdk.jdwebview.utils.ThreadUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JS与原生交互接口
 */
public class JDWebInterface implements IJavaInterface {
    private JDJSDelegator mDelegator;
    private final String BUSINESS_TYPE = "businessType";
    private final String CALLBACK_NAME = "callBackName";
    private final String PARAMS = "params";
    private IWebPresenter webPresenter;
    /**
     * Holds one callback name per businessType, so a second request of the same type replaces the
     * first name; entries are never removed.
     */
    private Map<String, String> callBackStacks = Collections.synchronizedMap(new HashMap<String, String>());
    private static final String TAG = "JDWebInterface";
    /**
     * Bound to the main looper so results reach the web view on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public JDWebInterface(IWebPresenter webPresenter) {
        this.webPresenter = webPresenter;
    }

    public void setDelegator(JDJSDelegator delegator) {
        this.mDelegator = delegator;
    }

    @JavascriptInterface
    public void asyncToNative(String json) {
        JSONObject jsonObject = null;
        // Malformed JSON, or a params value that is not an object, throws here and is only logged.
        try {
            jsonObject = new JSONObject(json);
            String businessType = null;
            if (jsonObject.has(BUSINESS_TYPE)) {
                businessType = jsonObject.getString(BUSINESS_TYPE);
            }
            String callBackName = null;
            if (jsonObject.has(CALLBACK_NAME)) {
                callBackName = jsonObject.getString(CALLBACK_NAME);
            }
            JSONObject params = null;
            if (jsonObject.has(PARAMS)) {
                params = jsonObject.getJSONObject(PARAMS);
            }
            // A callback name is stored only when it is non-empty, so a request without one keeps
            // any earlier name for that type.
            if (!TextUtils.isEmpty(businessType) && mDelegator != null) {
                if (!TextUtils.isEmpty(callBackName) ) {
                    callBackStacks.put(businessType, callBackName);
                }
                mDelegator.asyncToNative(businessType, params);
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    public void callback(String businessType, String resultCode, Object data) {
        // With no stored entry this is null, and the null is still passed to sendResult.
        final String callBackName = this.callBackStacks.get(businessType);
        final String result = WebResult.stringifyJsonData(resultCode, data, "");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                WebResult.sendResult(webPresenter.getJDWebView(), callBackName, result);
            }
        };
        // Runs at once on the main thread and is posted otherwise, so sendResult always runs on
        // the main thread.
        if (ThreadUtil.isMainThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public String getName() {
        return "JDWebView";
    }
}
