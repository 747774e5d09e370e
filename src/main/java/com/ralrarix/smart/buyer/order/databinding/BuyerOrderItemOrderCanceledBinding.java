/*
 * Abstract binding for a canceled-order list item. It exposes nine layout views as public final
 * fields and keeps four bindable variables: a click callback, a list tab, a seller flag and the
 * order content. The subclass fills these views and binds the variables.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.buyer.order.data.OrderContent;
import com.ralrarix.smart.buyer.order.data.OrderListTabBean;

import kotlin.jvm.functions.Function1;

public abstract class BuyerOrderItemOrderCanceledBinding extends ViewDataBinding {
    public final ConstraintLayout clBuyerName;
    public final ConstraintLayout clGoodsName;
    public final View vLine;
    public final LinearLayout llGoodsPrice;
    public final LinearLayout llRefundPrice;
    public final LinearLayout llSellerInfo;
    public final PingfangRegularTextview tvGoodsNameKey;
    public final PingfangRegularTextview tvBuyerLabel;
    public final PingfangMediumTextview tvOrderNo;
    @Bindable
    protected Function1 mOnItemClick;
    @Bindable
    protected OrderListTabBean mOrderListTab;
    @Bindable
    protected Boolean mIsSeller;
    @Bindable
    protected OrderContent mOrderContent;

    /**
     * Each view argument comes from the subclass's bindings array and is stored once. The
     * parameter order must match the subclass's super call exactly, or the views will be assigned
     * to the wrong fields.
     */
    protected BuyerOrderItemOrderCanceledBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clBuyerName, ConstraintLayout clGoodsName, View vLine, LinearLayout llGoodsPrice, LinearLayout llRefundPrice, LinearLayout llSellerInfo, PingfangRegularTextview tvGoodsNameKey, PingfangRegularTextview tvBuyerLabel, PingfangMediumTextview tvOrderNo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBuyerName = clBuyerName;
        this.clGoodsName = clGoodsName;
        this.vLine = vLine;
        this.llGoodsPrice = llGoodsPrice;
        this.llRefundPrice = llRefundPrice;
        this.llSellerInfo = llSellerInfo;
        this.tvGoodsNameKey = tvGoodsNameKey;
        this.tvBuyerLabel = tvBuyerLabel;
        this.tvOrderNo = tvOrderNo;
    }
}
