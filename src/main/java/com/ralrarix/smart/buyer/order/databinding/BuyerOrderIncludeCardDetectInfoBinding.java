/*
 * Declares the bindable order-detail LiveData and an abstract setter for the card-detection
 * layout. Storing the value, observing it and updating views are left to a subclass that
 * implements setOrderDetail.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.buyer.order.data.OrderDetailInfo;

public abstract class BuyerOrderIncludeCardDetectInfoBinding extends ViewDataBinding {
  @Bindable
  protected MutableLiveData<OrderDetailInfo> mOrderDetail;

  protected BuyerOrderIncludeCardDetectInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOrderDetail(MutableLiveData<OrderDetailInfo> OrderDetail);
}
