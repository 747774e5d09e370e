/*
 * Holds the goods text view of the card goods-info layout, which a subclass constructor passes in.
 * It also declares the bindable order-detail LiveData and an abstract setter through which that
 * subclass receives and binds the order detail.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.buyer.order.data.OrderDetailInfo;

public abstract class BuyerOrderIncludeCardGoodsInfoBinding extends ViewDataBinding {
  public final PingfangRegularTextview goodsText;

  @Bindable
  protected MutableLiveData<OrderDetailInfo> orderDetail;

  protected BuyerOrderIncludeCardGoodsInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PingfangRegularTextview goodsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsText = goodsText;
  }

  public abstract void setOrderDetail(MutableLiveData<OrderDetailInfo> OrderDetail);
}
