/*
 * Declares the view-holding base for a numeric keypad layout that has both a point key and an OK
 * key. The six public final fields expose the keypad's views. A subclass locates those views and
 * fills the fields once through the protected constructor, after which callers reach the buttons
 * directly through the fields.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SecurityBaseNumberPointCanFinishBinding extends ViewDataBinding {
  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton hideButton;

  @NonNull
  public final LinearLayout keyboardButtons;

  @NonNull
  public final FrameLayout okLayout;

  @NonNull
  public final ImageButton pointButton;

  /**
   * The subclass passes in views it has already found; each is stored once, and _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected SecurityBaseNumberPointCanFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button okButton, ImageButton deleteButton, ImageButton hideButton,
      LinearLayout keyboardButtons, FrameLayout okLayout, ImageButton pointButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
    this.deleteButton = deleteButton;
    this.hideButton = hideButton;
    this.keyboardButtons = keyboardButtons;
    this.okLayout = okLayout;
    this.pointButton = pointButton;
  }
}
