/*
 * Base type for a goods item layout. It exposes the image, promotion price and product name views
 * as public final fields and holds the bindable item, position, click function and click listener
 * for a subclass to bind. The subclass must supply the three setters declared abstract here;
 * mClickListener has no abstract setter.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean;

public abstract class BuyerShopGoodsItemBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView image;
    public final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview promotionPriceView;
    public final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview productNameView;
    @Bindable
    protected GoodsDataItemBean mGoodsItem;

    @Bindable
    protected java.lang.Integer mPosition;

    /**
     * A three-argument Kotlin function; the subclass calls it with the clicked view, the position
     * and the item.
     */
    @Bindable
    protected kotlin.jvm.functions.Function3 mOnItemClick;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;


    protected BuyerShopGoodsItemBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView image
        , com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview promotionPriceView
        , com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview productNameView
    ) {
        // localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field
        // slots from it.
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.promotionPriceView = promotionPriceView;
        this.productNameView = productNameView;
    }

    public abstract void setGoodsItem(@Nullable com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean GoodsItem);
    public abstract void setPosition(@Nullable java.lang.Integer Position);
    public abstract void setOnItemClick(@Nullable kotlin.jvm.functions.Function3 OnItemClick);

}
