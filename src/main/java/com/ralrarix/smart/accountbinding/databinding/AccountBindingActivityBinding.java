/*
 * Abstract binding for the account_binding_activity layout; it holds the bindable viewModel field
 * and only forwards its constructor arguments to ViewDataBinding.
 */
package com.ralrarix.smart.accountbinding.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel;

public abstract class AccountBindingActivityBinding extends ViewDataBinding {
  @Bindable
  protected AccountBindingViewModel viewModel;

  protected AccountBindingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
