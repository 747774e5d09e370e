/*
 * Declares the binding for flutter_activity_test and exposes its FrameLayout as flutterContent,
 * which the constructor sets once from the view handed in by the generated subclass.
 */
package com.ralrarix.smart.flutter.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FlutterActivityTestBinding extends ViewDataBinding {

  protected FlutterActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout flutterContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flutterContent = flutterContent;
  }

    @NonNull
  public final FrameLayout flutterContent;

  
}
