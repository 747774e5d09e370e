package com.weltetia.jdsdk.network.toolbox;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of requests that share one HttpGroupSetting. A request added to the group is sent at
 * once to the app's color gateway (its function id and JSON parameters); the listener of its
 * HttpSetting gets onReady (OnCommonListener) or onStart (OnAllListener) before it goes out, then
 * onEnd with the reply or onError, on a network thread.
 */
public class HttpGroup {

    private final HttpGroupSetting httpGroupSetting;

    private final List<HttpSetting> httpSettings = new ArrayList<HttpSetting>();

    public HttpGroup(HttpGroupSetting httpGroupSetting) {
        this.httpGroupSetting = httpGroupSetting;
    }

    public HttpGroupSetting getHttpGroupSetting() {
        return httpGroupSetting;
    }

    /**
     * Adds a request to the group and sends it when it names a function.
     */
    public synchronized void add(HttpSetting httpSetting) {
        if (httpSetting != null) {
            httpSettings.add(httpSetting);
            if (httpSetting.getFunctionId() != null) {
                GatewayRequest.send(this, httpSetting);
            }
        }
    }

    /**
     * Drops the requests of the group; those still running no longer report to their listeners.
     */
    synchronized void clear() {
        httpSettings.clear();
    }

    /** Whether httpSetting is still a request of this group (not cleared). */
    synchronized boolean holds(HttpSetting httpSetting) {
        return httpSettings.contains(httpSetting);
    }

    /** Done: the request leaves the group. */
    synchronized void remove(HttpSetting httpSetting) {
        httpSettings.remove(httpSetting);
    }

    /** A listener of a request (HttpSetting.setListener). */
    public interface HttpTaskListener {
    }

    /** Told when a request is about to go out, of its reply and of its failure. */
    public interface OnCommonListener extends HttpTaskListener {
        void onEnd(HttpResponse httpResponse);

        void onError(HttpError httpError);

        void onReady(HttpSettingParams httpSettingParams);
    }

    /** Told when a request starts, of its progress, its reply and its failure. */
    public interface OnAllListener extends HttpTaskListener {
        void onStart();

        void onProgress(int max, int progress);

        void onEnd(HttpResponse httpResponse);

        void onError(HttpError httpError);
    }

    /** An OnAllListener that a caller writes for one request. */
    public interface CustomOnAllListener extends OnAllListener {
    }

    /** What a request is about to send: its function id and parameters. */
    public static class HttpSettingParams {

        private final HttpSetting httpSetting;

        HttpSettingParams(HttpSetting httpSetting) {
            this.httpSetting = httpSetting;
        }

        public HttpSetting getHttpSetting() {
            return httpSetting;
        }
    }
}
