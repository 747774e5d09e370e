/*
 * Gives typed access to the selection-list dialog layout. Its only bound view is the RecyclerView,
 * and it has no variables to set. The inflate and bind factories create the concrete subclass
 * through ViewDataBinding, and callers work with recyclerView directly.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.R;

/**
 * Binding of create_product_select_list_dialog (written in the form of the generated bindings).
 */
public abstract class CreateProductSelectListDialogBinding extends ViewDataBinding {
  /**
   * Taken from index 1 of the mapped views and assigned once in the constructor.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected CreateProductSelectListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot false, a non-null root supplies only layout parameters and the returned view
   * stays detached.
   */
  @NonNull
  public static CreateProductSelectListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CreateProductSelectListDialogBinding>inflateInternal(inflater, R.layout.create_product_select_list_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent, so the inflated root has no layout parameters from a container.
   */
  @NonNull
  public static CreateProductSelectListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CreateProductSelectListDialogBinding>inflateInternal(inflater, R.layout.create_product_select_list_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout using the default binding component.
   */
  public static CreateProductSelectListDialogBinding bind(@NonNull View view) {
    return (CreateProductSelectListDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.create_product_select_list_dialog);
  }
}
