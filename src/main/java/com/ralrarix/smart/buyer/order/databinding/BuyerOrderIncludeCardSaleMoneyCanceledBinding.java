/*
 * Abstract binding for the card shown for canceled orders: it holds the observed order LiveData
 * and leaves its setter to the implementation.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.buyer.order.data.OrderDetailInfo;

public abstract class BuyerOrderIncludeCardSaleMoneyCanceledBinding extends ViewDataBinding {
    @Bindable
    protected MutableLiveData<OrderDetailInfo> orderInfo;

    protected BuyerOrderIncludeCardSaleMoneyCanceledBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation registers the holder in slot 0 and registers it again on each bind.
     */
    public abstract void setOrderInfo(@Nullable MutableLiveData<OrderDetailInfo> OrderInfo);
}
