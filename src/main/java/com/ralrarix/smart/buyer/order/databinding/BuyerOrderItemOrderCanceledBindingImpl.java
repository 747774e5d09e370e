/*
 * Binds an OrderContent and an isSeller flag to a canceled-order row, swapping the labels, the
 * name and the price by the viewer's role, and forwards row clicks to a callback with the order.
 * Setters set bit 0x1 for the callback, 0x4 for the seller flag and 0x8 for the content, while
 * invalidateAll sets 0x10; setOrderListTab only stores its value. executeBindings takes the bits,
 * derives helper bits from 0x20 to 0x1000 out of the seller flag to choose which content fields to
 * read, then updates each group of views whose inputs changed. No field is observed, so a change
 * inside an OrderContent appears only after setOrderContent or invalidateAll runs again.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;

import com.ralrarix.smart.buyer.order.BR;
import com.ralrarix.smart.buyer.order.R;
import com.ralrarix.smart.buyer.order.callback.ItemClickListener;

public class BuyerOrderItemOrderCanceledBindingImpl extends BuyerOrderItemOrderCanceledBinding implements ItemClickListener.Callback2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get slots 11 to 16, after the bound slots 0 to
        // 10, so mapBindings can hand them to the base class fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.cl_buyer_name, 12);
        sViewsWithIds.put(R.id.cl_goods_name, 13);
        sViewsWithIds.put(R.id.tv_goods_name_key, 14);
        sViewsWithIds.put(R.id.ll_goods_price, 15);
        sViewsWithIds.put(R.id.ll_refund_price, 16);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview tvTradeTime;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview tvBuyerName;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview tvGoodsName;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview tvWeight;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview tvPriceLabel;
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview tvPriceValue;
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview tvRefundAmount;
    // listeners
    private final android.view.View.OnClickListener mCallback41;

    public BuyerOrderItemOrderCanceledBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the total of 11 bound slots plus 6 id-only slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BuyerOrderItemOrderCanceledBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: nothing here is watched. The arguments must follow the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[14]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[1]
            );
        // Tags are cleared only on views that carry expressions; the id-only views in slots 11 to
        // 16 are left as they are.
        this.llSellerInfo.setTag(null);
        this.clRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.tvTradeTime = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[10];
        this.tvTradeTime.setTag(null);
        this.tvBuyerName = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3];
        this.tvBuyerName.setTag(null);
        this.tvGoodsName = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[4];
        this.tvGoodsName.setTag(null);
        this.tvWeight = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[6];
        this.tvWeight.setTag(null);
        this.tvPriceLabel = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[7];
        this.tvPriceLabel.setTag(null);
        this.tvPriceValue = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[8];
        this.tvPriceValue.setTag(null);
        this.tvRefundAmount = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[9];
        this.tvRefundAmount.setTag(null);
        this.tvBuyerLabel.setTag(null);
        this.tvOrderNo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone attaches the click listener and passes the 0x14, 0x18 and 0x1c tests,
                // so the first pass fills every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The order content arrives under the generic data id and goes to setOrderContent.
        if (BR.onItemClick == variableId) {
            setOnItemClick((kotlin.jvm.functions.Function1) variable);
        }
        else if (BR.orderListTab == variableId) {
            setOrderListTab((com.ralrarix.smart.buyer.order.data.OrderListTabBean) variable);
        }
        else if (BR.isSeller == variableId) {
            setIsSeller((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setOrderContent((com.ralrarix.smart.buyer.order.data.OrderContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnItemClick(kotlin.jvm.functions.Function1 OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            // Bit 0x1 is in no mask in executeBindings. The click reads the callback when it
            // fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onItemClick);
        super.requestRebind();
    }

    public void setOrderListTab(com.ralrarix.smart.buyer.order.data.OrderListTabBean OrderListTab) {
        // Sets no dirty bit and requests no rebind; executeBindings never reads mOrderListTab.
        this.mOrderListTab = OrderListTab;
    }

    public void setIsSeller(java.lang.Boolean IsSeller) {
        this.mIsSeller = IsSeller;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isSeller);
        super.requestRebind();
    }

    public void setOrderContent(com.ralrarix.smart.buyer.order.data.OrderContent OrderContent) {
        this.mOrderContent = OrderContent;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every call returns false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function1 OnItemClick = mOnItemClick;
        java.lang.Boolean IsSeller = mIsSeller;
        com.ralrarix.smart.buyer.order.data.OrderContent OrderContent = mOrderContent;
        java.lang.String androidStringBuyerOrderSellerNameAndroidStringBuyerOrderBuyerName = null;
        boolean IsSellerJavaLangBooleanGet = false;
        java.lang.String androidStringBuyerOrderGoodsPriceAndroidStringBuyerOrderRealPay1 = null;

        // Mask 0x1c covers the seller flag, the content, or a full invalidate. The flag is unboxed
        // once here, and null becomes false.
        if ((dirtyFlags & 0x1cL) != 0) {


                // read IsSeller.get()
                IsSellerJavaLangBooleanGet = androidx.databinding.ViewDataBinding.safeUnbox(IsSeller);
            // Bits 0x40 and 0x100 for a seller, or 0x20 and 0x80 otherwise, only record the branch
            // taken; no later test reads them.
            if ((dirtyFlags & 0x14L) != 0) {
                if(IsSellerJavaLangBooleanGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            // These bits choose which content fields are read below. A seller sets 0x400 for
            // sellerName and 0x1000 for buyerActualAmount; otherwise 0x200 for buyerName and 0x800
            // for goodsAmount. For example, isSeller TRUE with new content gives 0x1400, so only
            // sellerName and buyerActualAmount are read.
            if ((dirtyFlags & 0x1cL) != 0) {
                if(IsSellerJavaLangBooleanGet) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
            // The label strings depend only on the seller flag or a full invalidate, hence mask
            // 0x14. They are loaded through each label view's resources.
            if ((dirtyFlags & 0x14L) != 0) {

                    // read IsSeller.get() ? @string/buyer_order_seller_name : @string/buyer_order_buyer_name
                    androidStringBuyerOrderSellerNameAndroidStringBuyerOrderBuyerName = IsSellerJavaLangBooleanGet ?
                    tvBuyerLabel.getResources().getString(R.string.buyer_order_seller_name)
                :
                    tvBuyerLabel.getResources().getString(R.string.buyer_order_buyer_name);
                    // read IsSeller.get() ? @string/buyer_order_real_pay1 : @string/buyer_order_goods_price
                    androidStringBuyerOrderGoodsPriceAndroidStringBuyerOrderRealPay1 = IsSellerJavaLangBooleanGet ?
                    tvPriceLabel.getResources().getString(R.string.buyer_order_real_pay1)
                :
                    tvPriceLabel.getResources().getString(R.string.buyer_order_goods_price);
            }
        }
        java.lang.String orderContentBuyerActualAmount = null;
        java.lang.String orderContentRefundAmount = null;
        java.lang.String orderContentTradeTime = null;
        java.lang.String orderContentOrderNo = null;
        java.lang.String orderContentGoodsName = null;
        java.lang.String orderContentGoodsAmount = null;
        java.lang.String orderContentSellerName = null;
        java.lang.String orderContentBuyerName = null;
        java.lang.String orderContentTradeWeigth = null;
        java.lang.String androidStringBuyerOrderNo = null;

        // These fields do not depend on the role, so they are read whenever the content changes.
        // With null content they all stay null.
        if ((dirtyFlags & 0x18L) != 0) {

                if (OrderContent != null) {
                    // read orderContent.tradeWeigth
                    orderContentTradeWeigth = OrderContent.getTradeWeigth();
                    // read orderContent.refundAmount
                    orderContentRefundAmount = OrderContent.getRefundAmount();
                    // read orderContent.orderNo
                    orderContentOrderNo = OrderContent.getOrderNo();
                    // read orderContent.tradeTime
                    orderContentTradeTime = OrderContent.getTradeTime();
                    // read orderContent.goodsName
                    orderContentGoodsName = OrderContent.getGoodsName();
                }
            // The order number is inserted as the argument of the buyer_order_no format string.
            if ((dirtyFlags & 0x18L) != 0) {
                // read @string/buyer_order_no
                androidStringBuyerOrderNo = tvOrderNo.getResources().getString(R.string.buyer_order_no, orderContentOrderNo);
            }
        }
        // Mask 0x1e00 covers any of the four selection bits. Each read checks OrderContent for
        // null itself, since this block does not rely on the earlier null check.
        if ((dirtyFlags & 0x1e00L) != 0) {

                if ((dirtyFlags & 0x1000L) != 0) {
                        // read orderContent != null ? orderContent.buyerActualAmount : null
                        orderContentBuyerActualAmount = (OrderContent != null) ? OrderContent.getBuyerActualAmount() : null;
                }
                if ((dirtyFlags & 0x800L) != 0) {
                        // read orderContent != null ? orderContent.goodsAmount : null
                        orderContentGoodsAmount = (OrderContent != null) ? OrderContent.getGoodsAmount() : null;
                }
                if ((dirtyFlags & 0x400L) != 0) {
                        // read orderContent != null ? orderContent.sellerName : null
                        orderContentSellerName = (OrderContent != null) ? OrderContent.getSellerName() : null;
                }
                if ((dirtyFlags & 0x200L) != 0) {
                        // read orderContent != null ? orderContent.buyerName : null
                        orderContentBuyerName = (OrderContent != null) ? OrderContent.getBuyerName() : null;
                }
        }
        java.lang.String orderContentSellerNameOrderContentBuyerName = null;
        java.lang.String orderContentBuyerActualAmountOrderContentGoodsAmount = null;
        // For example, with isSeller false, tvBuyerName shows buyerName and tvPriceValue shows
        // goodsAmount, while the unselected seller fields stay null.
        if ((dirtyFlags & 0x1cL) != 0) {

                // read IsSeller.get() ? orderContent.sellerName : orderContent.buyerName
                orderContentSellerNameOrderContentBuyerName = (IsSellerJavaLangBooleanGet) ? orderContentSellerName : orderContentBuyerName;
                // read IsSeller.get() ? orderContent.buyerActualAmount : orderContent.goodsAmount
                orderContentBuyerActualAmountOrderContentGoodsAmount = (IsSellerJavaLangBooleanGet) ? orderContentBuyerActualAmount : orderContentGoodsAmount;
        }
        // llSellerInfo is visible only when the flag is TRUE; a null flag hides it.
        if ((dirtyFlags & 0x14L) != 0) {

            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.llSellerInfo, IsSellerJavaLangBooleanGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceLabel, androidStringBuyerOrderGoodsPriceAndroidStringBuyerOrderRealPay1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBuyerLabel, androidStringBuyerOrderSellerNameAndroidStringBuyerOrderBuyerName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full invalidate and kept across later passes.
            this.clRoot.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTradeTime, orderContentTradeTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, orderContentGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeight, orderContentTradeWeigth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundAmount, orderContentRefundAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNo, androidStringBuyerOrderNo);
        }
        // The name and the price depend on both the flag and the content, hence mask 0x1c.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBuyerName, orderContentSellerNameOrderContentBuyerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceValue, orderContentBuyerActualAmountOrderContentGoodsAmount);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // OnItemClick
        kotlin.jvm.functions.Function1 OnItemClick = null;
        // orderContent
        com.ralrarix.smart.buyer.order.data.OrderContent OrderContent = null;
        // OnItemClick != null
        boolean OnItemClickJavaLangObjectNull = false;



        // Read when the click happens. If no content has been set, the callback receives null.
        OnItemClick = mOnItemClick;
        OrderContent = mOrderContent;


        OnItemClickJavaLangObjectNull = (OnItemClick) != (null);
        if (OnItemClickJavaLangObjectNull) {



            OnItemClick.invoke(OrderContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
