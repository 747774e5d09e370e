package com.weltetia.sdk.jdwebview.javainterface;

import android.text.TextUtils;

import com.weltetia.sdk.jdwebview.ui.IJDWebView;
import com.weltetia.sdk.jdwebview.utils.Log;

import org.json.JSONObject;

/**
 * Builds the reply to a bridge call and hands it back to the page.
 */
public class WebResult {

    private static final String TAG = "WebResult";

    /**
     * Returns {"status": code, "data": data, "msg": msg} as JSON text. Maps, lists, arrays, JSON
     * values and primitives go in as JSON; any other object as its toString(). Null fields are
     * left out.
     */
    public static String stringifyJsonData(String code, Object data, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.putOpt("status", code);
            Object wrapped = JSONObject.wrap(data);
            result.putOpt("data", wrapped == null && data != null ? data.toString() : wrapped);
            result.putOpt("msg", msg);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result.toString();
    }

    /**
     * Calls the page's function named callBackName with the result JSON as one string argument,
     * e.g. javascript:onScan("{\"status\":\"1\",...}"). Without a view or a name nothing is sent.
     */
    public static void sendResult(IJDWebView webView, String callBackName, String result) {
        if (webView == null || TextUtils.isEmpty(callBackName)) {
            Log.d(TAG, "no web view or callback name, result dropped: " + result);
            return;
        }
        webView.injectJs(callBackName + "(" + JSONObject.quote(result) + ")", 0);
    }
}
