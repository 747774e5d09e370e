/*
 * Renders the result include from a RechargeResultResponse LiveData and a click listener.
 * setResultData registers the LiveData in observed slot 0 and sets bit 0x1; setClickListener sets
 * 0x2; invalidateAll sets 0x4; onResultDataChange sets 0x1 again when the value changes.
 * executeBindings reads the current response and picks success or failure from its pay state. It
 * then sets the status icon, title, amount and action text, and attaches the listener when bit 0x2
 * or 0x4 is set.
 */
package com.ralrarix.smart.recharge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.recharge.BR;
import com.ralrarix.smart.recharge.R;

public class RechargeIncludeResultBindingImpl extends RechargeIncludeResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangBoldTextview mboundView4;

    public RechargeIncludeResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are filled: the root, status image, title, amount and action view, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RechargeIncludeResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.ralrarix.smart.base.widget.view.PriceJDZhengHeiRegularTextView) bindings[3]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[2]
            );
        // Binding tags are cleared on every bound view once it has been mapped.
        this.ivStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.rechargeAmount.setTag(null);
        this.rechargeResultTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks 0x5 and 0x6, so a full refresh redraws the result and
                // reattaches the listener.
                mDirtyFlags = 0x4L;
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
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.resultData == variableId) {
            setResultData((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.recharge.data.RechargeResultResponse>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Only bit 0x2 is set, so just the listener is reattached and the result views are not
        // redrawn.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setResultData(@Nullable androidx.lifecycle.MutableLiveData<com.ralrarix.smart.recharge.data.RechargeResultResponse> ResultData) {
        // Observation moves to the new LiveData, or stops when null is passed.
        updateLiveDataRegistration(0, ResultData);
        this.mResultData = ResultData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resultData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onResultDataChange((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.recharge.data.RechargeResultResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onResultDataChange(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.recharge.data.RechargeResultResponse> ResultData, int fieldId) {
        // Only BR._all marks the result dirty; other field ids return false.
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
        android.view.View.OnClickListener clickListener = mClickListener;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.recharge.data.RechargeResultResponse> resultData = mResultData;
        boolean resultDataRechargeResultPayState4Boolean = false;
        java.lang.Integer resultDataRechargeResultPayState = null;
        android.graphics.drawable.Drawable statusDrawable = null;
        java.lang.String topUpAmount = null;
        java.lang.String buttonText = null;
        java.lang.String titleText = null;

        // Runs for a new or changed result (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            com.ralrarix.smart.recharge.data.RechargeResultResponse resultDataRechargeResult = null;
            if (resultData != null) {
                // read resultData.getValue()
                resultDataRechargeResult = resultData.getValue();
            }
            // A null LiveData or null value leaves the amount and pay state null, and safeUnbox
            // then reads the pay state as 0.
            if (resultDataRechargeResult != null) {
                // read resultData.getValue().getTopUpAmount()
                topUpAmount = resultDataRechargeResult.getTopUpAmount();
                // read resultData.getValue().getPayState()
                resultDataRechargeResultPayState = resultDataRechargeResult.getPayState();
            }
            // pay state 4 means the recharge succeeded
            if (androidx.databinding.ViewDataBinding.safeUnbox(resultDataRechargeResultPayState) == 4) {
                resultDataRechargeResultPayState4Boolean = true;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (resultDataRechargeResultPayState4Boolean) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            // Each of these three resources depends on the success flag. Pay state 4 gives the
            // success icon, the recharge_back_to_see_money and recharge_recharge_success strings
            // and a shown amount. Pay state 2, or a null state (unboxed to 0), gives the error
            // icon, recharge_go_on_recharge, recharge_recharge_fail and a hidden amount.
            buttonText = this.mboundView4.getResources().getString(resultDataRechargeResultPayState4Boolean ? R.string.recharge_back_to_see_money : R.string.recharge_go_on_recharge);
            statusDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivStatus.getContext(), resultDataRechargeResultPayState4Boolean ? R.drawable.recharge_icon_success : R.drawable.recharge_icon_error);
            titleText = this.rechargeResultTitle.getResources().getString(resultDataRechargeResultPayState4Boolean ? R.string.recharge_recharge_success : R.string.recharge_recharge_fail);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivStatus, statusDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, buttonText);
            // setPriceText receives topUpAmount even on failure, when the amount view is hidden,
            // and the value may be null.
            this.rechargeAmount.setPriceText(topUpAmount);
            // bindVisible shows the amount only when the pay state is 4.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.rechargeAmount, resultDataRechargeResultPayState4Boolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rechargeResultTitle, titleText);
        }
        // 0x6 means the listener changed or a full refresh is running; a result change alone does
        // not reattach the listener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView4.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
