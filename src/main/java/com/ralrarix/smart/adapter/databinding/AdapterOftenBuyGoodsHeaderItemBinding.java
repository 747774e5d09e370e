/*
 * Abstract binding type for the often-bought goods header layout, whose root FrameLayout is
 * exposed as frameLayout. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal. The runtime then asks the mapper that owns the layout for the
 * binding, which returns AdapterOftenBuyGoodsHeaderItemBindingImpl.
 */
package com.ralrarix.smart.adapter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.adapter.R;

public abstract class AdapterOftenBuyGoodsHeaderItemBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;

  protected AdapterOftenBuyGoodsHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static AdapterOftenBuyGoodsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers without a custom
    // DataBindingComponent can use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOftenBuyGoodsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here must be the one the adapter module's mapper recognises, or no
    // binding is built.
    return ViewDataBinding.<AdapterOftenBuyGoodsHeaderItemBinding>inflateInternal(inflater, R.layout.adapter_often_buy_goods_header_item, root, attachToRoot, component);
  }
}
