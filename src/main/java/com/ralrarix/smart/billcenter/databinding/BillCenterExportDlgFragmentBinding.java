/*
 * Declares a binding for the export dialog layout with no view fields and no variables. It only
 * passes the component, root view and field count to ViewDataBinding.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BillCenterExportDlgFragmentBinding extends ViewDataBinding {

  protected BillCenterExportDlgFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
