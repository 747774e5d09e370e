/*
 * Typed handle for the empty-state layout; it binds no variables and only forwards construction to
 * the base class.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BuyerShopEmptyLayoutBinding extends ViewDataBinding {
  protected BuyerShopEmptyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
