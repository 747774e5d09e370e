/*
 * Declares the binding for the attribute group layout, which exposes its FlexboxLayout as a public
 * field and holds one bindable AttributeBean written through setItem. Its static inflate methods
 * build it from R.layout.create_product_attribute_item, and the three-argument form uses the
 * default binding component.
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

import com.google.android.flexbox.FlexboxLayout;
import com.ralrarix.smart.create_product.R;
import com.ralrarix.smart.create_product.data.AttributeBean;

public abstract class CreateProductAttributeItemBinding extends ViewDataBinding {

  @NonNull
  public static CreateProductAttributeItemBinding inflate(
    @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateProductAttributeItemBinding inflate(
    @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent,
      @Nullable final Object component) {
    return ViewDataBinding
      .<CreateProductAttributeItemBinding>inflateInternal(inflater, R.layout.create_product_attribute_item, parent, attachToParent, component);
  }

  @NonNull
  public final FlexboxLayout flexBox;

  public abstract void setItem(@Nullable AttributeBean item);

  protected CreateProductAttributeItemBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final FlexboxLayout flexBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexBox = flexBox;
    return;
  }

  @Bindable
  protected AttributeBean item;
  public AttributeBean getItem() {
    return item;
  }
}
