/*
 * Binds the phone-and-password login layout to a LoginViewModel and eight click listeners.
 * LiveData values flow into the views, and text typed in the two edit fields flows back into the
 * view model. Setters and LiveData callbacks record their change as a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose mask overlaps them. Each of the seven LiveData slots is re-registered whenever its own
 * bit, the viewModel bit or the full-rebind bit is set, so replacing the view model moves
 * observation to the new LiveData objects.
 */
package com.ralrarix.smart.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.login.BR;
import com.ralrarix.smart.login.R;
import com.ralrarix.smart.login.viewmodel.LoginViewModel;

/**
 * Concrete binding. The abstract parent holds the public view fields and the variable fields; this
 * class adds the four private views, the dirty-bit bookkeeping and the binding pass.
 */
public class LoginPhonePasswordLoginFragmentBindingImpl extends LoginPhonePasswordLoginFragmentBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 11–19 of the bindings array; these views are looked up by id, while
     * slots 0–10 are filled by mapBindings from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.useLogo, 11);
        sViewsWithIds.put(R.id.layout1, 12);
        sViewsWithIds.put(R.id.tv_mobile_phone_no, 13);
        sViewsWithIds.put(R.id.tv_international_code, 14);
        sViewsWithIds.put(R.id.layout_password, 15);
        sViewsWithIds.put(R.id.tv_password, 16);
        sViewsWithIds.put(R.id.layout2, 17);
        sViewsWithIds.put(R.id.clLogin, 18);
        sViewsWithIds.put(R.id.ivMobilePhonePassword, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout6;
    /**
     * Private because only executeBindings touches them. bottomLayout, smsLoginLabel and
     * registerLabel each receive a click listener there.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat bottomLayout;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview smsLoginLabel;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview registerLabel;
    // one dirty bit per live data and variable, 0x8000 forces a full rebind
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        // Runs on each change to phoneEdit's text once executeBindings has installed this watcher.
        // A null view model or a null LiveData drops the edit. The rebind that the new value can
        // cause calls setText on phoneEdit with the same text, which
        // TextViewBindingAdapter.setText skips, so the edit does not loop.
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.userPassword
            String text = TextViewBindingAdapter.getTextString(phoneEdit);
            LoginViewModel viewModel = LoginPhonePasswordLoginFragmentBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> userPassword = viewModel.getUserPassword();
                if (userPassword != null) {
                    userPassword.setValue(text);
                }
            }
        }
    };
    /**
     * Mirror of passwordWatcher for the other field: passwordEdit's text goes to userAccount. The
     * same null checks apply, and the same unchanged-text skip in setText prevents a loop.
     */
    private InverseBindingListener accountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.userAccount
            String text = TextViewBindingAdapter.getTextString(passwordEdit);
            LoginViewModel viewModel = LoginPhonePasswordLoginFragmentBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> userAccount = viewModel.getUserAccount();
                if (userAccount != null) {
                    userAccount.setValue(text);
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills a 20-slot array (indices 0–19). The private constructor
     * then casts that array into typed view fields.
     */
    public LoginPhonePasswordLoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 7 as the local field count, one for each LiveData slot 0–6 handled in onFieldChange.
     * Each bindings index must match the view type in the layout, otherwise the cast here throws
     * ClassCastException.
     */
    private LoginPhonePasswordLoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (com.ralrarix.smart.base.widget.font.PingfangCheckBox) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (com.ralrarix.smart.base.widget.font.PingfangEditView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.ralrarix.smart.base.widget.font.PingfangEditView) bindings[2]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[14]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[13]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[16]
            , (android.widget.ImageView) bindings[11]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.agreeCheckBox.setTag(null);
        this.logoImage.setTag(null);
        this.phoneEdit.setTag(null);
        this.clearPasswordIcon.setTag(null);
        this.rootLayout6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.bottomLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[10];
        this.bottomLayout.setTag(null);
        this.smsLoginLabel = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[7];
        this.smsLoginLabel.setTag(null);
        this.registerLabel = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[8];
        this.registerLabel.setTag(null);
        this.passwordEdit.setTag(null);
        this.loginButton.setTag(null);
        this.showPasswordIcon.setTag(null);
        // setRootTag links root back to this binding. invalidateAll then schedules the first full
        // pass, which fills every view and attaches both text watchers.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x8000. Every mask in executeBindings includes that bit, so it alone
     * forces each view update and each LiveData registration.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the initial -1 that the field holds until the
     * constructor's invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic callers set a variable by BR id. Returns false for ids this layout does not
     * declare; a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.forgetPassword == variableId) {
            setForgetPasswordClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.login.viewmodel.LoginViewModel) variable);
        }
        else if (BR.login == variableId) {
            setLoginClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.showPassword == variableId) {
            setShowPasswordClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.switchLogin == variableId) {
            setSwitchLoginClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.clearPassword == variableId) {
            setClearPasswordClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.agreement == variableId) {
            setAgreementClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.clearPhone == variableId) {
            setClearPhoneClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every variable setter follows the same order: store the field, set its own bit under the
     * lock, notify property observers, then schedule a rebind. The bits are forgetPassword 0x80,
     * viewModel 0x100, login 0x200, showPassword 0x400, switchLogin 0x800, clearPassword 0x1000,
     * agreement 0x2000 and clearPhone 0x4000.
     */
    @Override
    public void setForgetPasswordClickListener(@Nullable android.view.View.OnClickListener ForgetPasswordClickListener) {
        this.forgetPasswordClickListener = ForgetPasswordClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.forgetPassword);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is part of every LiveData mask, so a new view model re-reads all seven LiveData
     * and re-registers each slot. With a null view model, each slot is registered to null and the
     * values fall back to false, 0 or null.
     */
    public void setViewModel(@Nullable com.ralrarix.smart.login.viewmodel.LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setLoginClickListener(@Nullable android.view.View.OnClickListener LoginClickListener) {
        this.loginClickListener = LoginClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.login);
        super.requestRebind();
    }
    @Override
    public void setShowPasswordClickListener(@Nullable android.view.View.OnClickListener ShowPasswordClickListener) {
        this.showPasswordClickListener = ShowPasswordClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.showPassword);
        super.requestRebind();
    }
    @Override
    public void setSwitchLoginClickListener(@Nullable android.view.View.OnClickListener SwitchLoginClickListener) {
        this.switchLoginClickListener = SwitchLoginClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.switchLogin);
        super.requestRebind();
    }
    @Override
    public void setClearPasswordClickListener(@Nullable android.view.View.OnClickListener ClearPasswordClickListener) {
        this.clearPasswordClickListener = ClearPasswordClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.clearPassword);
        super.requestRebind();
    }
    @Override
    public void setAgreementClickListener(@Nullable android.view.View.OnClickListener AgreementClickListener) {
        this.agreementClickListener = AgreementClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.agreement);
        super.requestRebind();
    }
    @Override
    public void setClearPhoneClickListener(@Nullable android.view.View.OnClickListener ClearPhoneClickListener) {
        this.clearPhoneClickListener = ClearPhoneClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.clearPhone);
        super.requestRebind();
    }

    /**
     * Called when the LiveData observed in slot localFieldId changes. The slot numbers are the
     * first arguments of updateLiveDataRegistration in executeBindings. Returning true makes the
     * base class schedule a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProtocolSelectChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onAllSelectChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onUserAccountChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onPaddingTopChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onShowPwdChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onUserPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onShowJumpLoginChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onProtocolSelectChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ProtocolSelect, int fieldId) {
        // Only a whole-value change (BR._all) marks the slot dirty. Any other field id returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The remaining handlers repeat the slot-0 pattern. Slots 1 to 6 set bits 0x2, 0x4, 0x8, 0x10,
     * 0x20 and 0x40 respectively.
     */
    private boolean onAllSelectChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AllSelect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserAccountChanged(androidx.lifecycle.MutableLiveData<java.lang.String> UserAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPaddingTopChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> PaddingTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowPwdChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserPasswordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> UserPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowJumpLoginChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowJumpLogin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. It first reads and derives values only for the dirty inputs, then pushes
     * values to views guarded by the same masks, so a view is touched only when something it
     * depends on changed. Bits from 0x10000 upward are added only to the local copy, to record
     * which branch a derived value took.
     */
    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A change arriving during
        // this pass therefore sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int paddingTopGetValue = 0;
        java.lang.Integer viewModelPaddingTopGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPaddingTop = null;
        boolean showPwd = false;
        java.lang.Boolean viewModelShowPwdGetValue = null;
        java.lang.Boolean viewModelProtocolSelectGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProtocolSelect = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowJumpLogin = null;
        java.lang.Boolean viewModelShowJumpLoginGetValue = null;
        boolean showJumpLoginLoginBindingAdapterGetNot = false;
        java.lang.String userPasswordStr = null;
        java.lang.String viewModelUserPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowPwd = null;
        android.graphics.drawable.Drawable showPwdClearPasswordIconAndroidDrawableBaseWidgetShowPasswordClearPasswordIconAndroidDrawableBaseWidgetHidePassword = null;
        android.graphics.drawable.Drawable agreeCheckBoxAndroidDrawableLoginRegTagBgNormalAgreeCheckBoxAndroidDrawableLoginRegTagBgPressAgreeCheckBoxAndroidDrawableLoginRegTagBgNormalAgreeCheckBoxAndroidDrawableLoginRegTagBgPress = null;
        boolean allSelectGetValue = false;
        java.lang.Boolean viewModelAllSelectGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAllSelect = null;
        java.lang.String userAccountStr = null;
        java.lang.String viewModelUserAccountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserAccount = null;
        int userAccountStrLength = 0;
        boolean userAccountStrLengthGreaterThan0 = false;
        // The listener fields and the view model are read once into locals, so the whole pass
        // works from one consistent set of values.
        android.view.View.OnClickListener forgetPassword = forgetPasswordClickListener;
        boolean userAccountStrIsEmpty = false;
        com.ralrarix.smart.login.viewmodel.LoginViewModel viewModel = this.viewModel;
        int userAccountStrIsEmptyLogoImageLogoImageAndroidVISIBLELogoImageAndroidGONE = 0;
        boolean protocolSelectGetValue = false;
        android.view.View.OnClickListener login = loginClickListener;
        android.view.View.OnClickListener showPassword = showPasswordClickListener;
        android.view.View.OnClickListener switchLogin = switchLoginClickListener;
        android.view.View.OnClickListener clearPassword = clearPasswordClickListener;
        android.view.View.OnClickListener agreement = agreementClickListener;
        android.view.View.OnClickListener clearPhone = clearPhoneClickListener;

        // 0x81ff covers the seven LiveData bits, forgetPassword, viewModel and the full flag. When
        // only other listener bits are dirty, every LiveData read is skipped.
        if ((dirtyFlags & 0x81ffL) != 0) {


                // 0x8101 means protocolSelect changed, the view model was replaced, or a full
                // pass. The slot is re-registered on each such pass, so a swapped or null LiveData
                // replaces the previous observation.
                if ((dirtyFlags & 0x8101L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.protocolSelect
                            viewModelProtocolSelect = viewModel.getProtocolSelect();
                        }
                        updateLiveDataRegistration(0, viewModelProtocolSelect);


                        if (viewModelProtocolSelect != null) {
                            // read viewModel.protocolSelect.getValue()
                            viewModelProtocolSelectGetValue = viewModelProtocolSelect.getValue();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.protocolSelect.getValue())
                    protocolSelectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProtocolSelectGetValue);
                    if((dirtyFlags & 0x8101L) != 0) {
                        if(protocolSelectGetValue) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                }
                // 0x8182 also includes forgetPassword (0x80) because allSelect is reused as the
                // clickable flag when loginButton's listener is set near the end.
                if ((dirtyFlags & 0x8182L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.allSelect
                            viewModelAllSelect = viewModel.getAllSelect();
                        }
                        updateLiveDataRegistration(1, viewModelAllSelect);


                        if (viewModelAllSelect != null) {
                            // read viewModel.allSelect.getValue()
                            viewModelAllSelectGetValue = viewModelAllSelect.getValue();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.allSelect.getValue())
                    allSelectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllSelectGetValue);
                    if((dirtyFlags & 0x8182L) != 0) {
                        if(allSelectGetValue) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    // Branch bits only; the background needs allSelect, the view model or the full
                    // flag (0x8102), so a forgetPassword change alone skips the drawable lookup.
                    if((dirtyFlags & 0x8102L) != 0) {
                        if(allSelectGetValue) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    // Example: allSelect true gives login_reg_tag_bg_press; false or null gives
                    // login_reg_tag_bg_normal.
                    if((dirtyFlags & 0x8102L) != 0) {
                        // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.allSelect.getValue())) ? (@drawable/login_reg_tag_bg_press) : (@drawable/login_reg_tag_bg_normal)
                        agreeCheckBoxAndroidDrawableLoginRegTagBgNormalAgreeCheckBoxAndroidDrawableLoginRegTagBgPressAgreeCheckBoxAndroidDrawableLoginRegTagBgNormalAgreeCheckBoxAndroidDrawableLoginRegTagBgPress = AppCompatResources.getDrawable(loginButton.getContext(), allSelectGetValue ? R.drawable.login_reg_tag_bg_press : R.drawable.login_reg_tag_bg_normal);
                    }
                }
                // userAccountStr keeps the raw value, possibly null, for setText.
                // TextUtils.isEmpty is true for both null and zero length.
                if ((dirtyFlags & 0x8104L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userAccount
                            viewModelUserAccount = viewModel.getUserAccount();
                        }
                        updateLiveDataRegistration(2, viewModelUserAccount);


                        if (viewModelUserAccount != null) {
                            // read viewModel.userAccount.getValue()
                            viewModelUserAccountGetValue = viewModelUserAccount.getValue();
                        }
                        userAccountStr = viewModelUserAccountGetValue;
                        // read TextUtils.isEmpty(viewModel.userAccount.getValue())
                        userAccountStrIsEmpty = android.text.TextUtils.isEmpty(viewModelUserAccountGetValue);
                    // 0x800000 (non-empty) gates the length check after this block, and 0x400000
                    // marks the empty case.
                    if((dirtyFlags & 0x8104L) != 0) {
                        if(userAccountStrIsEmpty) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                }
                // A null view model, LiveData or value unboxes to 0, which resets the root's top
                // padding to 0.
                if ((dirtyFlags & 0x8108L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.paddingTop
                            viewModelPaddingTop = viewModel.getPaddingTop();
                        }
                        updateLiveDataRegistration(3, viewModelPaddingTop);


                        if (viewModelPaddingTop != null) {
                            // read viewModel.paddingTop.getValue()
                            viewModelPaddingTopGetValue = viewModelPaddingTop.getValue();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.paddingTop.getValue())
                    paddingTopGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPaddingTopGetValue);
                }
                // Example: showPwd true selects base_widget_show_password; false or null selects
                // base_widget_hide_password, which is set on clearPasswordIcon.
                if ((dirtyFlags & 0x8110L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showPwd
                            viewModelShowPwd = viewModel.isShowPwd();
                        }
                        updateLiveDataRegistration(4, viewModelShowPwd);


                        if (viewModelShowPwd != null) {
                            // read viewModel.showPwd.getValue()
                            viewModelShowPwdGetValue = viewModelShowPwd.getValue();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showPwd.getValue())
                    showPwd = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPwdGetValue);
                    if((dirtyFlags & 0x8110L) != 0) {
                        if(showPwd) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showPwd.getValue())) ? (@drawable/base_widget_show_password) : (@drawable/base_widget_hide_password)
                    showPwdClearPasswordIconAndroidDrawableBaseWidgetShowPasswordClearPasswordIconAndroidDrawableBaseWidgetHidePassword = AppCompatResources.getDrawable(clearPasswordIcon.getContext(), showPwd ? R.drawable.base_widget_show_password : R.drawable.base_widget_hide_password);
                }
                // No unboxing here, so a null password reaches setText on phoneEdit as null.
                if ((dirtyFlags & 0x8120L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userPassword
                            viewModelUserPassword = viewModel.getUserPassword();
                        }
                        updateLiveDataRegistration(5, viewModelUserPassword);


                        if (viewModelUserPassword != null) {
                            // read viewModel.userPassword.getValue()
                            viewModelUserPasswordGetValue = viewModelUserPassword.getValue();
                        }
                        userPasswordStr = viewModelUserPasswordGetValue;
                }
                // The value is negated before use. A null showJumpLogin unboxes to false, so true
                // is passed to bindVisible.
                if ((dirtyFlags & 0x8140L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showJumpLogin
                            viewModelShowJumpLogin = viewModel.getShowJumpLogin();
                        }
                        updateLiveDataRegistration(6, viewModelShowJumpLogin);


                        if (viewModelShowJumpLogin != null) {
                            // read viewModel.showJumpLogin.getValue()
                            viewModelShowJumpLoginGetValue = viewModelShowJumpLogin.getValue();
                        }
                        // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showJumpLogin.getValue())
                        showJumpLoginLoginBindingAdapterGetNot = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowJumpLoginGetValue);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x800000L) != 0) {

                if (userAccountStr != null) {
                    // read viewModel.userAccount.getValue().length()
                    userAccountStrLength = userAccountStr.length();
                }


                // read viewModel.userAccount.getValue().length() > 0
                userAccountStrLengthGreaterThan0 = (userAccountStrLength) > (0);
        }
        // An empty or null account forces false. The result is VISIBLE for any non-empty account
        // and GONE otherwise. Example: null makes isEmpty true, sets 0x400000, skips the length
        // block, gives false and so GONE.
        if ((dirtyFlags & 0x8104L) != 0) {

                if (userAccountStrIsEmpty) {
                    userAccountStrLengthGreaterThan0 = false;
                }
            if((dirtyFlags & 0x8104L) != 0) {
                if(userAccountStrLengthGreaterThan0) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // read !TextUtils.isEmpty(viewModel.userAccount.getValue()) && viewModel.userAccount.getValue().length() > 0 ? View.VISIBLE : View.GONE
                userAccountStrIsEmptyLogoImageLogoImageAndroidVISIBLELogoImageAndroidGONE = userAccountStrLengthGreaterThan0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // CompoundButtonBindingAdapter.setChecked changes the checkbox only when its state
        // differs, so an unchanged value does not re-fire checked listeners.
        if ((dirtyFlags & 0x8101L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, protocolSelectGetValue);
        }
        // 0xc000 means clearPhone changed or a full pass.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.logoImage.setOnClickListener(clearPhone);
        }
        // logoImage visibility and passwordEdit text both depend on userAccount. setText leaves
        // the field alone when the text is unchanged, which keeps the cursor in place while the
        // user types.
        if ((dirtyFlags & 0x8104L) != 0) {

            this.logoImage.setVisibility(userAccountStrIsEmptyLogoImageLogoImageAndroidVISIBLELogoImageAndroidGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, userAccountStr);
        }
        // phoneEdit shows userPassword; a null value is passed through to setText.
        if ((dirtyFlags & 0x8120L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, userPasswordStr);
        }
        // Watchers are attached only on a full pass, that is after construction or invalidateAll;
        // partial passes keep them. setTextWatcher replaces any watcher it attached earlier, so
        // repeated full passes do not stack watchers.
        if ((dirtyFlags & 0x8000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountWatcher);
        }
        // 0x9000 means clearPassword changed or a full pass.
        if ((dirtyFlags & 0x9000L) != 0) {

            this.clearPasswordIcon.setOnClickListener(clearPassword);
        }
        // Shares the 0x8110 mask with the drawable computed from showPwd.
        if ((dirtyFlags & 0x8110L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.clearPasswordIcon, showPwdClearPasswordIconAndroidDrawableBaseWidgetShowPasswordClearPasswordIconAndroidDrawableBaseWidgetHidePassword);
        }
        // Applies the unboxed padding, 0 when the value is missing.
        if ((dirtyFlags & 0x8108L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout6, paddingTopGetValue);
        }
        // 0x8800 means switchLogin changed or a full pass.
        if ((dirtyFlags & 0x8800L) != 0) {

            this.bottomLayout.setOnClickListener(switchLogin);
        }
        // 0xa000 means agreement changed or a full pass.
        if ((dirtyFlags & 0xa000L) != 0) {

            this.smsLoginLabel.setOnClickListener(agreement);
        }
        // 0x8400 means showPassword changed or a full pass.
        if ((dirtyFlags & 0x8400L) != 0) {

            this.registerLabel.setOnClickListener(showPassword);
        }
        // Uses the drawable picked from allSelect, under the same 0x8102 mask that computed it.
        if ((dirtyFlags & 0x8102L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.loginButton, agreeCheckBoxAndroidDrawableLoginRegTagBgNormalAgreeCheckBoxAndroidDrawableLoginRegTagBgPressAgreeCheckBoxAndroidDrawableLoginRegTagBgNormalAgreeCheckBoxAndroidDrawableLoginRegTagBgPress);
        }
        // ViewBindingAdapter.setOnClick sets forgetPassword as the listener and calls setClickable
        // with allSelect. A false or null allSelect therefore leaves loginButton not clickable.
        if ((dirtyFlags & 0x8182L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.loginButton, forgetPassword, allSelectGetValue);
        }
        // 0x8200 means login changed or a full pass.
        if ((dirtyFlags & 0x8200L) != 0) {

            this.showPasswordIcon.setOnClickListener(login);
        }
        // bindVisible receives the negated showJumpLogin value computed under the same 0x8140
        // mask.
        if ((dirtyFlags & 0x8140L) != 0) {

            BindingAdapters.bindVisible(this.showPasswordIcon, showJumpLoginLoginBindingAdapterGetNot);
        }
    }

}
