/*
 * Shows a frozen-amount card for an order held in a LiveData of OrderDetailInfo; the card is
 * visible only while the order state is 2. setOrderInfo observes the LiveData in slot 0 and sets
 * dirty bit 0x1, LiveData updates come back through onFieldChange, and invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the bits under the lock and writes both views when either
 * bit is set.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview;
import com.ralrarix.smart.buyer.order.BR2;
import com.ralrarix.smart.buyer.order.data.OrderDetailInfo;

public class BuyerOrderIncludeCardSaleMoneyFreereBindingImpl extends BuyerOrderIncludeCardSaleMoneyFreereBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both bound views are tagged, so no id mapping is needed.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout frozenLayout;
    @NonNull
    private final JDzhengHeiRegularTextview frozenAmount;
    // runtime
    private long mDirtyFlags = -1L; // initialize

    public BuyerOrderIncludeCardSaleMoneyFreereBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: the card layout at 0 and the amount text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BuyerOrderIncludeCardSaleMoneyFreereBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.frozenLayout = (LinearLayout) bindings[0];
        this.frozenLayout.setTag(null);
        this.frozenAmount = (JDzhengHeiRegularTextview) bindings[1];
        this.frozenAmount.setTag(null);
        setRootTag(root);
        // The first bind runs with no data, so the card is hidden.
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
        // Only BR2.orderInfo is handled. Other ids return false, and a value that is not a
        // MutableLiveData fails the cast.
        if (BR2.orderInfo == variableId) {
            setOrderInfo((MutableLiveData<OrderDetailInfo>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderInfo(@Nullable MutableLiveData<OrderDetailInfo> OrderInfo) {
        // Registering first moves the observer to the new LiveData; passing null removes it.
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
        // LiveData value changes arrive as BR2._all. They set bit 0x1, and returning true
        // schedules executeBindings.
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
        long dirtyFlags = 0;
        String frozenAmountString = null;
        String stringFormatter = null;
        MutableLiveData<OrderDetailInfo> tmpInLiveData = null;
        OrderDetailInfo infoTmp = null;
        Integer orderState = null;
        boolean isFrozen = false;

        synchronized (this) {
            // The flags are read and cleared under the lock, so a change during binding triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tmpInLiveData = orderInfo;
        if ((dirtyFlags & 0x3L) != 0) {
            if (tmpInLiveData != null) {
                infoTmp = tmpInLiveData.getValue();
            }
            if (infoTmp != null) {
                orderState = infoTmp.getOrderState();
                frozenAmountString = infoTmp.getFrozenAmount();
            }

            // safeUnbox maps a null state to 0, which hides the card. For example, state 2 with a
            // frozen amount of "80" shows the card with "¥80". Any other state hides the card,
            // although the text is still written.
            isFrozen = ViewDataBinding.safeUnbox(orderState) == 2;
            // A null frozen amount concatenates to "¥null".
            stringFormatter = "¥" + frozenAmountString;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Frozen:2
            BindingAdapters.bindVisible(this.frozenLayout, isFrozen);
            TextViewBindingAdapter.setText(this.frozenAmount, stringFormatter);
        }
    }
}
