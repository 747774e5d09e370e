/*
 * Base type for the shop home screen. It holds public final fields for the action bar layout, the
 * shop logo image, the recycler view, the back icon and the shop name, plus protected bindable
 * fields for five click listeners and a ShopViewModel. It declares no setters; the subclass
 * defines them, so code that holds only this type sets values through setVariable.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel;

public abstract class BuyerShopHomeActivityBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatImageView shopLogoView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.AppCompatImageView backIcon;
    public final com.ralrarix.smart.base.widget.font.PingfangTextview shopNameView;
    @Bindable
    protected android.view.View.OnClickListener mLogoClickListener;

    @Bindable
    protected android.view.View.OnClickListener mBackClickListener;

    @Bindable
    protected android.view.View.OnClickListener mShopNameClickListener;

    @Bindable
    protected android.view.View.OnClickListener mShopAddressClickListener;

    @Bindable
    protected android.view.View.OnClickListener mMenuClickListener;

    /**
     * Supplies the shopInfo LiveData, which the subclass observes in field slot 0.
     */
    @Bindable
    protected ShopViewModel mViewModel;


    protected BuyerShopHomeActivityBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatImageView shopLogoView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatImageView backIcon
        , com.ralrarix.smart.base.widget.font.PingfangTextview shopNameView
    ) {
        // Only stores the views it is given; the subclass decides which mapped slot fills each
        // field.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.shopLogoView = shopLogoView;
        this.recyclerView = recyclerView;
        this.backIcon = backIcon;
        this.shopNameView = shopNameView;
    }

}
