/*
 * Binds the first change-password step: a hint text, a verification-code input with a clear icon,
 * a send-code text that also shows a countdown, and a submit button. The button's background
 * depends on the user's role and on whether a code has been typed. Five view model LiveData fields
 * are observed as local fields 0 to 4. Their changes, and each listener or view model assignment,
 * set bits in mDirtyFlags, and executeBindings turns a snapshot of those bits into view updates.
 * Typing in the input flows back into viewModel.verifyCode through an inverse listener, which
 * closes a two-way loop with the forward text binding.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.buyer.setting.BindingVariables;
import com.ralrarix.smart.buyer.setting.R;

public class BuyerSettingChangePasswordStep1BindingImpl extends BuyerSettingChangePasswordStep1Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes. The two LinearLayouts are found by id and placed in slots 6
        // and 7, after the tagged views 0 to 5.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llmessageHint, 6);
        sViewsWithIds.put(R.id.buyer_setting_linearlayout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView1;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangEditView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView4;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview mboundView5;
    /**
     * Bits of pending change: 0x1 countdownStart, 0x2 phoneCountDownTime, 0x4 phoneNumVerifyhint,
     * 0x8 isBuyerRole, 0x10 verifyCode, 0x20 submit, 0x40 send-code, 0x80 view model, 0x100 clear,
     * 0x200 full invalidation. Bits 0x400 and higher are set only on the local copy in
     * executeBindings, to record which branch was taken.
     */
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private InverseBindingListener verifyCodeinputAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.getValue()
            //         is viewModel.verifyCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel
            com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel viewModel = BuyerSettingChangePasswordStep1BindingImpl.this.viewModel;
            // viewModel.verifyCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;



            // Typed text is written back only when both a view model and its verifyCode LiveData
            // exist. Otherwise the input is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVerifyCode = viewModel.getVerifyCode();

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {




                    // setValue triggers onVerifyCodeChanged, which schedules a rebind. That rebind
                    // feeds the same string back into the input and updates the clear icon and
                    // button background.
                    viewModelVerifyCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public BuyerSettingChangePasswordStep1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps eight views: the root, five tagged children and the two layouts found by id. The
        // private constructor keeps the first six and passes slots 7 and 6 to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BuyerSettingChangePasswordStep1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares five observable local fields, one for each LiveData handler in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangEditView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is in every mask below, so this one bit reruns all blocks. It is also the
                // only bit that installs the text watcher.
                mDirtyFlags = 0x200L;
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
        // Accepts the parent screen's variable ids (step1SubmitClick, step1SendCodeClick,
        // step1ClearClick), so the parent's values land in this step's fields. Unknown ids return
        // false.
        boolean variableSet = true;
        if (BindingVariables.step1SubmitClick == variableId) {
            setSubmitClick((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.step1SendCodeClick == variableId) {
            setSendCodeClick((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel) variable);
        }
        else if (BindingVariables.step1ClearClick == variableId) {
            setClearClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubmitClick(@Nullable android.view.View.OnClickListener SubmitClick) {
        this.submitClick = SubmitClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies with the parent-level id step1SubmitClick, which is the same id that
        // setVariable accepts for this field.
        notifyPropertyChanged(BindingVariables.step1SubmitClick);
        super.requestRebind();
    }
    @Override
    public void setSendCodeClick(@Nullable android.view.View.OnClickListener SendCodeClick) {
        this.sendCodeClick = SendCodeClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.step1SendCodeClick);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every LiveData mask (0x281, 0x282, 0x284, 0x298, 0x290), so a new
            // view model re-registers all five observers.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClearClick(@Nullable android.view.View.OnClickListener ClearClick) {
        this.clearClick = ClearClick;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.step1ClearClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCountdownStartChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onPhoneCountDownTimeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onPhoneNumVerifyhintChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onBuyerRoleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onVerifyCodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onCountdownStartChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCountdownStart, int fieldId) {
        // As in every handler here, only the _all field id marks the LiveData dirty. The handler
        // then returns true, so a rebind is scheduled.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneCountDownTimeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneCountDownTime, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneNumVerifyhintChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumVerifyhint, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onBuyerRoleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBuyerRole, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onVerifyCodeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == BindingVariables._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags atomically. Changes that arrive during this pass set new
            // bits and trigger a further pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener step1SubmitClick = this.submitClick;
        android.view.View.OnClickListener step1SendCodeClick = this.sendCodeClick;
        com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener step1ClearClick = this.clearClick;
        boolean viewModelCountdownStartJavaLangBooleanValue = false;
        boolean textUtilsIsEmptyViewModelVerifyCodeGetValue = false;
        java.lang.Boolean viewModelIsBuyerRoleJavaLangBooleanValue = null;
        int colorCommon_whiteViewProgressTintColorJavaLangBooleanFalseColorWhiteViewdefaultCheckboxTintColorTransparent = 0;
        int colorC_222222Viewandroid_graphics_ColorBLACKColorC_999999Viewandroid_graphics_ColorBLACKJavaLangBooleanFalse1Int2ViewandroidBlack = 0;
        java.lang.String viewModelPhoneCountDownTimeJavaLangStringValue = null;
        java.lang.String viewModelPhoneNumVerifyhintJavaLangStringValue = null;
        android.graphics.drawable.Drawable viewModelIsBuyerRoleJavaLangBooleanTrueViewDrawableBtnCodeBgClickableViewDrawableBtnCodeBgUnableDrawableDrawableRes0xe60157L = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCountdownStart = null;
        java.lang.Boolean viewModelCountdownStartJavaLangBoolean = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneCountDownTime = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumVerifyhint = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsBuyerRole = null;
        java.lang.String viewModelVerifyCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode = null;
        android.graphics.drawable.Drawable viewModelIsBuyerRoleJavaLangBooleanTrueViewDrawableBtnCodeBgClickableViewDrawableBtnCodeBgUnable = null;
        boolean viewModelIsBuyerRoleJavaLangBooleanFalse = false;
        boolean androidDatabindingBaseBindingAdaptersBindVisibleVerifyCodeInputInstancesOfViewViewBoolean = false;

        // 0x29f covers invalidation, a new view model and the five LiveData bits. Listener-only
        // changes skip every read of the view model.
        if ((dirtyFlags & 0x29fL) != 0) {


            // countdownStart selects the send-code text color: true gives c_999999, while false or
            // null (safeUnbox yields false) gives c_222222.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countdownStart
                        viewModelCountdownStart = viewModel.getCountdownStart();
                    }
                // Without a view model, slot 0 is registered with null, so the countdown value
                // reads as null and unboxes to false.
                updateLiveDataRegistration(0, viewModelCountdownStart);


                if (viewModelCountdownStart != null) {
                    // read viewModel.countdownStart.getValue()
                    viewModelCountdownStartJavaLangBoolean = viewModelCountdownStart.getValue();
                }


                // read safeUnbox(viewModel.countdownStart.getValue())
                viewModelCountdownStartJavaLangBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountdownStartJavaLangBoolean);
                if((dirtyFlags & 0x281L) != 0) {
                    if(viewModelCountdownStartJavaLangBooleanValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read safeUnbox(viewModel.countdownStart.getValue()) ? @color/c_999999 : @color/c_222222
                colorC_222222Viewandroid_graphics_ColorBLACKColorC_999999Viewandroid_graphics_ColorBLACKJavaLangBooleanFalse1Int2ViewandroidBlack = ((viewModelCountdownStartJavaLangBooleanValue) ? (getColorFromResource(mboundView4, R.color.c_999999)) : (getColorFromResource(mboundView4, R.color.c_222222)));
            }

            if ((dirtyFlags & 0x282L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneCountDownTime
                        viewModelPhoneCountDownTime = viewModel.getPhoneCountDownTime();
                    }
                // phoneCountDownTime is written as-is into the send-code view, so a null value
                // reaches setText unchanged.
                updateLiveDataRegistration(1, viewModelPhoneCountDownTime);


                if (viewModelPhoneCountDownTime != null) {
                    // read viewModel.phoneCountDownTime.getValue()
                    viewModelPhoneCountDownTimeJavaLangStringValue = viewModelPhoneCountDownTime.getValue();
                }
            }

            if ((dirtyFlags & 0x284L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumVerifyhint
                        viewModelPhoneNumVerifyhint = viewModel.getPhoneNumVerifyhint();
                    }
                // The hint comes from phoneNumVerifyhint and goes into mboundView1. A new view
                // model moves the observer to the new LiveData.
                updateLiveDataRegistration(2, viewModelPhoneNumVerifyhint);


                if (viewModelPhoneNumVerifyhint != null) {
                    // read viewModel.phoneNumVerifyhint.getValue()
                    viewModelPhoneNumVerifyhintJavaLangStringValue = viewModelPhoneNumVerifyhint.getValue();
                }
            }

            // The role is read again on invalidation, a new view model, a role change or a
            // verifyCode change, because the button background depends on both role and code.
            if ((dirtyFlags & 0x298L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBuyerRole
                        viewModelIsBuyerRole = viewModel.isBuyerRole();
                    }
                updateLiveDataRegistration(3, viewModelIsBuyerRole);


                if (viewModelIsBuyerRole != null) {
                    // read viewModel.isBuyerRole.getValue()
                    viewModelIsBuyerRoleJavaLangBooleanValue = viewModelIsBuyerRole.getValue();
                }


                // read safeUnbox(viewModel.isBuyerRole.getValue())
                viewModelIsBuyerRoleJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBuyerRoleJavaLangBooleanValue);
                // A null role unboxes to false and takes the seller path. 0x4000 marks seller and
                // 0x8000 marks buyer, and these bits steer the drawable choice below.
                if((dirtyFlags & 0x298L) != 0) {
                    if(viewModelIsBuyerRoleJavaLangBooleanFalse) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x288L) != 0) {
                    if(viewModelIsBuyerRoleJavaLangBooleanFalse) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // The submit text color is the constant common_white. It is reread only under
                // 0x288, so editing the code never reapplies it.
                if ((dirtyFlags & 0x288L) != 0) {
                    // read @color/common_white
                    colorCommon_whiteViewProgressTintColorJavaLangBooleanFalseColorWhiteViewdefaultCheckboxTintColorTransparent = getColorFromResource(mboundView5, R.color.common_white);
                }
            }
            // verifyCode drives both the input text and the clear icon, which is visible only
            // while the code is non-empty. TextUtils.isEmpty treats null as empty.
            if ((dirtyFlags & 0x290L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
                updateLiveDataRegistration(4, viewModelVerifyCode);


                if (viewModelVerifyCode != null) {
                    // read viewModel.verifyCode.getValue()
                    viewModelVerifyCodeGetValue = viewModelVerifyCode.getValue();
                }


                // read TextUtils.isEmpty(viewModel.verifyCode.getValue())
                textUtilsIsEmptyViewModelVerifyCodeGetValue = android.text.TextUtils.isEmpty(viewModelVerifyCodeGetValue);
                // These checks see the role bit already set, because any mask bit that reaches
                // this block (0x200, 0x80, 0x10) also ran the 0x298 block above.
                if((dirtyFlags & 0x4000L) != 0) {
                    if(textUtilsIsEmptyViewModelVerifyCodeGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x8000L) != 0) {
                    if(textUtilsIsEmptyViewModelVerifyCodeGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                // read !TextUtils.isEmpty(viewModel.verifyCode.getValue())
                androidDatabindingBaseBindingAdaptersBindVisibleVerifyCodeInputInstancesOfViewViewBoolean = !textUtilsIsEmptyViewModelVerifyCodeGetValue;
            }
        }
        // background drawables for the submit button, depending on the role
        if ((dirtyFlags & 0xc000L) != 0) {

            // viewModel.verifyCode.getValue()
            java.lang.String viewModelVerifyCodeGetValue1 = viewModelVerifyCodeGetValue;
            // TextUtils.isEmpty(viewModel.verifyCode.getValue())
            boolean textUtilsIsEmptyViewModelVerifyCodeGetValue1 = textUtilsIsEmptyViewModelVerifyCodeGetValue;
                // verifyCode is read again here, so the background is still chosen when only the
                // role changed and the 0x290 block above was skipped.
                if (viewModel != null) {
                    // read viewModel.verifyCode
                    viewModelVerifyCode = viewModel.getVerifyCode();
                }
            updateLiveDataRegistration(4, viewModelVerifyCode);


            if (viewModelVerifyCode != null) {
                // read viewModel.verifyCode.getValue()
                viewModelVerifyCodeGetValue1 = viewModelVerifyCode.getValue();
            }


            // read TextUtils.isEmpty(viewModel.verifyCode.getValue())
            textUtilsIsEmptyViewModelVerifyCodeGetValue1 = android.text.TextUtils.isEmpty(viewModelVerifyCodeGetValue1);
            if((dirtyFlags & 0x4000L) != 0) {
                if(textUtilsIsEmptyViewModelVerifyCodeGetValue1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x8000L) != 0) {
                if(textUtilsIsEmptyViewModelVerifyCodeGetValue1) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

            // read TextUtils.isEmpty(viewModel.verifyCode.getValue()) ? @drawable/buyer_setting_btn_seller_bg_enter_unclickable : @drawable/buyer_setting_btn_seller_bg_enter_clickable
            if ((dirtyFlags & 0x4000L) != 0) {
                // Example: with the seller role and verifyCode equal to "", the bits 0x4000 and
                // 0x800 are set, so the seller unclickable drawable is loaded and later applied
                // unchanged.
                viewModelIsBuyerRoleJavaLangBooleanTrueViewDrawableBtnCodeBgClickableViewDrawableBtnCodeBgUnableDrawableDrawableRes0xe60157L = ((textUtilsIsEmptyViewModelVerifyCodeGetValue1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.buyer_setting_btn_seller_bg_enter_unclickable)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.buyer_setting_btn_seller_bg_enter_clickable)));
            }
            // read TextUtils.isEmpty(viewModel.verifyCode.getValue()) ? @drawable/buyer_setting_btn_bg_enter_unclickable : @drawable/buyer_setting_btn_bg_enter_clickable
            if ((dirtyFlags & 0x8000L) != 0) {
                // The buyer variant resolves the resource id first and loads a single drawable
                // into a separate variable, which the role check below copies over the seller
                // result.
                viewModelIsBuyerRoleJavaLangBooleanTrueViewDrawableBtnCodeBgClickableViewDrawableBtnCodeBgUnable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), (textUtilsIsEmptyViewModelVerifyCodeGetValue1) ? (R.drawable.buyer_setting_btn_bg_enter_unclickable) : (R.drawable.buyer_setting_btn_bg_enter_clickable));
            }
        }

        // Example: with the buyer role and a code of "12", the bits 0x8000 and 0x40000 are set, so
        // the buyer clickable drawable replaces the seller value.
        if ((dirtyFlags & 0x298L) != 0) {
            // buyers get the buyer background, sellers keep the seller one
            if (viewModelIsBuyerRoleJavaLangBooleanFalse) {
                viewModelIsBuyerRoleJavaLangBooleanTrueViewDrawableBtnCodeBgClickableViewDrawableBtnCodeBgUnableDrawableDrawableRes0xe60157L = viewModelIsBuyerRoleJavaLangBooleanTrueViewDrawableBtnCodeBgClickableViewDrawableBtnCodeBgUnable;
            }
        }
        else {
            // When 0x298 is clear the drawable is left null, but the setBackground call below is
            // guarded by the same mask, so the background is not touched.
            viewModelIsBuyerRoleJavaLangBooleanTrueViewDrawableBtnCodeBgClickableViewDrawableBtnCodeBgUnableDrawableDrawableRes0xe60157L = null;
        }
        if ((dirtyFlags & 0x284L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneNumVerifyhintJavaLangStringValue);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            // TextViewBindingAdapter.setText skips the input when its current text already
            // matches, so the value echoed back after typing is not written again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelVerifyCodeGetValue);
            BindingAdapters.bindVisible(this.mboundView3, androidDatabindingBaseBindingAdaptersBindVisibleVerifyCodeInputInstancesOfViewViewBoolean);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The watcher is attached only on a full invalidation, which the constructor triggers,
            // so later rebinds keep the listener already installed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeinputAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // The clear icon uses the parent's step1ClearClick. Reassigning it sets 0x100, so only
            // this listener is rebound.
            this.mboundView3.setOnClickListener(step1ClearClick);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // The send-code view both takes clicks and shows the countdown text, and its color
            // turns to c_999999 while countdownStart is true.
            this.mboundView4.setOnClickListener(step1SendCodeClick);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPhoneCountDownTimeJavaLangStringValue);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.mboundView4.setTextColor(colorC_222222Viewandroid_graphics_ColorBLACKColorC_999999Viewandroid_graphics_ColorBLACKJavaLangBooleanFalse1Int2ViewandroidBlack);
        }
        if ((dirtyFlags & 0x298L) != 0) {

            // The background is applied whenever the role, view model, verifyCode or
            // full-invalidation bit changed, using the drawable chosen for the current role.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, viewModelIsBuyerRoleJavaLangBooleanTrueViewDrawableBtnCodeBgClickableViewDrawableBtnCodeBgUnableDrawableDrawableRes0xe60157L);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            this.mboundView5.setOnClickListener(step1SubmitClick);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            // The text color is set under 0x288, so typing a code changes only the button
            // background, not this color.
            this.mboundView5.setTextColor(colorCommon_whiteViewProgressTintColorJavaLangBooleanFalseColorWhiteViewdefaultCheckboxTintColorTransparent);
        }
    }
}
