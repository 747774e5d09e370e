/*
 * Base binding type for the order detail activity layout; it holds the bindable view model that
 * the subclass reads when it binds its included cards.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.order.viewmodel.OrderDetailViewModel;

public abstract class BuyerOrderActivityOrderDetailBinding extends ViewDataBinding {
  @Bindable
  protected OrderDetailViewModel viewModel;

  protected BuyerOrderActivityOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
