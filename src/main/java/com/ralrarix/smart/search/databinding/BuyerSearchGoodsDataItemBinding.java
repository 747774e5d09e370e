/*
 * Abstract binding for one goods result item. It exposes the container, the name text and the
 * product image as fields, and keeps the item, its position, a three-argument click handler and a
 * click listener as bindable state. The concrete binding implements the setters so that each
 * change is recorded before the next pass.
 */
package com.ralrarix.smart.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.search.data.GoodsDataItemBean;

import kotlin.jvm.functions.Function3;

public abstract class BuyerSearchGoodsDataItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final PingfangTextview productNameText;

    @NonNull
    public final AppCompatImageView productImage;

    @Bindable
    protected Integer position;

    @Bindable
    protected Function3 clickHandler;

    @Bindable
    protected GoodsDataItemBean goodsDataItem;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * The views arrive already cast by the concrete constructor, and localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected BuyerSearchGoodsDataItemBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout containerLayout
            , PingfangTextview productNameText
            , AppCompatImageView productImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.productNameText = productNameText;
        this.productImage = productImage;
    }

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setClickHandler(@Nullable Function3 clickHandler);

    public abstract void setGoodsDataItem(@Nullable GoodsDataItemBean goodsDataItem);

}
