/*
 * Declares the binding for the create_product_pre_sku_item layout, with a sku and a selected flag
 * as bindable variables. Static inflate methods create the view and its binding together. The
 * abstract setters are left to the concrete class, and the getters return the last stored values,
 * or null if none was set.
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
import com.ralrarix.smart.create_product.data.SkuBean;

public abstract class CreateProductPreSkuItemBinding extends ViewDataBinding {
    @Bindable
    protected SkuBean mSku;
    @Bindable
    protected Boolean mSelected;

    protected CreateProductPreSkuItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSku(SkuBean sku);

    public abstract void setSelected(Boolean selected);

    @NonNull
    public static CreateProductPreSkuItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachRoot) {
        // Uses the default DataBindingComponent, so callers need no component of their own.
        return inflate(inflater, root, attachRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreateProductPreSkuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachRoot, @Nullable Object component) {
        // Inflates create_product_pre_sku_item into root, attaching it only when attachRoot is
        // true, and casts the result to this binding type.
        return (CreateProductPreSkuItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.create_product_pre_sku_item, root, attachRoot, component);
    }
  /**
   * Returns null until setSku has been called.
   */
  public SkuBean getSku() {
    return mSku;
  }

  public Boolean getSelected() {
    return mSelected;
  }
}
