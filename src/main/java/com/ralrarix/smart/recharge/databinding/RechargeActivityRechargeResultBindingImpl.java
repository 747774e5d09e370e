/*
 * Binds the recharge result screen to a RechargeResultViewModel and a click listener; the screen
 * holds a loading include and a result include. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits, reads the
 * view model's three LiveData, registers them for observation and switches which include is
 * visible. It then hands the tips LiveData, the result LiveData and the listener down to the
 * includes, which render those values, and it finishes by running the includes' pending bindings.
 */
package com.ralrarix.smart.recharge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.recharge.BR;
import com.ralrarix.smart.recharge.R;

public class RechargeActivityRechargeResultBindingImpl extends RechargeActivityRechargeResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots are used: slot 0 is the root ConstraintLayout, and slots 1 and 2
        // receive the loading and result include bindings, matching the casts in the private
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"recharge_include_loadding", "recharge_include_result"},
            new int[] {1, 2},
            new int[] {R.layout.recharge_include_loadding, R.layout.recharge_include_result});
        // No extra id-to-slot mappings exist, so every view this binding reaches comes from the
        // root or the two includes.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated root into a 3-element array, which the private constructor
     * then casts into typed fields.
     */
    public RechargeActivityRechargeResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RechargeActivityRechargeResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local field ids, 0 to 4, that onFieldChange and
        // updateLiveDataRegistration use.
        super(bindingComponent, root, 5
            , (com.ralrarix.smart.recharge.databinding.RechargeIncludeLoaddingBinding) bindings[1]
            , (com.ralrarix.smart.recharge.databinding.RechargeIncludeResultBinding) bindings[2]
            );
        // Registers the loading include as contained by this binding; the result include follows
        // once the root is stored.
        setContainedBinding(this.loadingInclude);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag on the root layout once it has been mapped.
        this.mboundView0.setTag(null);
        setContainedBinding(this.resultInclude);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit, and every mask tested in executeBindings (0xb9,
                // 0xa1, 0xa8, 0xb0, 0xc0) contains it, so all branches run.
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated as well, because their own flags drive their text and
        // visibility.
        loadingInclude.invalidateAll();
        resultInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is pending work if this binding's flags are nonzero or if either include
            // reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingInclude.hasPendingBindings()) {
            return true;
        }
        if (resultInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.recharge.viewmodel.RechargeResultViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setResultBtnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x20; LiveData registration waits for executeBindings,
     * which re-reads all three LiveData from it. With null, slots 0, 3 and 4 are registered with
     * null on the next pass.
     */
    public void setViewModel(@Nullable com.ralrarix.smart.recharge.viewmodel.RechargeResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setResultBtnClick(@Nullable android.view.View.OnClickListener ResultBtnClick) {
        this.mResultBtnClick = ResultBtnClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both includes so their LiveData observation follows the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        loadingInclude.setLifecycleOwner(lifecycleOwner);
        resultInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 is leftTime, 3 is rechargeResult and 4
        // is loading, while 1 and 2 are typed as the include bindings. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onLeftTimeChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onLoaddingChange((com.ralrarix.smart.recharge.databinding.RechargeIncludeLoaddingBinding) object, fieldId);
            case 2 :
                return onResultChange((com.ralrarix.smart.recharge.databinding.RechargeIncludeResultBinding) object, fieldId);
            case 3 :
                return onRechargeResultChange((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.recharge.data.RechargeResultResponse>) object, fieldId);
            case 4 :
                return onLoadingChange((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLeftTimeChange(androidx.lifecycle.MutableLiveData<java.lang.String> LeftTime, int fieldId) {
        // Only fieldId BR._all sets bit 0x1; any other field id returns false and requests
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoaddingChange(com.ralrarix.smart.recharge.databinding.RechargeIncludeLoaddingBinding loadding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onResultChange(com.ralrarix.smart.recharge.databinding.RechargeIncludeResultBinding result, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onRechargeResultChange(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.recharge.data.RechargeResultResponse> RechargeResult, int fieldId) {
        // Bit 0x8 feeds the 0xa8 branch, which re-reads rechargeResultInfo and passes it to the
        // result include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChange(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        // Bit 0x10 feeds the 0xb0 branch, which recomputes both include visibilities.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.recharge.viewmodel.RechargeResultViewModel viewModel = mViewModel;
        android.view.View.OnClickListener resultBtnClick = mResultBtnClick;
        androidx.lifecycle.MutableLiveData<java.lang.String> leftTime = null;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.recharge.data.RechargeResultResponse> rechargeResult = null;
        boolean loadingValue = false;
        boolean resultVisiblity = false;

        // 0xb9 is the union of every bit that needs the view model read (0x80, 0x20, 0x10, 0x8,
        // 0x1), so a listener-only change (0x40) skips this block.
        if ((dirtyFlags & 0xb9L) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.leftTimeData
                    leftTime = viewModel.getLeftTimeData();
                }
                // Registering in slot 0 makes later value changes call onLeftTimeChange, and
                // registering null drops the previous observation.
                updateLiveDataRegistration(0, leftTime);
                if (leftTime != null) {
                    // read viewModel.leftTimeData.getValue()
                    java.lang.String leftTimeGetValue = leftTime.getValue();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rechargeResultInfo
                    rechargeResult = viewModel.getRechargeResultInfo();
                }
                updateLiveDataRegistration(3, rechargeResult);
                if (rechargeResult != null) {
                    // read viewModel.rechargeResultInfo.getValue()
                    com.ralrarix.smart.recharge.data.RechargeResultResponse rechargeResultRechargeResultGetValue = rechargeResult.getValue();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> loading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.getLoading();
                }
                // Slot 4 observation makes loading value changes reach onLoadingChange and set bit
                // 0x10.
                updateLiveDataRegistration(4, loading);
                // read safeUnbox(viewModel.loading.getValue())
                loadingValue = androidx.databinding.ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                // the result part is shown while nothing is loading
                resultVisiblity = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!loadingValue));
            }
        }

        // Visibility is applied only when a 0xb0 bit is set; otherwise both includes keep their
        // last visibility.
        if ((dirtyFlags & 0xb0L) != 0) {
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.loadingInclude.getRoot(), loadingValue);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.resultInclude.getRoot(), resultVisiblity);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The LiveData itself is passed, not its value, and the loading include observes it to
            // update its tips text.
            this.loadingInclude.setTipsData(leftTime);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            this.resultInclude.setResultData(rechargeResult);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.resultInclude.setClickListener(resultBtnClick);
        }
        // The includes' bindings run after their inputs were set above, so they render this pass's
        // values in the same pass.
        executeBindingsOn(loadingInclude);
        executeBindingsOn(resultInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
