/*
 * Abstract binding type for the download-file fragment layout; it exposes no views or variables
 * and only passes its constructor arguments to ViewDataBinding.
 */
package com.ralrarix.smart.adapter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AdapterDownloadFileFragmentBinding extends ViewDataBinding {

  protected AdapterDownloadFileFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
