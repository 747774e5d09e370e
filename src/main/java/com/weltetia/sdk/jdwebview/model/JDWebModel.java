package com.weltetia.sdk.jdwebview.model;

/**
 * Plain holder of the page URL and the user agent text to add.
 */
public class JDWebModel implements IWebModel {

    private String url;
    private String ua;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    @Override
    public String getClientUa() {
        return ua;
    }
}
