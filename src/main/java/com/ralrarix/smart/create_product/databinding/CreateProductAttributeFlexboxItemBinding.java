/*
 * Declares the binding for the attribute flexbox item layout, holding one bindable
 * AttributeItemBean that subclasses write through setItem. Its static inflate methods build it
 * from R.layout.create_product_attribute_flexbox_item.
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
import com.ralrarix.smart.create_product.data.AttributeItemBean;

public abstract class CreateProductAttributeFlexboxItemBinding extends ViewDataBinding {

  @NonNull
  public static CreateProductAttributeFlexboxItemBinding inflate(
    @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passes the default component from DataBindingUtil, which is null unless one has been
    // installed there.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateProductAttributeFlexboxItemBinding inflate(
    @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent,
      @Nullable final Object component) {
    // inflateInternal inflates the layout into parent, attaching it only when attachToParent is
    // true, and returns the binding object created for it.
    return ViewDataBinding
      .<CreateProductAttributeFlexboxItemBinding>inflateInternal(inflater, R.layout.create_product_attribute_flexbox_item, parent, attachToParent, component);
  }

  public abstract void setItem(@Nullable AttributeItemBean item);

  protected CreateProductAttributeFlexboxItemBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected AttributeItemBean item;
  public AttributeItemBean getItem() {
    return item;
  }
}
