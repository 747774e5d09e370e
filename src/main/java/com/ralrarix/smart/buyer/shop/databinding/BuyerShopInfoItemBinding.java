/*
 * Base type for a shop info item layout. It exposes declareTagView and holds a bindable DeclareTag
 * for a subclass to bind; the constructor only stores the view.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.shop.data.DeclareTag;

public abstract class BuyerShopInfoItemBinding extends ViewDataBinding {

    public final com.ralrarix.smart.base.widget.font.PingfangTextview declareTagView;
    /**
     * No setter for this field is declared in this class.
     */
    @Bindable
    protected DeclareTag mDeclareTag;


    protected BuyerShopInfoItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.ralrarix.smart.base.widget.font.PingfangTextview declareTagView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.declareTagView = declareTagView;
    }
}
