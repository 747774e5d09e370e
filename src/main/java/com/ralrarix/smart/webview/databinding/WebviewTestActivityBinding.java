/*
 * Holds the three widgets of webview_test_activity, a switch, an edit text and a text view, as
 * final public fields set once from the constructor; ViewDataBinding receives the component, root
 * and field count.
 */
package com.ralrarix.smart.webview.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of webview_test_activity: no variables, the views with an id: accountSwitch, editText, tvSure.
 */
public abstract class WebviewTestActivityBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.SwitchCompat accountSwitch;

  public final com.ralrarix.smart.base.widget.font.PingfangEditText editText;

  public final com.ralrarix.smart.base.widget.font.PingfangRegularTextview tvSure;

  protected WebviewTestActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.SwitchCompat accountSwitch,
      com.ralrarix.smart.base.widget.font.PingfangEditText editText,
      com.ralrarix.smart.base.widget.font.PingfangRegularTextview tvSure) {
    // The superclass is constructed before the fields are assigned, so they are still null until
    // this constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSwitch = accountSwitch;
    this.editText = editText;
    this.tvSure = tvSure;
  }
}
