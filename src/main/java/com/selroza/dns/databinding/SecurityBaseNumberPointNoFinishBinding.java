/*
 * Declares the view-holding base for a numeric keypad layout without an OK key. A subclass locates
 * the views and passes the delete key, the hide key and the button container once through the
 * protected constructor into these final fields.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SecurityBaseNumberPointNoFinishBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageButton hideButton;

  /**
   * Stores each view once; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected SecurityBaseNumberPointNoFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton deleteButton, LinearLayout buttonLayout,
      ImageButton hideButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.buttonLayout = buttonLayout;
    this.hideButton = hideButton;
  }
}
