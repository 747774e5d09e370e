/*
 * Keeps the first change-phone screen in step with a ChangePhoneNumViewModel. It shows oldPhoneNum
 * as text, uses oldPhoneLeftTime as the get-code button's label, switches that label's colour on
 * hasOldStart, and keeps the code box in step with oldPhoneCode in both directions. Setters and
 * LiveData callbacks OR bits into mDirtyFlags and request a rebind, and executeBindings applies
 * only the parts whose bits are set. The bits are listed in the flag mapping comment at the end of
 * the class.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.BR;
import com.ralrarix.smart.buyer.setting.R;

public class BuyerSettingChangePhoneStep1BindingImpl extends BuyerSettingChangePhoneStep1Binding {

    /**
     * This layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 5 holds the only view that has an id but no expression, and the constructor passes
        // it to the base class as linearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buyer_setting_linearlayout, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These bound views are kept private and are taken from slots 1 to 4 in the constructor.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview oldPhoneNumText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularEditView oldPhoneCodeEdit;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview getCodeButton;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview submitButton;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener oldPhoneCodeInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs after each edit of oldPhoneCodeEdit and copies the typed code into
        // viewModel.oldPhoneCode.
        @Override
        public void onChange() {
            // Inverse of viewModel.oldPhoneCode
            //         is viewModel.oldPhoneCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(oldPhoneCodeEdit);
            // localize variables for thread safety
            // viewModel.oldPhoneCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPhoneCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel viewModel = mViewModel;
            // viewModel.oldPhoneCode != null
            boolean viewModelOldPhoneCodeJavaLangObjectNull = false;



            // With no view model, or a null oldPhoneCode, the typed code is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOldPhoneCode = viewModel.getOldPhoneCode();

                viewModelOldPhoneCodeJavaLangObjectNull = (viewModelOldPhoneCode) != (null);
                if (viewModelOldPhoneCodeJavaLangObjectNull) {




                    // setValue marks bit 0x8, and the rebind writes the same text back. setText
                    // skips text equal to what is shown, so the edit does not loop.
                    viewModelOldPhoneCode.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // Structure
    // 0 -> hasOldStart
    // 1 -> oldPhoneNum
    // 2 -> oldPhoneLeftTime
    // 3 -> oldPhoneCode
    public BuyerSettingChangePhoneStep1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array. Slots 0 to 4 come from views tagged for binding, and
        // slot 5 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BuyerSettingChangePhoneStep1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots: hasOldStart, oldPhoneNum, oldPhoneLeftTime
        // and oldPhoneCode, in that order.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.oldPhoneNumText = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[1];
        this.oldPhoneNumText.setTag(null);
        this.oldPhoneCodeEdit = (com.ralrarix.smart.base.widget.font.PingfangRegularEditView) bindings[2];
        this.oldPhoneCodeEdit.setTag(null);
        this.getCodeButton = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[3];
        this.getCodeButton.setTag(null);
        // The submit button at slot 4 is wired to nextClickListener, not to a listener named after
        // submit.
        this.submitButton = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[4];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 alone is enough because every mask in executeBindings includes it:
                // 0xcf, 0xc1, 0xc2, 0xc4, 0xc8, 0xa0, 0x90 and 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id this layout does not declare leaves variableSet false, and the value is ignored.
        boolean variableSet = true;
        if (BR.nextClickListener == variableId) {
            setNextClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.getCodeClickListener == variableId) {
            setGetCodeClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNextClickListener(@Nullable android.view.View.OnClickListener NextClickListener) {
        this.mNextClickListener = NextClickListener;
        synchronized(this) {
            // Bit 0x10 is caught only by mask 0x90, which reapplies submitButton's handler.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.nextClickListener);
        super.requestRebind();
    }
    @Override
    public void setGetCodeClickListener(@Nullable android.view.View.OnClickListener GetCodeClickListener) {
        this.mGetCodeClickListener = GetCodeClickListener;
        synchronized(this) {
            // Bit 0x20 is caught only by mask 0xa0, which reapplies getCodeButton's handler.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.getCodeClickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every read mask from 0xc1 to 0xc8, so all four LiveData fields are
            // re-read and their observers move to the new instance.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and an id outside 0 to 3
        // is ignored. Returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onHasOldStartChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onOldPhoneNumChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onOldPhoneLeftTimeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onOldPhoneCodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onHasOldStartChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasOldStart, int fieldId) {
        // Only BR._all, the id LiveData changes arrive with, marks the field dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 refreshes getCodeButton's text colour through mask 0xc1.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOldPhoneNumChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOldPhoneNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 refreshes oldPhoneNumText through mask 0xc2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onOldPhoneLeftTimeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOldPhoneLeftTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 refreshes getCodeButton's label through mask 0xc4.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onOldPhoneCodeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOldPhoneCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 refreshes oldPhoneCodeEdit through mask 0xc8.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means a change arriving mid-pass sets fresh bits
            // and triggers another rebind.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.hasOldStart.getValue()
        boolean viewModelHasOldStartGetValue = false;
        // viewModel.oldPhoneLeftTime
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPhoneLeftTime = null;
        // viewModel.oldPhoneNum
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPhoneNum = null;
        // viewModel.hasOldStart.getValue() ? @color/c_999999 : @color/c_222222
        int viewModelHasOldStartGetValueC999999C222222 = 0;
        // getCodeClickListener
        android.view.View.OnClickListener getCodeClickListener = mGetCodeClickListener;
        // viewModel.hasOldStart
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasOldStart = null;
        // nextClickListener
        android.view.View.OnClickListener nextClickListener = mNextClickListener;
        // viewModel.oldPhoneNum.getValue()
        java.lang.String viewModelOldPhoneNum_Get = null;
        // viewModel
        com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel viewModel = mViewModel;
        // viewModel.oldPhoneCode
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPhoneCode = null;
        // viewModel.oldPhoneLeftTime.getValue()
        java.lang.String viewModelOldPhoneLeftTime_Get = null;
        // viewModel.oldPhoneCode.getValue()
        java.lang.String viewModelOldPhoneCode_Get = null;

        // 0xcf covers bits 0 to 3 plus viewModel (0x40) and invalidateAll (0x80); a change that
        // only touches listeners skips these reads.
        if ((dirtyFlags & 0xcfL) != 0) {


            // For example, if hasOldStart posts true, dirtyFlags is 0x1, and 0x1 & 0xc1 is
            // non-zero. The value true selects c_999999, while false, null or no view model
            // selects c_222222.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read viewModel.hasOldStart
                    viewModelHasOldStart = null;
                    if (viewModel != null) {
                        // read viewModel.hasOldStart
                        viewModelHasOldStart = viewModel.getHasOldStart();
                    }
                    // This runs even for a null LiveData, so the previous observer on slot 0 is
                    // released.
                    updateLiveDataRegistration(0, viewModelHasOldStart);


                    if (viewModelHasOldStart != null) {
                        // read viewModel.hasOldStart.getValue()
                        viewModelHasOldStartGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasOldStart.getValue());
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelHasOldStartGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.hasOldStart.getValue() ? @color/c_999999 : @color/c_222222
                    viewModelHasOldStartGetValueC999999C222222 = ((viewModelHasOldStartGetValue) ? (getColorFromResource(getCodeButton, R.color.c_999999)) : (getColorFromResource(getCodeButton, R.color.c_222222)));
            }
            // With no view model the value stays null, and oldPhoneNumText is emptied.
            if ((dirtyFlags & 0xc2L) != 0) {


                    // read viewModel.oldPhoneNum
                    viewModelOldPhoneNum = null;
                    if (viewModel != null) {
                        // read viewModel.oldPhoneNum
                        viewModelOldPhoneNum = viewModel.getOldPhoneNum();
                    }
                    updateLiveDataRegistration(1, viewModelOldPhoneNum);


                    if (viewModelOldPhoneNum != null) {
                        // read viewModel.oldPhoneNum.getValue()
                        viewModelOldPhoneNum_Get = viewModelOldPhoneNum.getValue();
                    }
            }
            // The value becomes getCodeButton's whole label, so a null oldPhoneLeftTime empties
            // the button's text.
            if ((dirtyFlags & 0xc4L) != 0) {


                    // read viewModel.oldPhoneLeftTime
                    viewModelOldPhoneLeftTime = null;
                    if (viewModel != null) {
                        // read viewModel.oldPhoneLeftTime
                        viewModelOldPhoneLeftTime = viewModel.getOldPhoneLeftTime();
                    }
                    updateLiveDataRegistration(2, viewModelOldPhoneLeftTime);


                    if (viewModelOldPhoneLeftTime != null) {
                        // read viewModel.oldPhoneLeftTime.getValue()
                        viewModelOldPhoneLeftTime_Get = viewModelOldPhoneLeftTime.getValue();
                    }
            }
            // Observed on slot 3, this LiveData also receives typed text from
            // oldPhoneCodeInverseListener.
            if ((dirtyFlags & 0xc8L) != 0) {


                    // read viewModel.oldPhoneCode
                    viewModelOldPhoneCode = null;
                    if (viewModel != null) {
                        // read viewModel.oldPhoneCode
                        viewModelOldPhoneCode = viewModel.getOldPhoneCode();
                    }
                    updateLiveDataRegistration(3, viewModelOldPhoneCode);


                    if (viewModelOldPhoneCode != null) {
                        // read viewModel.oldPhoneCode.getValue()
                        viewModelOldPhoneCode_Get = viewModelOldPhoneCode.getValue();
                    }
            }
        }
        // 0xa0 covers getCodeClickListener changes and a full refresh; a null listener removes the
        // handler.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.getCodeButton.setOnClickListener(getCodeClickListener);
        }
        // 0x90 covers nextClickListener changes and a full refresh.
        if ((dirtyFlags & 0x90L) != 0) {

            this.submitButton.setOnClickListener(nextClickListener);
        }
        // The get-code button's label and its colour are refreshed independently, by bits 0x4 and
        // 0x1.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.getCodeButton, viewModelOldPhoneLeftTime_Get);
        }
        // setText leaves the box untouched when the text is already equal, which ends the round
        // trip started by the inverse listener.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldPhoneCodeEdit, viewModelOldPhoneCode_Get);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Attached only on a full refresh, with just the inverse listener; a repeat call
            // replaces the watcher attached before.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.oldPhoneCodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, oldPhoneCodeInverseListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Uses the colour chosen from hasOldStart above.
            this.getCodeButton.setTextColor(viewModelHasOldStartGetValueC999999C222222);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Shows the old phone number value as is, with no formatting applied here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldPhoneNumText, viewModelOldPhoneNum_Get);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasOldStart
        flag 1 (0x2L): viewModel.oldPhoneNum
        flag 2 (0x4L): viewModel.oldPhoneLeftTime
        flag 3 (0x8L): viewModel.oldPhoneCode
        flag 4 (0x10L): nextClickListener
        flag 5 (0x20L): getCodeClickListener
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): viewModel.hasOldStart.getValue() is false
        flag 9 (0x200L): viewModel.hasOldStart.getValue() is true
    flag mapping end*/
}
