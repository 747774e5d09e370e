/*
 * Typed handle for the shop list fragment layout: it exposes the refresh container and the shop
 * list view and holds the ShopViewModel a subclass reads when it binds; the refresh and list views
 * themselves receive no bound values.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BuyerShopFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView shopList;

  @Bindable
  protected ShopViewModel mViewModel;

  protected BuyerShopFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView shopList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.shopList = shopList;
  }
}
