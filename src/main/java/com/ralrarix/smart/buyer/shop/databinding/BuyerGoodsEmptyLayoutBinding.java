/*
 * Abstract binding for the empty-goods layout that only forwards the component, root view and
 * observed-field count to ViewDataBinding.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BuyerGoodsEmptyLayoutBinding extends ViewDataBinding {
    protected BuyerGoodsEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
