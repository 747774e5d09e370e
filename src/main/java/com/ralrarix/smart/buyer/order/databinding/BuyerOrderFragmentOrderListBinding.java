/*
 * Base binding for the order list fragment; it keeps the pull-to-refresh layout and the recycler
 * view that fragment code drives directly, plus a bindable view model field.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.buyer.order.viewmodel.OrderListFragmentViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BuyerOrderFragmentOrderListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvView;

  @Bindable
  protected OrderListFragmentViewModel viewModel;

  /**
   * The two views come from slots 1 and 2 of the subclass's mapBindings pass.
   */
  protected BuyerOrderFragmentOrderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvView = rvView;
  }

}
