/*
 * Binds an order-detail LiveData to a card that shows the payment type and money rows, and
 * switches row visibility by the viewer's role and the order state. setOrderInfo, or setVariable
 * with the orderInfo id, stores the LiveData, registers it in observed slot 0 and sets dirty bit
 * 0x1; invalidateAll sets bit 0x2 instead. Both paths request a rebind. executeBindings then takes
 * and clears the shared mDirtyFlags under the instance lock, reads each field of the current value
 * once, and pushes texts and visibilities to the views. When the LiveData gets a new value,
 * onFieldChange sets bit 0x1 again, so the next pass redraws the whole card.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.text.TextUtils;
import android.view.View;

import com.ralrarix.smart.buyer.order.BR;

public class BuyerOrderIncludeCardSaleMoneySettledAndUnsettledBindingImpl extends BuyerOrderIncludeCardSaleMoneySettledAndUnsettledBinding  {

    /**
     * Both tables are null, which tells mapBindings there are no included layouts and no id-only
     * views, so the bindings array holds only the nine views that carry expressions.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout llSettled;
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview tvPayType;
    private final android.widget.LinearLayout llUnsettled;
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview tvBuyerActualAmount;
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview tvGoodsAmount;
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview tvSellerPoundage;
    /**
     * Shown under the same buyer-role condition as llUnsettled, not the seller one.
     */
    private final android.widget.LinearLayout llSellerRow;
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview tvBuyerPoundage;

    public BuyerOrderIncludeCardSaleMoneySettledAndUnsettledBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 9 sizes the bindings array. The private constructor casts indices 0 to 8, so
        // adding a bound view to the layout means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BuyerOrderIncludeCardSaleMoneySettledAndUnsettledBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the order LiveData. Index 5
        // is handed up as the base class's amountLayout.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clears the tag each bound view carried in the inflated layout, so later setTag calls on
        // these views do not collide with the binding's lookup tags.
        this.amountLayout.setTag(null);
        this.llSettled = (android.widget.LinearLayout) bindings[0];
        this.llSettled.setTag(null);
        this.tvPayType = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[1];
        this.tvPayType.setTag(null);
        this.llUnsettled = (android.widget.LinearLayout) bindings[2];
        this.llUnsettled.setTag(null);
        this.tvBuyerActualAmount = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[3];
        this.tvBuyerActualAmount.setTag(null);
        this.tvGoodsAmount = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[4];
        this.tvGoodsAmount.setTag(null);
        this.tvSellerPoundage = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[6];
        this.tvSellerPoundage.setTag(null);
        this.llSellerRow = (android.widget.LinearLayout) bindings[7];
        this.llSellerRow.setTag(null);
        this.tvBuyerPoundage = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[8];
        this.tvBuyerPoundage.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing it is enough, because 0x2 alone passes every
                // 0x3 test in executeBindings. It also replaces the all-ones start value with a
                // single meaningful bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the all-ones value held before the
            // constructor finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the orderInfo id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.orderInfo == variableId) {
            // The cast is unchecked, so a variable of another type fails here with a
            // ClassCastException.
            setOrderInfo((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.order.data.OrderDetailInfo>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderInfo(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.order.data.OrderDetailInfo> OrderInfo) {
        // Registration comes first, so observation moves from the previous LiveData to the new one
        // in slot 0 before the field is replaced.
        updateLiveDataRegistration(0, OrderInfo);
        this.mOrderInfo = OrderInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so any other slot returns false and triggers
                // no rebind.
                return onOrderDetailChanged((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.order.data.OrderDetailInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onOrderDetailChanged(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.order.data.OrderDetailInfo> OrderDetailLiveData, int fieldId) {
        // LiveData value changes arrive with the whole-object id. Each new value therefore sets
        // bit 0x1, and returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that lands during the pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.order.data.OrderDetailInfo> OrderInfo = mOrderInfo;
        java.lang.String OrderInfoPayTypeDesc = null;
        java.lang.String OrderInfoBuyerPoundageJavaLangString = null;
        boolean OrderInfoOrderStateInt1 = false;
        java.lang.String OrderInfoSellerPoundageJavaLangString = null;
        java.lang.String CharacterTypeSellerJavaLangStringGetType = null;
        boolean OrderInfoCharacterTypeJavaLangStringEqualsCharacterTypeSellerJavaLangStringGetType = false;
        java.lang.String OrderInfoBuyerActualAmountJavaLangString = null;
        java.lang.String CharacterTypeBuyerJavaLangStringGetType = null;
        java.lang.String OrderInfoGoodsAmountJavaLangString = null;
        boolean OrderInfoCharacterTypeJavaLangStringEqualsCharacterTypeBuyerJavaLangStringGetType = false;
        boolean OrderInfoOrderStateInt4 = false;
        boolean SettledVisible = false;
        com.ralrarix.smart.buyer.order.data.OrderDetailInfo OrderInfoValue = null;
        java.lang.String OrderInfoCharacterType = null;
        java.lang.Integer OrderInfoOrderState = null;
        int OrderInfoOrderStateUnboxed = 0;

        // Mask 0x3 means the LiveData was replaced or the whole card was invalidated. Every view
        // here depends on the order, so all of the work sits behind this one test.
        if ((dirtyFlags & 0x3L) != 0) {

                // read CharacterType.SELLER.getType()
                CharacterTypeSellerJavaLangStringGetType = com.ralrarix.smart.adapter.dataprovider.CharacterType.SELLER.getType();
                // read CharacterType.BUYER.getType()
                CharacterTypeBuyerJavaLangStringGetType = com.ralrarix.smart.adapter.dataprovider.CharacterType.BUYER.getType();
            // Re-registered on each pass, so slot 0 keeps following whatever mOrderInfo currently
            // holds.
            updateLiveDataRegistration(0, OrderInfo);

                if (OrderInfo != null) {
                    // read OrderInfo.value
                    OrderInfoValue = OrderInfo.getValue();
                }


                // When there is no LiveData, or it holds no value, all fields stay null. The order
                // state then unboxes to 0, which matches neither 1 nor 4, and neither role
                // comparison matches a non-null type.
                if (OrderInfoValue != null) {
                    // read OrderInfo.value.buyerPoundage
                    OrderInfoBuyerPoundageJavaLangString = OrderInfoValue.getBuyerPoundage();
                    // read OrderInfo.value.goodsAmount
                    OrderInfoGoodsAmountJavaLangString = OrderInfoValue.getGoodsAmount();
                    // read OrderInfo.value.buyerActualAmount
                    OrderInfoBuyerActualAmountJavaLangString = OrderInfoValue.getBuyerActualAmount();
                    // read OrderInfo.value.orderState
                    OrderInfoOrderState = OrderInfoValue.getOrderState();
                    // read OrderInfo.value.sellerPoundage
                    OrderInfoSellerPoundageJavaLangString = OrderInfoValue.getSellerPoundage();
                    // read OrderInfo.value.characterType
                    OrderInfoCharacterType = OrderInfoValue.getCharacterType();
                    // read OrderInfo.value.payTypeDesc
                    OrderInfoPayTypeDesc = OrderInfoValue.getPayTypeDesc();
                }

                // read $¥{OrderInfo.value.buyerPoundage}
                OrderInfoBuyerPoundageJavaLangString = "¥" + OrderInfoBuyerPoundageJavaLangString;
                // read $¥{OrderInfo.value.goodsAmount}
                OrderInfoGoodsAmountJavaLangString = "¥" + OrderInfoGoodsAmountJavaLangString;
                // read $¥{OrderInfo.value.buyerActualAmount}
                OrderInfoBuyerActualAmountJavaLangString = "¥" + OrderInfoBuyerActualAmountJavaLangString;
                // read OrderInfo.value.orderState
                OrderInfoOrderStateUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(OrderInfoOrderState);
                // read $¥{OrderInfo.value.sellerPoundage}
                OrderInfoSellerPoundageJavaLangString = "¥" + OrderInfoSellerPoundageJavaLangString;

                // read TextUtils.equals(OrderInfo.value.characterType, CharacterType.SELLER.getType())
                OrderInfoCharacterTypeJavaLangStringEqualsCharacterTypeSellerJavaLangStringGetType = TextUtils.equals(OrderInfoCharacterType, CharacterTypeSellerJavaLangStringGetType);
                // read TextUtils.equals(OrderInfo.value.characterType, CharacterType.BUYER.getType())
                OrderInfoCharacterTypeJavaLangStringEqualsCharacterTypeBuyerJavaLangStringGetType = TextUtils.equals(OrderInfoCharacterType, CharacterTypeBuyerJavaLangStringGetType);

                // read (OrderInfo.value.orderState) == (1)
                OrderInfoOrderStateInt1 = OrderInfoOrderStateUnboxed == 1;
            // Records the branch taken for state == 1: bit 0x8 when true, 0x4 when false. Only the
            // 0x4 case goes on to test for state 4. With state 4, the first test fails, 0x4 is
            // set, the state-4 test is true and llSettled is shown. With state 1, 0x8 is set and
            // the state-4 test stays false, but llSettled is still shown through the first test.
            if ((dirtyFlags & 0x3L) != 0) {
                if(OrderInfoOrderStateInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // read (OrderInfo.value.orderState) == (4)
        OrderInfoOrderStateInt4 = (dirtyFlags & 0x4L) != 0 && OrderInfoOrderStateUnboxed == 4;
        if ((dirtyFlags & 0x3L) != 0) {
            // visible when the order state is 1 or 4
            SettledVisible = OrderInfoOrderStateInt1 ? true : OrderInfoOrderStateInt4;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // amountLayout is visible for the seller role only. llUnsettled and llSellerRow are
            // visible for the buyer role only. A character type that matches neither role hides
            // all three.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.amountLayout, OrderInfoCharacterTypeJavaLangStringEqualsCharacterTypeSellerJavaLangStringGetType);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.llSettled, SettledVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayType, OrderInfoPayTypeDesc);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.llUnsettled, OrderInfoCharacterTypeJavaLangStringEqualsCharacterTypeBuyerJavaLangStringGetType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBuyerActualAmount, OrderInfoBuyerActualAmountJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsAmount, OrderInfoGoodsAmountJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSellerPoundage, OrderInfoSellerPoundageJavaLangString);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.llSellerRow, OrderInfoCharacterTypeJavaLangStringEqualsCharacterTypeBuyerJavaLangStringGetType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBuyerPoundage, OrderInfoBuyerPoundageJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
