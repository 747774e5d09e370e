package com.ralrarix.smart.webview.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of webview_base_fragment: no variables, the views with an id: containerLayout.
 */
public abstract class WebviewBaseFragmentBinding extends ViewDataBinding {
  public final android.widget.FrameLayout containerLayout;

  protected WebviewBaseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
  }
}
