package com.weltetia.sdk.jdwebview.javainterface;

import org.json.JSONObject;

/**
 * Receives the calls a page makes through a JS bridge: the business type and its params (null
 * when the page sent none).
 */
public interface JDJSDelegator {

    void asyncToNative(String type, JSONObject data);
}
