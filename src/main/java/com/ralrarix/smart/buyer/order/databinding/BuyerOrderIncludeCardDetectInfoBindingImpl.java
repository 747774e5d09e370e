/*
 * Shows three text values of an order detail held in a MutableLiveData: detection type, detection
 * state and detection result. setOrderDetail registers the LiveData as observed field 0, stores it
 * and marks bit 0x1. A later value change reaches onFieldChange, which marks the same bit.
 * executeBindings then reads the current value once and writes all three texts together, so any
 * change to the order refreshes every field.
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

/**
 * Binds the detection type, detection state and detection result of one OrderDetailInfo LiveData.
 * Bit 0x1 marks a new or changed order and 0x2 a full invalidation.
 */
public class BuyerOrderIncludeCardDetectInfoBindingImpl extends BuyerOrderIncludeCardDetectInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout detectCardLayout;
    @NonNull
    private final PingfangMediumTextview detectTypeDesc;
    @NonNull
    private final PingfangMediumTextview detectStateDesc;
    @NonNull
    private final PingfangMediumTextview pdResult;
    // runtime
    private long mDirtyFlags = -1L;

    public BuyerOrderIncludeCardDetectInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0 and the three text views at 1 to 3, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BuyerOrderIncludeCardDetectInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the order LiveData, which updateLiveDataRegistration tracks under id 0.
        super(bindingComponent, root, 1);
        this.detectCardLayout = (LinearLayout) bindings[0];
        this.detectCardLayout.setTag(null);
        this.detectTypeDesc = (PingfangMediumTextview) bindings[1];
        this.detectTypeDesc.setTag(null);
        this.detectStateDesc = (PingfangMediumTextview) bindings[2];
        this.detectStateDesc.setTag(null);
        this.pdResult = (PingfangMediumTextview) bindings[3];
        this.pdResult.setTag(null);
        setRootTag(root);
        // Sets 0x2 before any variable arrives, so the first pass runs and, with no LiveData yet,
        // empties all three texts.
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
        // In BR2, orderDetail and orderInfo are both 5, so a value set under either name lands
        // here.
        if (BR2.orderDetail == variableId) {
            setOrderDetail((MutableLiveData<OrderDetailInfo>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderDetail(@Nullable MutableLiveData<OrderDetailInfo> OrderDetail) {
        // Registering before storing moves the observer from any previous LiveData to this one.
        // LiveData changes are observed only while the binding has a lifecycle owner set.
        updateLiveDataRegistration(0, OrderDetail);
        this.mOrderDetail = OrderDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.orderDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 exists; any other id returns false and no rebind is
                // scheduled.
                return onOrderDetailChange((MutableLiveData<OrderDetailInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onOrderDetailChange(MutableLiveData<OrderDetailInfo> OrderDetail, int fieldId) {
        // Only a whole-value change (_all, 0) counts, which is how LiveData reports its updates.
        // Returning true makes the base class schedule a rebind.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<OrderDetailInfo> orderDetail = mOrderDetail;
        OrderDetailInfo orderDetailValue = null;
        String typeDesc = null;
        String stateDesc = null;
        String result = null;
        // 0x3 covers a new or changed LiveData (0x1) and full invalidation (0x2); both read the
        // value afresh.
        if ((dirtyFlags & 0x3L) != 0) {
            if (orderDetail != null) {
                orderDetailValue = orderDetail.getValue();
            }
            // A null LiveData or a null value leaves all three strings null. The text views are
            // then cleared rather than left showing stale text.
            if (orderDetailValue != null) {
                typeDesc = orderDetailValue.getDetectTypeDesc();
                stateDesc = orderDetailValue.getDetectStateDesc();
                result = orderDetailValue.getPdResult();
            }
            TextViewBindingAdapter.setText(this.detectTypeDesc, typeDesc);
            TextViewBindingAdapter.setText(this.detectStateDesc, stateDesc);
            TextViewBindingAdapter.setText(this.pdResult, result);
        }
    }
}
