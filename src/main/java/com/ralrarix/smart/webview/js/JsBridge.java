/*
 * Receives JSON messages from page script, hands their business type and params to a delegator,
 * and later answers the page through the callback name recorded for that business type.
 * asyncToNative stores callback names and callBackToJs reads them, so a reply only finds a name
 * after a request of that type supplied one. Replies are always delivered on the main thread.
 */
package com.ralrarix.smart.webview.js;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ralrarix.smart.base.common.log.LogUtils;
import com.weltetia.sdk.jdwebview.javainterface.IJavaInterface;
import com.weltetia.sdk.jdwebview.javainterface.JDJSDelegator;
import com.weltetia.sdk.jdwebview.javainterface.JDWebInterface;
import com.weltetia.sdk.jdwebview.javainterface.WebResult;
import com.weltetia.sdk.jdwebview.presenter.IWebPresenter;
import com.weltetia.sdk.jdwebview.utils.Log;
import com.weltetia.sdk.jdwebview.utils.ThreadUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * <js, java> 简易通路
 */

public class JsBridge implements IJavaInterface {
    private static final String TAG = JDWebInterface.class.getSimpleName();
        /**
         * Maps business type to script callback name. A later request of the same type overwrites
         * the earlier name, so overlapping requests of one type share the newest callback. The map
         * is synchronized because script calls and replies can arrive on different threads.
         */
        private Map<String, String> callbackNames = Collections.synchronizedMap(new HashMap<>());
    private JDJSDelegator delegator;
    private IWebPresenter presenter;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridge(IWebPresenter webPresenter) {
        presenter = webPresenter;
    }

    public void setDelegator(JDJSDelegator delegator) {
        this.delegator = delegator;
    }

    //js调用native方法
    @JavascriptInterface
    public void asyncToNative(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String businessType = null;
            String callBackName = null;
            JSONObject params = null;
            if (jsonObject.has("businessType")) {
                businessType = jsonObject.getString("businessType");
            }
            if (jsonObject.has("callBackName")) {
                callBackName = jsonObject.getString("callBackName");
            }
            if (jsonObject.has("params")) {
                params = jsonObject.getJSONObject("params");
            }
            // Both a non-empty businessType and a set delegator are required, otherwise the
            // message is dropped silently. For example,
            // {"businessType":"pay","callBackName":"cb1"} stores pay→cb1 and forwards "pay" with
            // params null.
            if(!TextUtils.isEmpty(businessType)&&delegator!=null){
                // An empty callBackName leaves any name stored earlier for this type in place
                // rather than clearing it.
                if (!TextUtils.isEmpty(callBackName)) {
                    this.callbackNames.put(businessType, callBackName);
                }
                delegator.asyncToNative(businessType, params);
            }

        } catch (Exception e) {
            // Malformed JSON, or a params value that is not an object, ends up here and is only
            // logged.
            Log.d(TAG, e.getMessage());
        }
    }

    public void callBackToJs(String businessType, String status, Object data) {
        // Null when no request of this type supplied a callback name. The entry is not removed, so
        // later replies for the type reuse it.
        String callbackName = this.callbackNames.get(businessType);
        final String dataJsonString = JsonResponse.buildResponse(status, data, "");
        LogUtils.log("dataJsonString = "+dataJsonString);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                WebResult.sendResult(presenter.getJDWebView(), callbackName, dataJsonString);
            }
        };
        // sendResult uses the WebView, which must be touched on the main thread, so calls from
        // other threads are posted to the main looper.
        if(ThreadUtil.isMainThread()){
            runnable.run();
        }else{
            //主线程进行回调
            mainHandler.post(runnable);
        }
    }


    @Override
    public String getName() {
        return "JDWebView";
    }
}
