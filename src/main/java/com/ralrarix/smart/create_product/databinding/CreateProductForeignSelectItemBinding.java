/*
 * Binding type for one row of the foreign select list, holding an AddressBean and a nullable
 * Boolean selection flag as bindable state. The concrete binding implements the setters, marking
 * each value dirty and rebinding; the getters return the stored values as given.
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
import com.ralrarix.smart.create_product.data.AddressBean;

public abstract class CreateProductForeignSelectItemBinding extends ViewDataBinding {
  @Bindable
  protected AddressBean mItem;

  /**
   * Boxed so it can be null; the concrete binding treats null as not selected.
   */
  @Bindable
  protected Boolean mSelected;

  protected CreateProductForeignSelectItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable AddressBean item);

  public abstract void setSelected(@Nullable Boolean selected);

  @NonNull
  public static CreateProductForeignSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateProductForeignSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates create_product_foreign_select_item by resource id and returns its binding.
    return ViewDataBinding.<CreateProductForeignSelectItemBinding>inflateInternal(inflater, R.layout.create_product_foreign_select_item, root, attachToRoot, component);
  }
  public Boolean getSelected() {
    return mSelected;
  }
  public AddressBean getItem() {
    return mItem;
  }
}
