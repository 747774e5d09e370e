package com.weltetia.jdsdk.network.toolbox;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of requests that share one HttpGroupSetting.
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
     * Adds a request to the group.
     */
    public synchronized void add(HttpSetting httpSetting) {
        if (httpSetting != null) {
            httpSettings.add(httpSetting);
        }
    }

    /**
     * Drops the requests of the group.
     */
    synchronized void clear() {
        httpSettings.clear();
    }
}
