/*
 * Renders the loading include's tips text from a String LiveData. setTipsData, or setVariable with
 * BR.tipsData, registers the LiveData in observed slot 0, sets bit 0x1 and requests a rebind, and
 * later value changes set the same bit through onTipsChange. executeBindings reads the current
 * value and writes it into tvRechargeLoadingTips. Bit 0x2 marks a full refresh.
 */
package com.ralrarix.smart.recharge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.recharge.BR;
import com.ralrarix.smart.recharge.R;

public class RechargeIncludeLoaddingBindingImpl extends RechargeIncludeLoaddingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds view ids that have no bound expressions, so mapBindings can still place those
        // views into slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_loading, 2);
        sViewsWithIds.put(R.id.tv_recharge_loading_tips, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RechargeIncludeLoaddingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled: the root and three child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RechargeIncludeLoaddingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot exists, and only the tips LiveData uses it.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[1]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRechargeLoadingTips.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough because executeBindings tests mask 0x3.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id makes this return false.
        if (BR.tipsData == variableId) {
            setTipsData((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTipsData(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> TipsData) {
        // Registration moves observation from the previous LiveData to this one, or drops it when
        // null.
        updateLiveDataRegistration(0, TipsData);
        this.mTipsData = TipsData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tipsData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTipsChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTipsChange(androidx.lifecycle.MutableLiveData<java.lang.String> Tips, int fieldId) {
        // Only BR._all marks the tips dirty; other field ids return false.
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
        // Flags are copied and cleared under the lock, so changes made during the pass schedule a
        // new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tipsDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> tipsData = mTipsData;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null LiveData or a null value both leave tipsDataGetValue null, and null is
                // then what setText receives.
                if (tipsData != null) {
                    // read tipsData.getValue()
                    tipsDataGetValue = tipsData.getValue();
                }
        }
        // Only bits 0x1 and 0x2 are used here, so any pass with pending work rewrites the tips
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRechargeLoadingTips, tipsDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
