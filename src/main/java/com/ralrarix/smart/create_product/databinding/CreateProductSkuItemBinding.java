/*
 * Abstract binding of the SKU row layout. It keeps the five text views the layout exposes (code,
 * name, price, spec and stock) and two bindable variables: the SKU bean and a row click listener.
 * getSku and getClickListener only return the protected fields mSku and mClickListener. Nothing in
 * this class assigns those fields, so both read null until a subclass does. The static inflate
 * builds a row from R.layout.create_product_sku_item with the default binding component, and the
 * caller then sets the variables.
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
 * Binding of create_product_sku_item, one SKU row (price, stock, minimum quantity, weight).
 */
public abstract class CreateProductSkuItemBinding extends ViewDataBinding {
  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangRegularTextview skuCodeText;

  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangRegularTextview skuNameText;

  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangRegularTextview skuPriceText;

  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangRegularTextview skuSpecText;

  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangRegularTextview skuStockText;

  @Bindable
  protected com.ralrarix.smart.create_product.data.SkuBean mSku;

  @Bindable
  protected android.view.View.OnClickListener mClickListener;

  /**
   * The view arguments are stored in the order given, so a subclass must pass each text view into
   * its matching slot. _localFieldCount is the number of observable fields the base class watches.
   */
  protected CreateProductSkuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrarix.smart.base.widget.font.PingfangRegularTextview skuCodeText, com.ralrarix.smart.base.widget.font.PingfangRegularTextview skuNameText, com.ralrarix.smart.base.widget.font.PingfangRegularTextview skuPriceText, com.ralrarix.smart.base.widget.font.PingfangRegularTextview skuSpecText, com.ralrarix.smart.base.widget.font.PingfangRegularTextview skuStockText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skuCodeText = skuCodeText;
    this.skuNameText = skuNameText;
    this.skuPriceText = skuPriceText;
    this.skuSpecText = skuSpecText;
    this.skuStockText = skuStockText;
  }

  public abstract void setSku(@Nullable com.ralrarix.smart.create_product.data.SkuBean sku);

  @Nullable
  public com.ralrarix.smart.create_product.data.SkuBean getSku() {
    return mSku;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static CreateProductSkuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated row is added to root. With false, root only supplies
    // layout parameters and the caller attaches the row itself.
    return ViewDataBinding.<CreateProductSkuItemBinding>inflateInternal(inflater, R.layout.create_product_sku_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
