package com.ralrarix.smart.login.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of login_exit_accout_layout: the layout binds no variable, so there is nothing beyond the root view.
 */
public abstract class LoginExitAccoutLayoutBinding extends ViewDataBinding {

  protected LoginExitAccoutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
