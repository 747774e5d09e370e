/*
 * Binds the change-password screen's root layout and coordinates its two included step layouts.
 * Setting a listener or the view model stores the value, raises a bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes a snapshot of those bits, pushes only the changed values
 * down into step1Binding and step2Binding, and then runs their own bindings. The view model's
 * nowStep LiveData is observed as local field 0, and its value decides which step layout is
 * visible. Lifecycle owner, invalidation and pending-binding checks are relayed to both included
 * bindings, so the three act as one unit.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.buyer.setting.BindingVariables;
import com.ralrarix.smart.buyer.setting.R;

public class BuyerSettingChangePasswordActivityBindingImpl extends BuyerSettingChangePasswordActivityBinding {

    /**
     * Describes the includes of root view index 0. The step1 layout fills binding slot 1 and the
     * step2 layout fills slot 2, which the constructor casts into step1Binding and step2Binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"buyer_setting_change_password_step1", "buyer_setting_change_password_step2"},
            new int[] {1, 2},
            new int[] {R.layout.buyer_setting_change_password_step1,
                R.layout.buyer_setting_change_password_step2});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bits of pending change: 0x1 is the nowStep value, 0x2 and 0x4 are the included bindings, 0x8
     * through 0x200 are the listeners and view model as set in their setters, and 0x400 is a full
     * invalidation. The field starts with all bits set until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;

    public BuyerSettingChangePasswordActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a three-slot array (the root layout plus
        // two includes), which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BuyerSettingChangePasswordActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePasswordStep1Binding) bindings[1]
            , (com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePasswordStep2Binding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers both includes as contained bindings, so their rebind requests are routed
        // through this parent binding.
        setContainedBinding(this.step1Binding);
        setContainedBinding(this.step2Binding);
        setRootTag(root);
        // Forces the first executeBindings pass to apply every expression, including the initial
        // visibility from nowStep.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value instead of ORing it. 0x400 is part of every mask in
                // executeBindings, so this one bit makes every block run on the next pass.
                mDirtyFlags = 0x400L;
        }
        // The children are invalidated as well, because executeBindingsOn at the end of
        // executeBindings applies only what they themselves have marked dirty.
        step1Binding.invalidateAll();
        step2Binding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either include has unapplied changes. The
        // own-flags check runs under the same lock the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (step1Binding.hasPendingBindings()) {
            return true;
        }
        if (step2Binding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a variable id to its typed setter. An id this layout does not use returns
        // false, so the caller can tell it was ignored. A value of the wrong type fails with
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingVariables.step1SubmitClick == variableId) {
            setStep1SubmitClick((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.step1SendCodeClick == variableId) {
            setStep1SendCodeClick((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            // setViewModel is declared only on this class, so code holding the base type assigns
            // the view model through setVariable with BindingVariables.viewModel.
            setViewModel((com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel) variable);
        }
        else if (BindingVariables.step2SecondClick == variableId) {
            setStep2SecondClick((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.step2FirstClick == variableId) {
            setStep2FirstClick((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.step1ClearClick == variableId) {
            setStep1ClearClick((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.step2ThirdClick == variableId) {
            setStep2ThirdClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStep1SubmitClick(@Nullable android.view.View.OnClickListener Step1SubmitClick) {
        this.step1SubmitClick = Step1SubmitClick;
        synchronized(this) {
            // Every setter follows the same order: store the field, set its own bit under the
            // lock, notify the property, then request a rebind that runs executeBindings later.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.step1SubmitClick);
        super.requestRebind();
    }
    @Override
    public void setStep1SendCodeClick(@Nullable android.view.View.OnClickListener Step1SendCodeClick) {
        this.step1SendCodeClick = Step1SendCodeClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.step1SendCodeClick);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 appears in both the 0x421 and 0x420 masks. A new view model therefore
            // re-registers nowStep and is also forwarded to both steps.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setStep2SecondClick(@Nullable android.view.View.OnClickListener StepSecondClick) {
        this.step2SecondClick = StepSecondClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.step2SecondClick);
        super.requestRebind();
    }
    @Override
    public void setStep2FirstClick(@Nullable android.view.View.OnClickListener StepFirstClick) {
        this.step2FirstClick = StepFirstClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.step2FirstClick);
        super.requestRebind();
    }
    @Override
    public void setStep1ClearClick(@Nullable android.view.View.OnClickListener Step1ClearClick) {
        this.step1ClearClick = Step1ClearClick;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.step1ClearClick);
        super.requestRebind();
    }
    @Override
    public void setStep2ThirdClick(@Nullable android.view.View.OnClickListener StepThirdClick) {
        this.step2ThirdClick = StepThirdClick;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingVariables.step2ThirdClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets each included binding observe its own LiveData under the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        step1Binding.setLifecycleOwner(lifecycleOwner);
        step2Binding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNowStepChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onStep2BindingChanged((com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePasswordStep2Binding) object, fieldId);
            case 2 :
                return onStep1BindingChanged((com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePasswordStep1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onNowStepChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelNowStep, int fieldId) {
        // For LiveData, only a whole-object change (_all) counts. Bit 0x1 makes the next pass
        // recompute which step is visible.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStep2BindingChanged(com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePasswordStep2Binding Step2Binding, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStep1BindingChanged(com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePasswordStep1Binding Step1Binding, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setter that runs during this pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener step1SubmitClick = this.step1SubmitClick;
        android.view.View.OnClickListener step1SendCodeClick = this.step1SendCodeClick;
        com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener step2SecondClick = this.step2SecondClick;
        android.view.View.OnClickListener step2FirstClick = this.step2FirstClick;
        android.view.View.OnClickListener step1ClearClick = this.step1ClearClick;
        android.view.View.OnClickListener step2ThirdClick = this.step2ThirdClick;

        int viewModelNowStepJavaLangIntegerValue = 0;
        int viewModelNowStepJavaLangIntegerValueInt1ViewVISIBLEViewGONE = 0;
        int viewModelNowStepJavaLangIntegerValueInt2ViewVISIBLEViewGONE = 0;
        java.lang.Integer viewModelNowStepJavaLangInteger = null;
        boolean viewModelNowStepJavaLangIntegerValueInt1Boolean = false;
        boolean viewModelNowStepJavaLangIntegerValueInt2Boolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelNowStep = null;

        if ((dirtyFlags & 0x421L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nowStep
                    viewModelNowStep = viewModel.getNowStep();
                }
            // Moves the observer for local field 0 onto the current view model's nowStep, so later
            // value changes arrive through onNowStepChanged. Without a view model, the LiveData
            // passed here is null.
            updateLiveDataRegistration(0, viewModelNowStep);


            // A null LiveData or a null value unboxes to 0, which matches neither step, so both
            // step layouts become GONE.
            if (viewModelNowStep != null) {
                // read viewModel.nowStep.getValue()
                viewModelNowStepJavaLangInteger = viewModelNowStep.getValue();
            }


            // read safeUnbox(viewModel.nowStep.getValue())
            viewModelNowStepJavaLangIntegerValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNowStepJavaLangInteger);


            // read safeUnbox(viewModel.nowStep.getValue()) == 1
            viewModelNowStepJavaLangIntegerValueInt1Boolean = (viewModelNowStepJavaLangIntegerValue) == (1);
            // read safeUnbox(viewModel.nowStep.getValue()) == 2
            viewModelNowStepJavaLangIntegerValueInt2Boolean = (viewModelNowStepJavaLangIntegerValue) == (2);
            // Bits 0x800 to 0x4000 record which side of each comparison was taken. They exist only
            // in the local copy and are dropped after this pass.
            if((dirtyFlags & 0x421L) != 0) {
                if(viewModelNowStepJavaLangIntegerValueInt1Boolean) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x421L) != 0) {
                if(viewModelNowStepJavaLangIntegerValueInt2Boolean) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


            // read safeUnbox(viewModel.nowStep.getValue()) == 1 ? View.VISIBLE : View.GONE
            viewModelNowStepJavaLangIntegerValueInt1ViewVISIBLEViewGONE = ((viewModelNowStepJavaLangIntegerValue) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // read safeUnbox(viewModel.nowStep.getValue()) == 2 ? View.VISIBLE : View.GONE
            viewModelNowStepJavaLangIntegerValueInt2ViewVISIBLEViewGONE = ((viewModelNowStepJavaLangIntegerValue) == (2)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Example: a nowStep value of 1 shows step1 and hides step2, a value of 2 does the
        // reverse, and a value of 3 hides both.
        if ((dirtyFlags & 0x421L) != 0) {

            this.step1Binding.getRoot().setVisibility(viewModelNowStepJavaLangIntegerValueInt1ViewVISIBLEViewGONE);
            this.step2Binding.getRoot().setVisibility(viewModelNowStepJavaLangIntegerValueInt2ViewVISIBLEViewGONE);
        }
        // Each listener is forwarded only when its own bit or 0x400 is set, so reassigning one
        // listener leaves the others untouched.
        if ((dirtyFlags & 0x410L) != 0) {

                    this.step1Binding.setSendCodeClick(step1SendCodeClick);
        }
        if ((dirtyFlags & 0x500L) != 0) {

                    this.step1Binding.setClearClick(step1ClearClick);
        }
        if ((dirtyFlags & 0x408L) != 0) {

                    this.step1Binding.setSubmitClick(step1SubmitClick);
        }
        // Both steps receive the same view model instance, so they read and write one shared
        // state.
        if ((dirtyFlags & 0x420L) != 0) {

                // bind variable
                this.step1Binding.setViewModel(viewModel);

                // bind variable
                this.step2Binding.setViewModel(viewModel);
        }
        // step2FirstClick goes to setShowNewPwdClickListener, step2SecondClick to
        // setShowConfirmPwdClickListener, and step2ThirdClick to setSubmitClickListener.
        if ((dirtyFlags & 0x480L) != 0) {

                    this.step2Binding.setShowNewPwdClickListener(step2FirstClick);
        }
        if ((dirtyFlags & 0x440L) != 0) {

                    this.step2Binding.setShowConfirmPwdClickListener(step2SecondClick);
        }
        if ((dirtyFlags & 0x600L) != 0) {

                    this.step2Binding.setSubmitClickListener(step2ThirdClick);
        }
        // The children's bindings run last, after the values above have been pushed in, so each
        // child applies them in this same pass.
        executeBindingsOn(step1Binding);
        executeBindingsOn(step2Binding);
    }
}
