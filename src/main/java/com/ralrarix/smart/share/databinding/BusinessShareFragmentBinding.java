/*
 * Abstract binding for the share fragment layout; it declares no views or variables and only
 * forwards its constructor arguments.
 */
package com.ralrarix.smart.share.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BusinessShareFragmentBinding extends ViewDataBinding {
  protected BusinessShareFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
