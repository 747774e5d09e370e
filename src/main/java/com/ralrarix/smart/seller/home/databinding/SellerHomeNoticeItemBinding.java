/*
 * Declares the two bindable values a notice row needs, an item and a one-argument click action,
 * and leaves storing them and refreshing the views to a subclass that implements both setters.
 */
package com.ralrarix.smart.seller.home.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class  SellerHomeNoticeItemBinding extends ViewDataBinding {
    // variables
    @Bindable protected com.ralrarix.smart.seller.home.data.NoticeItemBean mItem;
    @Bindable protected kotlin.jvm.functions.Function1 mClickAction;

    public abstract void setClickAction(@Nullable kotlin.jvm.functions.Function1 ClickAction);

    public abstract void setItem(@Nullable com.ralrarix.smart.seller.home.data.NoticeItemBean Item);

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the subclass shown
     * here passes 0.
     */
    protected SellerHomeNoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
            super(_bindingComponent, _root, _localFieldCount);
    }

}
