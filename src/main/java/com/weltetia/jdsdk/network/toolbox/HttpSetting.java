package com.weltetia.jdsdk.network.toolbox;

import android.view.ViewGroup;

import com.jd.framework.json.JDJSONObject;

import org.json.JSONObject;

/**
 * One request handed to an HttpGroup (HttpGroup.add): the gateway function it calls, its JSON
 * parameters and its listener, and how it is shown (notifyUser: tell the user of a failure;
 * effect 1: show the loading state in progressBarRootLayout).
 */
public class HttpSetting {

    private String functionId;
    private String host;
    private String jsonParams = "{}";
    private boolean notifyUser;
    private boolean onTouchEvent = true;
    private int effect;
    private boolean useFastJsonParser;
    private HttpGroup.HttpTaskListener listener;
    private ViewGroup progressBarRootLayout;

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getJsonParams() {
        return jsonParams;
    }

    public void setJsonParams(JSONObject params) {
        this.jsonParams = params == null ? "{}" : params.toString();
    }

    public void setJsonParams(JDJSONObject params) {
        this.jsonParams = params == null ? "{}" : params.toString();
    }

    /** Adds one parameter to the JSON parameters. */
    public void putJsonParam(String key, Object value) {
        try {
            JSONObject params = new JSONObject(jsonParams);
            params.put(key, value);
            jsonParams = params.toString();
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Whether the screen takes touches while the request runs (its loading state blocks them when false). */
    public void setOnTouchEvent(boolean onTouchEvent) {
        this.onTouchEvent = onTouchEvent;
    }

    public void setNotifyUser(boolean notifyUser) {
        this.notifyUser = notifyUser;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    /** The reply is read as a JDJSONObject (HttpResponse.getFastJsonObject). */
    public void setUseFastJsonParser(boolean useFastJsonParser) {
        this.useFastJsonParser = useFastJsonParser;
    }

    public HttpGroup.HttpTaskListener getListener() {
        return listener;
    }

    public void setListener(HttpGroup.HttpTaskListener listener) {
        this.listener = listener;
    }

    public void setProgressBarRootLayout(ViewGroup progressBarRootLayout) {
        this.progressBarRootLayout = progressBarRootLayout;
    }
}
