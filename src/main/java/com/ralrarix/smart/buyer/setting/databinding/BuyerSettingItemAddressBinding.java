/*
 * Declares the binding for an address list item. It holds views for the name, phone number,
 * address, an action area and a divider, plus bindable slots for an item click callback, the
 * item's position, a hidden flag, a LoginProvider and the AddressInfo shown. The constructor only
 * stores the view references passed in by its subclass.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import kotlin.jvm.functions.Function3;

public abstract class BuyerSettingItemAddressBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Raw Kotlin three-argument function type, so its argument and result types are not checked
     * here.
     */
    @Bindable
    protected Function3 mOnItemClick;
    /**
     * Boxed types, so the position and the hidden flag can be null until set.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected Boolean mHidden;
    @Bindable
    protected com.ralrarix.smart.adapter.dataprovider.LoginProvider mLoginProvider;
    @Bindable
    protected com.ralrarix.smart.buyer.setting.data.AddressInfo mAddressInfo;
    @NonNull
    public final android.widget.LinearLayout addressLayout;
    @NonNull
    public final android.widget.LinearLayout actionLayout;
    @NonNull
    public final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview nameView;
    @NonNull
    public final com.ralrarix.smart.base.widget.font.PingfangMediumTextview phoneView;
    @NonNull
    public final com.ralrarix.smart.base.widget.font.PingfangRegularTextview addressView;
    @NonNull
    public final android.view.View divider;

    protected BuyerSettingItemAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout addressLayout, android.widget.LinearLayout actionLayout, com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview nameView, com.ralrarix.smart.base.widget.font.PingfangMediumTextview phoneView, com.ralrarix.smart.base.widget.font.PingfangRegularTextview addressView, android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressLayout = addressLayout;
        this.actionLayout = actionLayout;
        this.nameView = nameView;
        this.phoneView = phoneView;
        this.addressView = addressView;
        this.divider = divider;
    }
    
    

}
