/*
 * Base binding type for webview_base_activity; it exposes the container FrameLayout as
 * webViewContainer and hands the component, root and field count to ViewDataBinding. The field is
 * final, so it is set once here and never reassigned.
 */
package com.ralrarix.smart.webview.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of webview_base_activity: no variables, the views with an id: webViewContainer.
 */
public abstract class WebviewBaseActivityBinding extends ViewDataBinding {
  public final android.widget.FrameLayout webViewContainer;

  protected WebviewBaseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webViewContainer = webViewContainer;
  }
}
