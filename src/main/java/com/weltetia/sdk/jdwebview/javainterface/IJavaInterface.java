package com.weltetia.sdk.jdwebview.javainterface;

/**
 * An object handed to the web view as a JavaScript interface. The page reaches it under the name
 * returned by getName(), for example window.JDWebView.
 */
public interface IJavaInterface {

    String getName();
}
