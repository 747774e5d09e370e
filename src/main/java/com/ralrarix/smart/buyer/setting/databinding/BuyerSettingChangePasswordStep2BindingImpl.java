/*
 * Keeps the second change-password screen in step with a ChangePasswordViewModel in both
 * directions. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits in one locked step, re-reads only the
 * view-model fields whose bits are set, re-registers observers on the LiveData it found, and
 * pushes text, toggle icons, button styling and click handlers onto the views. Text typed into the
 * two password boxes flows back through the inverse listeners into newPwd and confirmNewPwd. Every
 * hex mask below is a combination of the bits listed in the flag mapping comment at the end of the
 * class.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.BR;
import com.ralrarix.smart.buyer.setting.R;

public class BuyerSettingChangePasswordStep2BindingImpl extends BuyerSettingChangePasswordStep2Binding {

    /**
     * This layout has no included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These two views have an id but no binding expression. mapBindings stores them at slots 6
        // and 7, and the constructor hands them to the base class as linearLayout3 and
        // errorMessageText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buyer_setting_linearlayout3, 6);
        sViewsWithIds.put(R.id.tvPasswordErrorMessage, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These bound views are not exposed publicly. The constructor takes each from a fixed slot of
     * the bindings array: 2, 4 and 5.
     */
    @NonNull
    private final android.widget.ImageView newPwdToggleIcon;
    @NonNull
    private final android.widget.ImageView confirmPwdToggleIcon;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview submitButton;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener confirmPwdInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs after the user edits confirmPwdEdit and copies the box's current text into
        // viewModel.confirmNewPwd.
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmNewPwd
            //         is viewModel.confirmNewPwd.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPwdEdit);
            // localize variables for thread safety
            // viewModel.confirmNewPwd
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmNewPwd = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.confirmNewPwd != null
            boolean viewModelConfirmNewPwdJavaLangObjectNull = false;



            // If there is no view model, or its confirmNewPwd is null, the typed text is dropped
            // and not kept for later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmNewPwd = viewModel.getConfirmNewPwd();

                viewModelConfirmNewPwdJavaLangObjectNull = (viewModelConfirmNewPwd) != (null);
                if (viewModelConfirmNewPwdJavaLangObjectNull) {




                    // setValue marks bit 0x8, and the next rebind writes the same text back into
                    // the box. TextViewBindingAdapter.setText skips text equal to what is shown,
                    // so the edit does not loop.
                    viewModelConfirmNewPwd.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Does the same round trip as the confirm-box listener, this time from newPwdEdit into
     * viewModel.newPwd.
     */
    private androidx.databinding.InverseBindingListener newPwdInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPwd
            //         is viewModel.newPwd.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPwdEdit);
            // localize variables for thread safety
            // viewModel.newPwd
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPwd = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.newPwd != null
            boolean viewModelNewPwdJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Reads the LiveData again at callback time, so the listener always targets the
                // view model currently set, not the one present at the first bind.
                viewModelNewPwd = viewModel.getNewPwd();

                viewModelNewPwdJavaLangObjectNull = (viewModelNewPwd) != (null);
                if (viewModelNewPwdJavaLangObjectNull) {




                    // Setting newPwd triggers onNewPwdChanged through the observer on slot 1,
                    // which OR-s in bit 0x2.
                    viewModelNewPwd.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // Structure
    // 0 -> confirmShowNewPwd
    // 1 -> newPwd
    // 2 -> showNewPwd
    // 3 -> confirmNewPwd
    // 4 -> buyerRole
    public BuyerSettingChangePasswordStep2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 8-slot array. Slots 0 to 5 come from
        // views the layout tagged for binding, and slots 6 and 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BuyerSettingChangePasswordStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData slots, 0 to 4. Among the exposed views, bindings[3]
        // becomes confirmPwdEdit and bindings[1] becomes newPwdEdit.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[6]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularEditView) bindings[3]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularEditView) bindings[1]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[7]
            );
        // The layout tags are only needed to locate views, so each is cleared once its view is
        // stored.
        this.confirmPwdEdit.setTag(null);
        this.newPwdEdit.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newPwdToggleIcon = (android.widget.ImageView) bindings[2];
        this.newPwdToggleIcon.setTag(null);
        this.confirmPwdToggleIcon = (android.widget.ImageView) bindings[4];
        this.confirmPwdToggleIcon.setTag(null);
        this.submitButton = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[5];
        this.submitButton.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks the whole binding dirty so the first executeBindings fills every view, including
        // the text watchers that are installed only on the invalidateAll bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, and it replaces the all-ones starting value of
                // mDirtyFlags. Bit 0x200 alone is enough because every mask tested in
                // executeBindings includes it: 0x23f, 0x221, 0x222, 0x224, 0x228, 0x230, 0x240,
                // 0x280, 0x300 and 0x200.
                mDirtyFlags = 0x200L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits OR-ed in by LiveData callbacks.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is the generic entry point for setting a variable by its BR id. It returns false for
     * ids this layout does not declare, so the caller can tell the value was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel) variable);
        }
        else if (BR.showConfirmPwdClickListener == variableId) {
            setShowConfirmPwdClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.submitClickListener == variableId) {
            setSubmitClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.showNewPwdClickListener == variableId) {
            setShowNewPwdClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // An unknown id is ignored rather than treated as an error.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel ViewModel) {
        // The field is written outside the lock; only the dirty bits are guarded by synchronized.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every view-model read mask (0x221, 0x222, 0x224, 0x228, 0x230).
            // A new view model therefore re-reads all five LiveData fields and moves the observers
            // over to the new instance.
            mDirtyFlags |= 0x20L;
        }
        // This notifies observers of this binding's @Bindable properties; the views themselves
        // change only in the later rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setShowNewPwdClickListener(@Nullable android.view.View.OnClickListener ShowNewPwdClickListener) {
        this.mShowNewPwdClickListener = ShowNewPwdClickListener;
        synchronized(this) {
            // Bit 0x100 is caught only by mask 0x300, so only newPwdToggleIcon's click handler is
            // reapplied.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.showNewPwdClickListener);
        super.requestRebind();
    }
    @Override
    public void setShowConfirmPwdClickListener(@Nullable android.view.View.OnClickListener ShowConfirmPwdClickListener) {
        this.mShowConfirmPwdClickListener = ShowConfirmPwdClickListener;
        synchronized(this) {
            // Bit 0x40 is caught only by mask 0x240, which reapplies confirmPwdToggleIcon's
            // handler.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.showConfirmPwdClickListener);
        super.requestRebind();
    }
    @Override
    public void setSubmitClickListener(@Nullable android.view.View.OnClickListener SubmitClickListener) {
        this.mSubmitClickListener = SubmitClickListener;
        synchronized(this) {
            // Bit 0x80 is caught only by mask 0x280, which reapplies submitButton's handler.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.submitClickListener);
        super.requestRebind();
    }

    /**
     * Called by the LiveData observers registered in executeBindings. localFieldId equals the slot
     * passed to updateLiveDataRegistration, and an id outside 0 to 4 is ignored. Returning true
     * makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onConfirmShowNewPwdChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onNewPwdChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onShowNewPwdChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onConfirmNewPwdChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onBuyerRoleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onConfirmShowNewPwdChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConfirmShowNewPwd, int fieldId) {
        // LiveData changes arrive with fieldId BR._all, so only that case marks the field dirty;
        // any other id is reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 makes the next pass re-read confirmShowNewPwd and redraw
                    // confirmPwdToggleIcon through mask 0x221.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNewPwdChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 refreshes newPwdEdit's text through mask 0x222.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowNewPwdChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowNewPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 refreshes newPwdToggleIcon's drawable through mask 0x224.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onConfirmNewPwdChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmNewPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 refreshes confirmPwdEdit's text through mask 0x228.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onBuyerRoleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBuyerRole, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 refreshes the submit button's background and text colour through
                    // mask 0x230.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.newPwd.getValue()
        java.lang.String viewModelNewPwdGet = null;
        // viewModel.buyerRole.getValue()
        boolean viewModelBuyerRoleGetValue = false;
        // viewModel.showNewPwd.getValue()
        boolean viewModelShowNewPwdGetValue = false;
        // viewModel.confirmShowNewPwd.getValue()
        boolean viewModelConfirmShowNewPwdGetValue = false;
        // viewModel.newPwd
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPwd = null;
        // showConfirmPwdClickListener
        android.view.View.OnClickListener showConfirmPwdClickListener = mShowConfirmPwdClickListener;
        // @color/common_white
        int submitButtonTextColor = 0;
        // viewModel.showNewPwd
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowNewPwd = null;
        // viewModel.confirmShowNewPwd
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelConfirmShowNewPwd = null;
        // submitClickListener
        android.view.View.OnClickListener submitClickListener = mSubmitClickListener;
        // viewModel.confirmNewPwd.getValue()
        java.lang.String viewModelConfirmNewPwdGet = null;
        // viewModel.buyerRole.getValue() ? @drawable/buyer_setting_btn_bg_enter_clickable : @drawable/buyer_setting_btn_seller_bg_enter_clickable
        android.graphics.drawable.Drawable viewModelBuyerRoleGetValueBuyerSettingBtnBgEnterClickableBuyerSettingBtnSellerBgEnterClickable = null;
        // viewModel.showNewPwd.getValue() ? @drawable/base_widget_show_password : @drawable/base_widget_hide_password
        android.graphics.drawable.Drawable viewModelShowNewPwdGetValueBaseWidgetShowPasswordBaseWidgetHidePassword1 = null;
        // showNewPwdClickListener
        android.view.View.OnClickListener showNewPwdClickListener = mShowNewPwdClickListener;
        // viewModel
        com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel viewModel = mViewModel;
        // viewModel.buyerRole
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBuyerRole = null;
        // viewModel.confirmNewPwd
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmNewPwd = null;
        // viewModel.confirmShowNewPwd.getValue() ? @drawable/base_widget_show_password : @drawable/base_widget_hide_password
        android.graphics.drawable.Drawable viewModelConfirmShowNewPwdGetValueBaseWidgetShowPasswordBaseWidgetHidePassword = null;

        // 0x23f covers bits 0 to 5 plus 0x200, which is every change that needs a value from the
        // view model. A change that only touches listeners skips all of these reads.
        if ((dirtyFlags & 0x23fL) != 0) {


            // 0x221 is confirmShowNewPwd (0x1), viewModel (0x20) and invalidateAll (0x200)
            // together. For example, if only confirmShowNewPwd posts a value, dirtyFlags is 0x1,
            // and 0x1 & 0x221 is non-zero, so only this block and the matching icon update near
            // the end run.
            if ((dirtyFlags & 0x221L) != 0) {
                    // read viewModel.confirmShowNewPwd
                    viewModelConfirmShowNewPwd = null;
                    if (viewModel != null) {
                        // read viewModel.confirmShowNewPwd
                        viewModelConfirmShowNewPwd = viewModel.isConfirmShowNewPwd();
                    }
                    // This runs even when the LiveData is null, so an observer left on a previous
                    // view model's field is dropped. Slot 0 must match case 0 in onFieldChange.
                    updateLiveDataRegistration(0, viewModelConfirmShowNewPwd);


                    // A missing view model, a null LiveData or a null value all leave the flag
                    // false, and false selects the base_widget_hide_password drawable.
                    if (viewModelConfirmShowNewPwd != null) {
                        // read viewModel.confirmShowNewPwd.getValue()
                        viewModelConfirmShowNewPwdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfirmShowNewPwd.getValue());
                    }
                if((dirtyFlags & 0x221L) != 0) {
                    if(viewModelConfirmShowNewPwdGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.confirmShowNewPwd.getValue() ? @drawable/base_widget_show_password : @drawable/base_widget_hide_password
                    viewModelConfirmShowNewPwdGetValueBaseWidgetShowPasswordBaseWidgetHidePassword = viewModelConfirmShowNewPwdGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(confirmPwdToggleIcon.getContext(), R.drawable.base_widget_show_password) : androidx.appcompat.content.res.AppCompatResources.getDrawable(confirmPwdToggleIcon.getContext(), R.drawable.base_widget_hide_password);
            }
            // 0x222 covers newPwd changes, a new view model and a full refresh. With no view
            // model, viewModelNewPwdGet stays null and the box is emptied when the text is
            // applied.
            if ((dirtyFlags & 0x222L) != 0) {


                    // read viewModel.newPwd
                    viewModelNewPwd = null;
                    if (viewModel != null) {
                        // read viewModel.newPwd
                        viewModelNewPwd = viewModel.getNewPwd();
                    }
                    // Slot 1 must match case 1 in onFieldChange, so that changes to newPwd set bit
                    // 0x2.
                    updateLiveDataRegistration(1, viewModelNewPwd);


                    if (viewModelNewPwd != null) {
                        // read viewModel.newPwd.getValue()
                        viewModelNewPwdGet = viewModelNewPwd.getValue();
                    }
            }
            // Follows the same pattern as the confirm icon: true selects base_widget_show_password
            // for newPwdToggleIcon, while false, null or no view model selects
            // base_widget_hide_password.
            if ((dirtyFlags & 0x224L) != 0) {


                    // read viewModel.showNewPwd
                    viewModelShowNewPwd = null;
                    if (viewModel != null) {
                        // read viewModel.showNewPwd
                        viewModelShowNewPwd = viewModel.isShowNewPwd();
                    }
                    updateLiveDataRegistration(2, viewModelShowNewPwd);


                    if (viewModelShowNewPwd != null) {
                        // read viewModel.showNewPwd.getValue()
                        viewModelShowNewPwdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNewPwd.getValue());
                    }
                if((dirtyFlags & 0x224L) != 0) {
                    if(viewModelShowNewPwdGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.showNewPwd.getValue() ? @drawable/base_widget_show_password : @drawable/base_widget_hide_password
                    viewModelShowNewPwdGetValueBaseWidgetShowPasswordBaseWidgetHidePassword1 = viewModelShowNewPwdGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(newPwdToggleIcon.getContext(), R.drawable.base_widget_show_password) : androidx.appcompat.content.res.AppCompatResources.getDrawable(newPwdToggleIcon.getContext(), R.drawable.base_widget_hide_password);
            }
            // 0x228 reads confirmNewPwd for confirmPwdEdit's text, observed on slot 3.
            if ((dirtyFlags & 0x228L) != 0) {


                    // read viewModel.confirmNewPwd
                    viewModelConfirmNewPwd = null;
                    if (viewModel != null) {
                        // read viewModel.confirmNewPwd
                        viewModelConfirmNewPwd = viewModel.getConfirmNewPwd();
                    }
                    updateLiveDataRegistration(3, viewModelConfirmNewPwd);


                    if (viewModelConfirmNewPwd != null) {
                        // read viewModel.confirmNewPwd.getValue()
                        viewModelConfirmNewPwdGet = viewModelConfirmNewPwd.getValue();
                    }
            }
            // 0x230 lets buyerRole choose the submit button background. True selects
            // buyer_setting_btn_bg_enter_clickable; false, null or no view model selects
            // buyer_setting_btn_seller_bg_enter_clickable.
            if ((dirtyFlags & 0x230L) != 0) {


                    // read viewModel.buyerRole
                    viewModelBuyerRole = null;
                    if (viewModel != null) {
                        // read viewModel.buyerRole
                        viewModelBuyerRole = viewModel.isBuyerRole();
                    }
                    // Slot 4 must match case 4 in onFieldChange.
                    updateLiveDataRegistration(4, viewModelBuyerRole);


                    if (viewModelBuyerRole != null) {
                        // read viewModel.buyerRole.getValue()
                        viewModelBuyerRoleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBuyerRole.getValue());
                    }
                if((dirtyFlags & 0x230L) != 0) {
                    if(viewModelBuyerRoleGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x230L) != 0) {
                    if(viewModelBuyerRoleGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.buyerRole.getValue() ? @drawable/buyer_setting_btn_bg_enter_clickable : @drawable/buyer_setting_btn_seller_bg_enter_clickable
                    viewModelBuyerRoleGetValueBuyerSettingBtnBgEnterClickableBuyerSettingBtnSellerBgEnterClickable = viewModelBuyerRoleGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(submitButton.getContext(), R.drawable.buyer_setting_btn_bg_enter_clickable) : androidx.appcompat.content.res.AppCompatResources.getDrawable(submitButton.getContext(), R.drawable.buyer_setting_btn_seller_bg_enter_clickable);
                    // read @color/common_white
                    submitButtonTextColor = getColorFromResource(submitButton, R.color.common_white);
            }
        }
        // Click handlers come from the copies of the fields taken at the start of the pass, and a
        // null listener removes the handler.
        if ((dirtyFlags & 0x240L) != 0) {

            this.confirmPwdToggleIcon.setOnClickListener(showConfirmPwdClickListener);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.submitButton.setOnClickListener(submitClickListener);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.newPwdToggleIcon.setOnClickListener(showNewPwdClickListener);
        }
        // Writes confirmNewPwd into the box. setText leaves the box alone when the text is already
        // equal, which is what ends the round trip started by confirmPwdInverseListener.
        if ((dirtyFlags & 0x228L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPwdEdit, viewModelConfirmNewPwdGet);
        }
        // The watchers are attached only on the invalidateAll bit, that is, on a full refresh.
        // Passing null for the three plain callbacks leaves only the inverse listener, and
        // setTextWatcher replaces any watcher it attached earlier instead of adding a second one.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPwdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPwdInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPwdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPwdInverseListener);
        }
        // Applies newPwd's text under mask 0x222; a null value empties the box.
        if ((dirtyFlags & 0x222L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPwdEdit, viewModelNewPwdGet);
        }
        // Uses the drawable chosen above from showNewPwd.
        if ((dirtyFlags & 0x224L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.newPwdToggleIcon, viewModelShowNewPwdGetValueBaseWidgetShowPasswordBaseWidgetHidePassword1);
        }
        // Uses the drawable chosen above from confirmShowNewPwd.
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.confirmPwdToggleIcon, viewModelConfirmShowNewPwdGetValueBaseWidgetShowPasswordBaseWidgetHidePassword);
        }
        // The text colour is always common_white. It is loaded in the buyerRole block, so it is
        // reapplied together with the background whenever buyerRole, the view model or a full
        // refresh marks 0x230.
        if ((dirtyFlags & 0x230L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.submitButton, viewModelBuyerRoleGetValueBuyerSettingBtnBgEnterClickableBuyerSettingBtnSellerBgEnterClickable);
            this.submitButton.setTextColor(submitButtonTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmShowNewPwd
        flag 1 (0x2L): viewModel.newPwd
        flag 2 (0x4L): viewModel.showNewPwd
        flag 3 (0x8L): viewModel.confirmNewPwd
        flag 4 (0x10L): viewModel.buyerRole
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): showConfirmPwdClickListener
        flag 7 (0x80L): submitClickListener
        flag 8 (0x100L): showNewPwdClickListener
        flag 9 (0x200L): invalidateAll
        flag 10 (0x400L): viewModel.showNewPwd.getValue() is false
        flag 11 (0x800L): viewModel.showNewPwd.getValue() is true
        flag 12 (0x1000L): viewModel.buyerRole.getValue() is false
        flag 13 (0x2000L): viewModel.buyerRole.getValue() is true
        flag 14 (0x4000L): viewModel.confirmShowNewPwd.getValue() is false
        flag 15 (0x8000L): viewModel.confirmShowNewPwd.getValue() is true
        flag 16 (0x10000L): viewModel.buyerRole.getValue() is false
        flag 17 (0x20000L): viewModel.buyerRole.getValue() is true
    flag mapping end*/
}
