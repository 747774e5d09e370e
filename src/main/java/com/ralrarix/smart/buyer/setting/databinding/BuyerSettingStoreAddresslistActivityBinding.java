/*
 * Abstract binding for a layout holding a single RecyclerView, exposed as a final public field. It
 * also keeps a bindable StoreAddressListViewModel for a subclass to set.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.buyer.setting.viewmodel.StoreAddressListViewModel;

public abstract class BuyerSettingStoreAddresslistActivityBinding extends ViewDataBinding {
  @Bindable
  protected StoreAddressListViewModel mViewModel;

  @NonNull
  public final RecyclerView addressList;

  protected BuyerSettingStoreAddresslistActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView addressList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressList = addressList;
  }
}
