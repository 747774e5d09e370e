/*
 * Base type of the user_progress_fragment binding; it declares no fields and passes its arguments
 * to ViewDataBinding.
 */
package com.ralrarix.smart.user_progress.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of user_progress_fragment: no variables.
 */
public abstract class UserProgressFragmentBinding extends ViewDataBinding {

  protected UserProgressFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }
}
