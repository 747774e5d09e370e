package com.weltetia.jdsdk.network.toolbox;

/**
 * A screen's own HttpGroup, given up when the screen is destroyed (destory()); after that
 * getHttpGroup() returns null.
 */
public class HttpGroupWithNPS {

    private HttpGroup httpGroup = new HttpGroup(new HttpGroupSetting());

    public HttpGroup getHttpGroup() {
        return httpGroup;
    }

    public void destory() {
        if (httpGroup != null) {
            httpGroup.clear();
            httpGroup = null;
        }
    }
}
