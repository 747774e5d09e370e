/*
 * Fills the money card of a canceled order from a LiveData of OrderDetailInfo and chooses a buyer
 * or a seller section by the order's character type. setOrderInfo observes the LiveData in slot 0
 * and sets dirty bit 0x1, LiveData updates re-enter through onFieldChange, and invalidateAll sets
 * bit 0x2. executeBindings snapshots and clears the bits, registers the current LiveData again and
 * reads the order once. It then writes the visibility and text of the whole card. The card is
 * visible only for order state 5, and each amount is shown with a "¥" prefix.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.adapter.dataprovider.CharacterType;
import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.buyer.order.BR2;
import com.ralrarix.smart.buyer.order.data.OrderDetailInfo;

public class BuyerOrderIncludeCardSaleMoneyCanceledBindingImpl extends BuyerOrderIncludeCardSaleMoneyCanceledBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Every bound view carries a binding tag, so none is mapped by id.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout canceledLayout;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview payTypeDesc;
    @NonNull
    private final LinearLayout buyerLayout;
    @NonNull
    private final JDzhengHeiRegularTextview buyerActualAmount;
    @NonNull
    private final LinearLayout sellerLayout;
    @NonNull
    private final JDzhengHeiRegularTextview goodsAmount;
    @NonNull
    private final JDzhengHeiRegularTextview refundAmount;
    // runtime
    private long mDirtyFlags = -1L; // initialize

    public BuyerOrderIncludeCardSaleMoneyCanceledBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: the card root at 0, then the pay type, the buyer section, the
        // buyer amount, the seller section and two more amounts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BuyerOrderIncludeCardSaleMoneyCanceledBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.canceledLayout = (LinearLayout) bindings[0];
        this.canceledLayout.setTag(null);
        this.payTypeDesc = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[1];
        this.payTypeDesc.setTag(null);
        this.buyerLayout = (LinearLayout) bindings[2];
        this.buyerLayout.setTag(null);
        this.buyerActualAmount = (JDzhengHeiRegularTextview) bindings[3];
        this.buyerActualAmount.setTag(null);
        this.sellerLayout = (LinearLayout) bindings[4];
        this.sellerLayout.setTag(null);
        this.goodsAmount = (JDzhengHeiRegularTextview) bindings[5];
        this.goodsAmount.setTag(null);
        this.refundAmount = (JDzhengHeiRegularTextview) bindings[6];
        this.refundAmount.setTag(null);
        setRootTag(root);
        // The first bind runs with no data, so the card and both sections are hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other variable ids return false, and a value that is not a MutableLiveData fails the
        // cast.
        if (BR2.orderInfo == variableId) {
            setOrderInfo((MutableLiveData<OrderDetailInfo>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderInfo(@Nullable MutableLiveData<OrderDetailInfo> OrderInfo) {
        // Registering before storing moves the observer to the new LiveData; passing null drops
        // it.
        updateLiveDataRegistration(0, OrderInfo);
        this.orderInfo = OrderInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.orderInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return handleOrderInfoChange((MutableLiveData<OrderDetailInfo>) object, fieldId);
        }
        return false;
    }

    private boolean handleOrderInfoChange(MutableLiveData<OrderDetailInfo> OrderInfo, int fieldId) {
        // LiveData changes arrive as BR2._all and set bit 0x1, and returning true schedules
        // executeBindings.
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String goodsAmountString = null;
        String buyerActualAmountString = null;
        boolean isCanceledBuyer = false;
        String payTypeDesc = null;
        String characterType = null;
        boolean isBuyer = false;
        boolean isCanceled = false;
        Integer orderState = null;
        String stringFormatter = null;
        String stringFormatter2 = null;
        String stringFormatter3 = null;

        OrderDetailInfo tmpInfo = null;
        String buyerStr3 = null;
        MutableLiveData<OrderDetailInfo> tmpInLiveData = null;

        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change during binding
            // queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tmpInLiveData = orderInfo;

        if ((dirtyFlags & 0x3L) != 0) {
            final String sellerType = CharacterType.SELLER.getType();
            final String buyerType = CharacterType.BUYER.getType();
            // Registers whatever orderInfo holds at bind time in slot 0, the same call
            // setOrderInfo makes, so the observed LiveData is the one being read.
            updateLiveDataRegistration(0, tmpInLiveData);
            if (tmpInLiveData != null) {
                tmpInfo = tmpInLiveData.getValue();
            }
            if (tmpInfo != null) {
                goodsAmountString = tmpInfo.getGoodsAmount();
                buyerActualAmountString = tmpInfo.getBuyerActualAmount();
                orderState = tmpInfo.getOrderState();
                buyerStr3 = tmpInfo.getRefundAmount();
                characterType = tmpInfo.getCharacterType();
                payTypeDesc = tmpInfo.getPayTypeDesc();
            }

            // String concatenation turns a null amount into "¥null". For example, a goods amount
            // of "30.00" is shown as "¥30.00".
            stringFormatter = "¥" + goodsAmountString;
            stringFormatter2 = "¥" + buyerActualAmountString;
            // safeUnbox maps a null state to 0, so an order with no state hides the card.
            isCanceled = ViewDataBinding.safeUnbox(orderState) == 5;
            stringFormatter3 = "¥" + buyerStr3;
            // 卖家
            isBuyer = TextUtils.equals(characterType, sellerType);
            isCanceledBuyer = TextUtils.equals(characterType, buyerType);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // 5:订单已取消
            BindingAdapters.bindVisible(this.canceledLayout, isCanceled);
            TextViewBindingAdapter.setText(this.payTypeDesc, payTypeDesc);
            BindingAdapters.bindVisible(this.buyerLayout, isCanceledBuyer);
            TextViewBindingAdapter.setText(this.buyerActualAmount, stringFormatter2);
            BindingAdapters.bindVisible(this.sellerLayout, isBuyer);
            TextViewBindingAdapter.setText(this.goodsAmount, stringFormatter);
            TextViewBindingAdapter.setText(this.refundAmount, stringFormatter3);
        }
    }
}
