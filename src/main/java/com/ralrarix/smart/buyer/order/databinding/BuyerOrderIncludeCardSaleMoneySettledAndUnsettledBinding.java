/*
 * Abstract binding for the settled and unsettled money card: it exposes the card's amount layout
 * and a bindable order LiveData whose setter the implementation supplies.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.buyer.order.data.OrderDetailInfo;

public abstract class BuyerOrderIncludeCardSaleMoneySettledAndUnsettledBinding extends ViewDataBinding {
    /**
     * The implementing constructor passes this layout in, so callers can reach the amount layout
     * directly.
     */
    @NonNull
    public final LinearLayout amountLayout;
    @Bindable
    protected MutableLiveData<OrderDetailInfo> mOrderInfo;

    protected BuyerOrderIncludeCardSaleMoneySettledAndUnsettledBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout amountLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountLayout = amountLayout;
    }

    public abstract void setOrderInfo(@Nullable MutableLiveData<OrderDetailInfo> OrderInfo);
}
