/*
 * Shows an order's number, state description and modification time from a LiveData of
 * OrderDetailInfo. setOrderInfo observes the LiveData in slot 0 and sets dirty bit 0x1, LiveData
 * updates come back through onFieldChange, and invalidateAll sets bit 0x2. executeBindings
 * snapshots and clears the bits under the lock and, when either bit is set, writes all three text
 * views.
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

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.buyer.order.BR2;
import com.ralrarix.smart.buyer.order.data.OrderDetailInfo;

public class BuyerOrderIncludeCardOrderInfoBindingImpl extends BuyerOrderIncludeCardOrderInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // All four bound views carry binding tags, so no view needs an id mapping.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout orderCardLayout;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview orderNo;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview orderStateDesc;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview modifiedTime;
    // runtime
    private long mDirtyFlags = -1L; // initialize

    public BuyerOrderIncludeCardOrderInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root layout at 0 and the three text views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BuyerOrderIncludeCardOrderInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, slot 0, which holds the order LiveData.
        super(bindingComponent, root, 1
        );
        this.orderCardLayout = (LinearLayout) bindings[0];
        this.orderCardLayout.setTag(null);
        this.orderNo = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[1];
        this.orderNo.setTag(null);
        this.orderStateDesc = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[2];
        this.orderStateDesc.setTag(null);
        this.modifiedTime = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[3];
        this.modifiedTime.setTag(null);
        setRootTag(root);
        // Runs a first bind with no data, which sets all three texts to null.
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
        // LiveData fails the cast.
        if (BR2.orderInfo == variableId) {
            setOrderInfo((MutableLiveData<OrderDetailInfo>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderInfo(@Nullable MutableLiveData<OrderDetailInfo> OrderInfo) {
        // Registering before storing moves the observer from the old LiveData to the new one;
        // passing null removes it.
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
        // LiveData value changes arrive as BR2._all, and returning true lets the base class
        // schedule executeBindings.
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
        String str_modifiedTimeGetModifiedTime = null;
        String str_orderStateDescGetOrderStateDesc = null;
        OrderDetailInfo tmpInfo = null;
        MutableLiveData<OrderDetailInfo> tmpValue;
        String orderNoStringholder = null;

        synchronized (this) {
            // Reading and zeroing the flags under the lock means a change during binding sets new
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tmpValue = orderInfo;
        if ((dirtyFlags & 0x3L) != 0) {
            if (tmpValue != null) {
                tmpInfo = tmpValue.getValue();
            }
            // A null LiveData or a null value leaves all three strings null, so old texts are
            // cleared rather than kept.
            if (tmpInfo != null) {
                str_modifiedTimeGetModifiedTime = tmpInfo.getModifiedTime();
                str_orderStateDescGetOrderStateDesc = tmpInfo.getOrderStateDesc();
                orderNoStringholder = tmpInfo.getOrderNo();
            }

        }
        // The same 0x3 mask guards both steps, so the views are written exactly when their values
        // were read.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.orderNo, orderNoStringholder);
            TextViewBindingAdapter.setText(this.orderStateDesc, str_orderStateDescGetOrderStateDesc);
            TextViewBindingAdapter.setText(this.modifiedTime, str_modifiedTimeGetModifiedTime);
        }
    }
}
