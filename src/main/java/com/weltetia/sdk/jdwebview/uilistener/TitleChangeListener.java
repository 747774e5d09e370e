package com.weltetia.sdk.jdwebview.uilistener;

/**
 * Told the page title whenever the web view receives one or a page finishes.
 */
public interface TitleChangeListener {

    void onTitleChange(String title);
}
