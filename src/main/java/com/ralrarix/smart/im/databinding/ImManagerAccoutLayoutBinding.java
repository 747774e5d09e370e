package com.ralrarix.smart.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of im_manager_accout_layout: no variables, no views with an id.
 */
public abstract class ImManagerAccoutLayoutBinding extends ViewDataBinding {

  protected ImManagerAccoutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
