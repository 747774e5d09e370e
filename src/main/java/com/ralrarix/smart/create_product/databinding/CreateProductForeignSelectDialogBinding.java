/*
 * Binding type for a dialog layout whose only named view is a RecyclerView, held in a final field
 * set once by the constructor.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CreateProductForeignSelectDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected CreateProductForeignSelectDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
