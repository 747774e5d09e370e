/*
 * Binds the change-phone screen, whose root holds two included step layouts, to a
 * ChangePhoneNumViewModel and four click listeners. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and pushes
 * only the affected values into the two child bindings. The view model's nowStep LiveData is
 * observed through local field slot 0, so a new step value flows through onFieldChange into bit
 * 0x1 and, on the next pass, decides which step layout is shown. Lifecycle owner, invalidation and
 * pending-binding checks are passed down to both child bindings.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.BindingVariables;
import com.ralrarix.smart.buyer.setting.R;

public class BuyerSettingChangephoneActivityBindingImpl extends BuyerSettingChangephoneActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: slot 0 is the root, and setIncludes declares that it contains the
        // step-one layout at slot 1 and the step-two layout at slot 2, so mapBindings puts their
        // child bindings into bindings[1] and bindings[2].
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"buyer_setting_change_phone_step1", "buyer_setting_change_phone_step2"},
            new int[] {1, 2},
            new int[] {R.layout.buyer_setting_change_phone_step1,
                R.layout.buyer_setting_change_phone_step2});
        // Null means no view is captured by id alone; every captured view is either the root or an
        // included layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Child binding for step one; it receives the view model plus the primary and secondary
     * listeners, and its root is visible only while nowStep equals 1.
     */
    @NonNull
    private final com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePhoneStep1Binding mboundView01;
    /**
     * Child binding for step two; it receives the view model plus the tertiary and quaternary
     * listeners, and its root is visible only while nowStep equals 2.
     */
    @NonNull
    private final com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePhoneStep2Binding mboundView02;

    public BuyerSettingChangephoneActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 must match the slot count declared in sIncludes, since mapBindings returns views
        // and child bindings indexed by those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BuyerSettingChangephoneActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot, index 0, which executeBindings
        // fills with the nowStep LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView01 = (com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePhoneStep1Binding) bindings[1];
        // Registers the child with this binding as its container, so a rebind the child requests
        // is routed through this parent.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout used to mark the root for mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView02 = (com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePhoneStep2Binding) bindings[2];
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        // Schedules the first full pass; with no view model set yet, nowStep reads as 0 and both
        // step roots get visibility 8 (GONE).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 64 is bit 0x40, which is part of every mask tested in executeBindings (0x49,
                // 0x42, 0x44, 0x48, 0x60, 0x50), so every value is reapplied; assigning instead of
                // OR-ing is enough because this bit covers all the others.
                mDirtyFlags = 64;
        }
        // The children keep their own dirty state for their own views, so they must be invalidated
        // separately from this binding.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, telling the caller the variable
        // does not belong here; a value of the wrong type fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BindingVariables.secondaryClickListener == variableId) {
            setSecondaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.primaryClickListener == variableId) {
            setPrimaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel) variable);
        }
        else if (BindingVariables.tertiaryClickListener == variableId) {
            setTertiaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.quaternaryClickListener == variableId) {
            setQuaternaryClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value first, then sets its bit under the lock, so a pass running on
     * another thread either sees both or picks the bit up on its next run.
     */
    @Override
    public void setSecondaryClickListener(@Nullable android.view.View.OnClickListener SecondaryClickListener) {
        // Bit 0x2; executeBindings hands this listener to step one as its next listener.
        this.mSecondaryClickListener = SecondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.secondaryClickListener);
        super.requestRebind();
    }
    @Override
    public void setPrimaryClickListener(@Nullable android.view.View.OnClickListener PrimaryClickListener) {
        // Bit 0x4; executeBindings hands this listener to step one as its get-code listener.
        this.mPrimaryClickListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.primaryClickListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel ViewModel) {
        // Bit 0x8 both passes the model to the two steps and re-reads nowStep, because a new model
        // may carry a different LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setTertiaryClickListener(@Nullable android.view.View.OnClickListener TertiaryClickListener) {
        // Bit 0x10; executeBindings hands this listener to step two as its get-code listener.
        this.mTertiaryClickListener = TertiaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.tertiaryClickListener);
        super.requestRebind();
    }
    @Override
    public void setQuaternaryClickListener(@Nullable android.view.View.OnClickListener QuaternaryClickListener) {
        // Bit 0x20; executeBindings hands this listener to step two as its next listener.
        this.mQuaternaryClickListener = QuaternaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.quaternaryClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed down so the child bindings observe their own LiveData under the same lifecycle as
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, the nowStep LiveData; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onNowStepChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onNowStepChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ChangePhoneNumViewModelNowStep, int fieldId) {
        // A LiveData update arrives with the whole-object id; only then is bit 0x1 set, and
        // returning true makes the base class schedule a rebind.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes made while this pass runs set
        // fresh bits and get a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelNowStepGetValue = null;
        boolean viewModelNowStepGetValueInt1 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> changePhoneViewModelNowStep = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelNowStepGetValue = 0;
        boolean viewModelNowStepGetValueInt2 = false;
        android.view.View.OnClickListener secondaryClickListener = mSecondaryClickListener;
        int viewModelNowStepGetValueInt1Com = 0;
        android.view.View.OnClickListener primaryClickListener = mPrimaryClickListener;
        com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel changePhoneViewModel = mViewModel;
        int viewModelNowStepGetValueInt2Com = 0;
        android.view.View.OnClickListener tertiaryClickListener = mTertiaryClickListener;
        android.view.View.OnClickListener quaternaryClickListener = mQuaternaryClickListener;

        // 0x49 is full invalidation 0x40, view model 0x8 or nowStep value 0x1; any of these can
        // change which step is shown.
        if ((dirtyFlags & 0x49L) != 0) {



                if (changePhoneViewModel != null) {
                    // read ChangePhoneNumViewModel.nowStep
                    changePhoneViewModelNowStep = changePhoneViewModel.getNowStep();
                }
                // Re-points slot 0 at the current LiveData and drops the previous one; a null view
                // model registers null, so no step changes are observed.
                updateLiveDataRegistration(0, changePhoneViewModelNowStep);


                if (changePhoneViewModelNowStep != null) {
                    // read ChangePhoneNumViewModel.nowStep.getValue()
                    viewModelNowStepGetValue = changePhoneViewModelNowStep.getValue();
                }
            // safeUnbox turns a null step into 0, so a missing value or a missing view model
            // counts as step 0.
            androidxDatabindingViewDataBindingSafeUnboxViewModelNowStepGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNowStepGetValue);


            viewModelNowStepGetValueInt1 = (androidxDatabindingViewDataBindingSafeUnboxViewModelNowStepGetValue) == (1);
            viewModelNowStepGetValueInt2 = (androidxDatabindingViewDataBindingSafeUnboxViewModelNowStepGetValue) == (2);
            if((dirtyFlags & 0x49L) != 0) {
                if(viewModelNowStepGetValueInt1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x49L) != 0) {
                if(viewModelNowStepGetValueInt2) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // 0 is View.VISIBLE and 8 is View.GONE; for example, step 2 gives step one 8 and
                // step two 0, while step 0 or 3 hides both.
                viewModelNowStepGetValueInt1Com = ((viewModelNowStepGetValueInt1) ? (0) : (8));
                viewModelNowStepGetValueInt2Com = ((viewModelNowStepGetValueInt2) ? (0) : (8));
        }

        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView01.getRoot().setVisibility(viewModelNowStepGetValueInt1Com);
            this.mboundView02.getRoot().setVisibility(viewModelNowStepGetValueInt2Com);
        }
        // Each block below runs when its own bit or the invalidation bit 0x40 is set; for example,
        // 0x42 covers only the secondary listener.
        if ((dirtyFlags & 0x42L) != 0) {

            this.mboundView01.setNextClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.mboundView01.setGetCodeClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // Both steps receive the same view model instance, under a different variable name in
            // each child.
            this.mboundView01.setViewModel(changePhoneViewModel);
            this.mboundView02.setChangePhoneViewModel(changePhoneViewModel);
        }
        // 0x60 is the quaternary bit 0x20, driving step two's next listener; 0x50 below is the
        // tertiary bit 0x10, driving its get-code listener.
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView02.setNextListener(quaternaryClickListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.mboundView02.setGetCodeListener(tertiaryClickListener);
        }
        // The children apply their own pending bindings last, after this pass has handed them new
        // variables, so those values reach their views in the same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
