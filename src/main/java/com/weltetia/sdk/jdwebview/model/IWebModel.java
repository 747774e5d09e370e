package com.weltetia.sdk.jdwebview.model;

/**
 * The data a page is opened with.
 */
public interface IWebModel {

    /**
     * Text put in front of the web view's own user agent.
     */
    String getClientUa();
}
