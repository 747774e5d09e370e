/*
 * Abstract binding for a bank-card list item that holds two bindable variables, a click callback
 * and the card data. The getters return whatever the subclass setters last stored. The setters are
 * abstract so the implementation can set its own dirty bits and request a rebind.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.order.data.BankCardInfo;

import kotlin.jvm.functions.Function1;

public abstract class BuyerOrderItemBankCardBinding extends ViewDataBinding {

    @Bindable
    protected Function1 mOnItemClick;
    @Bindable
    protected BankCardInfo mBankCardInfo;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will watch.
     */
    protected BuyerOrderItemBankCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public Function1 getOnItemClick() {
        return mOnItemClick;
    }

    public BankCardInfo getBankCardInfo() {
        return mBankCardInfo;
    }

    public abstract void setOnItemClick(Function1 OnItemClick);

    public abstract void setBankCardInfo(BankCardInfo BankCardInfo);

}
