/*
 * Binds the SMS login screen's views to a LoginViewModel and eight click listeners, keeping a bit
 * mask of what changed so each pass updates only the affected views. Setters and live data
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * the mask, reads each live data value whose own bit, the view model bit or the full-rebind bit is
 * set, and re-registers its observer in one of eight slots. It then applies the results to the
 * views. Text typed into passwordEdit and accountEdit flows back into the view model's phoneText
 * and verifyCodeText through two inverse listeners that are attached only on a full rebind.
 * Setters, callbacks and executeBindings change mDirtyFlags only while holding the instance lock.
 */
package com.ralrarix.smart.login.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.adapter.dataprovider.LoginProvider;
import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.widget.font.PingfangCheckBox;
import com.ralrarix.smart.base.widget.font.PingfangEditView;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.login.BR;
import com.ralrarix.smart.login.R;
import com.ralrarix.smart.login.viewmodel.LoginViewModel;

public class LoginSmsLoginFragmentBindingImpl extends LoginSmsLoginFragmentBinding {

    /**
     * No layouts are included, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots 11 to 19 in the bindings
        // array; slots 0 to 10 hold the views that carry binding expressions and have their tags
        // cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.useLogo, 11);
        sViewsWithIds.put(R.id.layout1, 12);
        sViewsWithIds.put(R.id.tv_mobile_phone_no, 13);
        sViewsWithIds.put(R.id.tv_international_code, 14);
        sViewsWithIds.put(R.id.layout_verfiy_code, 15);
        sViewsWithIds.put(R.id.tv_verfiy_code, 16);
        sViewsWithIds.put(R.id.layout2, 17);
        sViewsWithIds.put(R.id.clLogin, 18);
        sViewsWithIds.put(R.id.ivMobilePhonePassword, 19);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener passwordEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Pushes passwordEdit's text into the view model's phoneText; if mViewModel or its
        // phoneText is null, the typed text is dropped and nothing else happens.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneText.getValue()
            //         is viewModel.phoneText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
            // localize variables for thread safety
            // viewModel
            com.ralrarix.smart.login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneText = null;
            // viewModel.phoneText != null
            boolean viewModelPhoneTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneText = viewModel.getPhoneText();

                viewModelPhoneTextJavaLangObjectNull = (viewModelPhoneText) != (null);
                if (viewModelPhoneTextJavaLangObjectNull) {

                    // When slot 5 is observing this live data, the new value reaches
                    // onChangeViewModelPhoneText, which marks bit 0x20, and the next pass writes
                    // the text back to passwordEdit.
                    viewModelPhoneText.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener accountEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern as the phone listener, but for accountEdit and the view model's
        // verifyCodeText, which is slot 3 and bit 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCodeText.getValue()
            //         is viewModel.verifyCodeText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountEdit);
            // localize variables for thread safety
            // viewModel.verifyCodeText != null
            boolean viewModelVerifyCodeTextJavaLangObjectNull = false;
            // viewModel.verifyCodeText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCodeText = null;
            // viewModel
            com.ralrarix.smart.login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVerifyCodeText = viewModel.getVerifyCodeText();

                viewModelVerifyCodeTextJavaLangObjectNull = (viewModelVerifyCodeText) != (null);
                if (viewModelVerifyCodeTextJavaLangObjectNull) {

                    viewModelVerifyCodeText.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x20000 before
     * the first pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Receives registerListener under bit 0x400.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView10;
    /**
     * Receives clearAccountListener under bit 0x2000.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView7;
    /**
     * Receives smsLoginListener under bit 0x1000.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView8;

    /**
     * bindings holds the 20 mapped views. The 8 passed to super is the number of live data slots,
     * matching the eight cases in onFieldChange.
     */
    private LoginSmsLoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8, (PingfangCheckBox) bindings[6], (ConstraintLayout) bindings[18],
                (ImageView) bindings[3], (ImageView) bindings[19], (RelativeLayout) bindings[12],
                (LinearLayout) bindings[17], (RelativeLayout) bindings[15], (PingfangMediumTextview) bindings[9],
                (PingfangEditView) bindings[2], (ImageView) bindings[1], (PingfangRegularTextview) bindings[14],
                (PingfangRegularTextview) bindings[13], (PingfangRegularTextview) bindings[16],
                (ImageView) bindings[11], (PingfangEditView) bindings[4], (PingfangRegularTextview) bindings[5]);
        // Each view with a binding expression has its tag cleared once it has been mapped into its
        // slot.
        this.protocolCheckBox.setTag(null);
        this.clearAccountButton.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayoutCompat) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView7 = (PingfangTextview) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (PingfangTextview) bindings[8];
        this.mboundView8.setTag(null);
        this.passwordEdit.setTag(null);
        this.passwordToggleIcon.setTag(null);
        this.accountEdit.setTag(null);
        this.forgotPasswordText.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Sets the full-rebind bit 0x20000, so the first executeBindings applies every view and
        // attaches both text watchers.
        invalidateAll();
    }

    /**
     * Maps the 20 slots from root, then hands the array to the private constructor.
     */
    public LoginSmsLoginFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x20000 is part of every mask that
            // executeBindings tests on the incoming flags.
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, means a pass is still due.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes a BR id to its setter and returns false for ids this layout doesn't declare; a value
     * of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.login.viewmodel.LoginViewModel) variable);
        }
        else if (BR.jumpLoginListener == variableId) {
            setJumpLoginListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.registerListener == variableId) {
            setRegisterListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.loginListener == variableId) {
            setLoginListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.smsLoginListener == variableId) {
            setSmsLoginListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.clearAccountListener == variableId) {
            setClearAccountListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.forgotPasswordListener == variableId) {
            setForgotPasswordListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.passwordToggleListener == variableId) {
            setPasswordToggleListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.dataProvider == variableId) {
            setLoginProvider((com.ralrarix.smart.adapter.dataprovider.LoginProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marking 0x100 makes the next pass re-read and re-register all eight live data values, since
     * each of their masks includes 0x100.
     */
    public void setViewModel(@Nullable com.ralrarix.smart.login.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x200 re-applies only passwordToggleIcon's click listener.
     */
    @Override
    public void setJumpLoginListener(@Nullable android.view.View.OnClickListener JumpLoginListener) {
        this.mJumpLoginListener = JumpLoginListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.jumpLoginListener);
        super.requestRebind();
    }
    /**
     * Bit 0x400 re-applies only mboundView10's click listener.
     */
    @Override
    public void setRegisterListener(@Nullable android.view.View.OnClickListener RegisterListener) {
        this.mRegisterListener = RegisterListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.registerListener);
        super.requestRebind();
    }
    /**
     * Bit 0x800 re-applies titleText's click listener and also forces allSelect to be re-read,
     * because setOnClick needs it.
     */
    @Override
    public void setLoginListener(@Nullable android.view.View.OnClickListener LoginListener) {
        this.mLoginListener = LoginListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.loginListener);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 re-applies only mboundView8's click listener.
     */
    @Override
    public void setSmsLoginListener(@Nullable android.view.View.OnClickListener SmsLoginListener) {
        this.mSmsLoginListener = SmsLoginListener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.smsLoginListener);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 re-applies only mboundView7's click listener.
     */
    @Override
    public void setClearAccountListener(@Nullable android.view.View.OnClickListener ClearAccountListener) {
        this.mClearAccountListener = ClearAccountListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.clearAccountListener);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 re-applies forgotPasswordText's click listener and forces verifyCodeBtnClickable
     * to be re-read, because setOnClick needs it.
     */
    @Override
    public void setForgotPasswordListener(@Nullable android.view.View.OnClickListener ForgotPasswordListener) {
        this.mForgotPasswordListener = ForgotPasswordListener;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.forgotPasswordListener);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 re-applies clearAccountButton's click listener.
     */
    @Override
    public void setPasswordToggleListener(@Nullable android.view.View.OnClickListener PasswordToggleListener) {
        this.mPasswordToggleListener = PasswordToggleListener;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.passwordToggleListener);
        super.requestRebind();
    }
    /**
     * Only stores the provider: no dirty bit, no notifyPropertyChanged and no rebind.
     * executeBindings never reads mDataProvider, so no view changes follow.
     */
    public void setLoginProvider(@Nullable com.ralrarix.smart.adapter.dataprovider.LoginProvider DataProvider) {
        this.mDataProvider = DataProvider;
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, and slot n maps to bit 1 << n,
     * so slot 5 (phoneText) becomes 0x20. Returning true tells the base class to schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProtocolSelect((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelVerifyCodeBtnClickable((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelAllSelect((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelVerifyCodeText((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelPaddingTop((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelPhoneText((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelVerifyCodeBtn((MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelShowJumpLogin((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelProtocolSelect(MutableLiveData<Boolean> viewModelProtocolSelect, int fieldId) {
        // Only the whole-value notification BR._all marks the bit; any other field id returns
        // false and no rebind follows. The seven handlers below follow the same rule for their own
        // bits.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelVerifyCodeBtnClickable(MutableLiveData<Boolean> viewModelVerifyCodeBtnClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAllSelect(MutableLiveData<Boolean> viewModelAllSelect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelVerifyCodeText(MutableLiveData<String> viewModelVerifyCodeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPaddingTop(MutableLiveData<Integer> viewModelPaddingTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPhoneText(MutableLiveData<String> viewModelPhoneText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelVerifyCodeBtn(MutableLiveData<String> viewModelVerifyCodeBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80, drives only passwordToggleIcon's visibility.
     */
    private boolean onChangeViewModelShowJumpLogin(MutableLiveData<Boolean> viewModelShowJumpLogin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    // Dirty bits 0x1-0x80 track the view model's live data, 0x100-0x8000 the variables, 0x20000 a full rebind.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask under the lock means a change that arrives mid-pass sets
        // fresh bits and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Fields are read once into locals, so every view in this pass sees the same view model
        // and listeners.
        LoginViewModel viewModel = mViewModel;
        View.OnClickListener jumpLoginListener = mJumpLoginListener;
        View.OnClickListener registerListener = mRegisterListener;
        View.OnClickListener loginListener = mLoginListener;
        View.OnClickListener smsLoginListener = mSmsLoginListener;
        View.OnClickListener clearAccountListener = mClearAccountListener;
        View.OnClickListener forgotPasswordListener = mForgotPasswordListener;
        View.OnClickListener passwordToggleListener = mPasswordToggleListener;
        boolean verifyCodeBtnClickable;
        boolean allSelect;
        int paddingTop;
        Drawable verifyCodeBtnBgDrawable;
        int verifyCodeBtnColor;
        boolean hasPhoneText;
        Drawable loginBgDrawable;
        boolean protocolSelect;
        String verifyCodeBtnText;
        String phoneText;
        String verifyCodeText;
        boolean hideJumpLogin;

        // 0x249ff covers the eight live data bits, the view model, the full rebind, and the login
        // and forgot-password listeners, whose setOnClick calls need allSelect and
        // verifyCodeBtnClickable.
        if ((dirtyFlags & 0x249ffL) != 0L) {
            long protocolSelectFlags = dirtyFlags & 0x20101L;
            if (protocolSelectFlags != 0L) {
                MutableLiveData<Boolean> viewModelProtocolSelect = null;
                if (viewModel != null) {
                    viewModelProtocolSelect = viewModel.getProtocolSelect();
                }
                // Moves slot 0's observer to this live data, or drops it when null, so later
                // changes arrive as onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelProtocolSelect);
                // safeUnbox turns a null live data or null value into false, so the checkbox ends
                // up unchecked.
                protocolSelect = ViewDataBinding.safeUnbox(viewModelProtocolSelect != null ? viewModelProtocolSelect.getValue() : null);
                if (protocolSelectFlags != 0L) {
                    // This records the branch in the local flags only; the high bits never reach
                    // mDirtyFlags.
                    dirtyFlags |= protocolSelect ? 0x80000000L : 0x40000000L;
                }
            } else {
                protocolSelect = false;
            }

            // Also taken when only forgotPasswordListener (0x4000) changed. In that case the
            // drawable and colour stay null and 0 and are not applied, because their views update
            // only under 0x20102.
            if ((dirtyFlags & 0x24102L) != 0L) {
                MutableLiveData<Boolean> viewModelVerifyCodeBtnClickable = null;
                if (viewModel != null) {
                    viewModelVerifyCodeBtnClickable = viewModel.getVerifyCodeBtnClickable();
                }
                updateLiveDataRegistration(1, viewModelVerifyCodeBtnClickable);
                verifyCodeBtnClickable = ViewDataBinding.safeUnbox(viewModelVerifyCodeBtnClickable != null
                        ? viewModelVerifyCodeBtnClickable.getValue() : null);
                if ((dirtyFlags & 0x20102L) != 0L) {
                    if (verifyCodeBtnClickable) {
                        dirtyFlags |= 0x80000L | 0x800000L;
                    } else {
                        dirtyFlags |= 0x40000L | 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x20102L) != 0L) {
                    // verifyCodeBtn background
                    if (verifyCodeBtnClickable) {
                        // The context comes from forgotPasswordText, the view that shows this
                        // background.
                        verifyCodeBtnBgDrawable = AppCompatResources.getDrawable(forgotPasswordText.getContext(),
                                R.drawable.login_query_identify_circle_normal);
                    } else {
                        verifyCodeBtnBgDrawable = AppCompatResources.getDrawable(forgotPasswordText.getContext(),
                                R.drawable.login_query_identify_circle_grey);
                    }
                    // verifyCodeBtn text color
                    verifyCodeBtnColor = getColorFromResource(forgotPasswordText,
                            verifyCodeBtnClickable ? R.color.common_cFF333333 : R.color.login_widget_C8C8C8);
                } else {
                    verifyCodeBtnBgDrawable = null;
                    verifyCodeBtnColor = 0;
                }
            } else {
                verifyCodeBtnBgDrawable = null;
                verifyCodeBtnColor = 0;
                verifyCodeBtnClickable = false;
            }

            // Also entered for a loginListener change (0x800), so titleText's setOnClick gets the
            // current allSelect; the background is re-read only under 0x20104.
            if ((dirtyFlags & 0x20904L) != 0L) {
                MutableLiveData<Boolean> viewModelAllSelect = null;
                if (viewModel != null) {
                    viewModelAllSelect = viewModel.getAllSelect();
                }
                updateLiveDataRegistration(2, viewModelAllSelect);
                allSelect = ViewDataBinding.safeUnbox(viewModelAllSelect != null ? viewModelAllSelect.getValue() : null);
                if ((dirtyFlags & 0x20104L) != 0L) {
                    dirtyFlags |= allSelect ? 0x2000000L : 0x1000000L;
                }
                if ((dirtyFlags & 0x20904L) != 0L) {
                    dirtyFlags |= allSelect ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags & 0x20104L) != 0L) {
                    if (allSelect) {
                        loginBgDrawable = AppCompatResources.getDrawable(titleText.getContext(), R.drawable.login_reg_tag_bg_press);
                    } else {
                        loginBgDrawable = AppCompatResources.getDrawable(titleText.getContext(), R.drawable.login_reg_tag_bg_normal);
                    }
                } else {
                    loginBgDrawable = null;
                }
            } else {
                loginBgDrawable = null;
                allSelect = false;
            }

            if ((dirtyFlags & 0x20108L) != 0L) {
                MutableLiveData<String> viewModelVerifyCodeText = null;
                if (viewModel != null) {
                    viewModelVerifyCodeText = viewModel.getVerifyCodeText();
                }
                updateLiveDataRegistration(3, viewModelVerifyCodeText);
                // A null live data leaves verifyCodeText null, which clears accountEdit when
                // applied.
                if (viewModelVerifyCodeText != null) {
                    verifyCodeText = viewModelVerifyCodeText.getValue();
                } else {
                    verifyCodeText = null;
                }
            } else {
                verifyCodeText = null;
            }

            if ((dirtyFlags & 0x20110L) != 0L) {
                MutableLiveData<Integer> viewModelPaddingTop = null;
                if (viewModel != null) {
                    viewModelPaddingTop = viewModel.getPaddingTop();
                }
                updateLiveDataRegistration(4, viewModelPaddingTop);
                // A null value unboxes to 0, setting the root's top padding to 0.
                paddingTop = ViewDataBinding.safeUnbox(viewModelPaddingTop != null ? viewModelPaddingTop.getValue() : null);
            } else {
                paddingTop = 0;
            }

            long phoneTextFlags = dirtyFlags & 0x20120L;
            if (phoneTextFlags != 0L) {
                MutableLiveData<String> viewModelPhoneText = null;
                if (viewModel != null) {
                    viewModelPhoneText = viewModel.getPhoneText();
                }
                updateLiveDataRegistration(5, viewModelPhoneText);
                if (viewModelPhoneText != null) {
                    phoneText = viewModelPhoneText.getValue();
                } else {
                    phoneText = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so both count as having no phone
                // text.
                hasPhoneText = !TextUtils.isEmpty(phoneText);
                if (phoneTextFlags != 0L) {
                    if (hasPhoneText) {
                        // This bit is read after the block to decide whether clearAccountButton
                        // shows.
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                phoneText = null;
                hasPhoneText = false;
            }

            if ((dirtyFlags & 0x20140L) != 0L) {
                MutableLiveData<String> viewModelVerifyCodeBtn = null;
                if (viewModel != null) {
                    viewModelVerifyCodeBtn = viewModel.getVerifyCodeBtn();
                }
                updateLiveDataRegistration(6, viewModelVerifyCodeBtn);
                if (viewModelVerifyCodeBtn != null) {
                    verifyCodeBtnText = viewModelVerifyCodeBtn.getValue();
                } else {
                    verifyCodeBtnText = null;
                }
            } else {
                verifyCodeBtnText = null;
            }

            if ((dirtyFlags & 0x20180L) != 0L) {
                MutableLiveData<Boolean> viewModelShowJumpLogin = null;
                if (viewModel != null) {
                    viewModelShowJumpLogin = viewModel.getShowJumpLogin();
                }
                updateLiveDataRegistration(7, viewModelShowJumpLogin);
                // A null view model, live data or value reads as false, so hide becomes true.
                // passwordToggleIcon is therefore gone unless showJumpLogin is explicitly true.
                hideJumpLogin = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelShowJumpLogin != null
                        ? viewModelShowJumpLogin.getValue() : null)));
            } else {
                hideJumpLogin = false;
            }
        } else {
            // Java needs these locals assigned. None of these defaults reaches a view, since every
            // mask that applies them shares a bit with 0x249ff.
            phoneText = null;
            loginBgDrawable = null;
            verifyCodeText = null;
            verifyCodeBtnText = null;
            verifyCodeBtnBgDrawable = null;
            hideJumpLogin = false;
            allSelect = false;
            protocolSelect = false;
            paddingTop = 0;
            hasPhoneText = false;
            verifyCodeBtnColor = 0;
            verifyCodeBtnClickable = false;
        }

        // viewModel.phoneText.getValue().length() > 0
        boolean clearButtonVisible = (dirtyFlags & 0x200000L) != 0L && (phoneText != null ? phoneText.length() : 0) > 0;
        long phoneTextFlags = dirtyFlags & 0x20120L;
        int clearButtonVisibility;
        // Worked example: with phoneText "138", the 0x200000 bit is set and the length is 3, so
        // clearAccountButton becomes VISIBLE; with null or "", the 0x100000 bit is set instead and
        // it becomes GONE.
        if (phoneTextFlags != 0L) {
            if (!hasPhoneText) {
                clearButtonVisible = false;
            }
            if (phoneTextFlags != 0L) {
                dirtyFlags |= clearButtonVisible ? 0x20000000L : 0x10000000L;
            }
            clearButtonVisibility = clearButtonVisible ? View.VISIBLE : View.GONE;
        } else {
            clearButtonVisibility = 0;
        }

        if ((dirtyFlags & 0x20101L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(protocolCheckBox, protocolSelect);
        }
        // clearAccountButton takes passwordToggleListener (bit 0x8000). A full rebind re-applies it
        // as well.
        if ((dirtyFlags & 0x28000L) != 0L) {
            clearAccountButton.setOnClickListener(passwordToggleListener);
        }
        // passwordEdit shows phoneText and clearAccountButton's visibility follows it in the same
        // step, so the two never disagree after a pass.
        if ((dirtyFlags & 0x20120L) != 0L) {
            clearAccountButton.setVisibility(clearButtonVisibility);
            TextViewBindingAdapter.setText(passwordEdit, phoneText);
        }
        if ((dirtyFlags & 0x20104L) != 0L) {
            // titleText's background switches between the press and normal drawables with
            // allSelect.
            ViewBindingAdapter.setBackground(titleText, loginBgDrawable);
        }
        if ((dirtyFlags & 0x20904L) != 0L) {
            // setOnClick installs loginListener and makes titleText clickable only while allSelect
            // is true.
            ViewBindingAdapter.setOnClick(titleText, loginListener, allSelect);
        }
        if ((dirtyFlags & 0x20110L) != 0L) {
            // The root's top padding follows viewModel.paddingTop.
            ViewBindingAdapter.setPaddingTop(mboundView0, paddingTop);
        }
        if ((dirtyFlags & 0x20400L) != 0L) {
            mboundView10.setOnClickListener(registerListener);
        }
        if ((dirtyFlags & 0x22000L) != 0L) {
            mboundView7.setOnClickListener(clearAccountListener);
        }
        if ((dirtyFlags & 0x21000L) != 0L) {
            mboundView8.setOnClickListener(smsLoginListener);
        }
        // Watchers are attached only on a full rebind, because the two inverse listener fields are
        // never reassigned. The null before, on and after callbacks leave the inverse listener as
        // the only active hook.
        if ((dirtyFlags & 0x20000L) != 0L) {
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = (TextViewBindingAdapter.BeforeTextChanged) null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = (TextViewBindingAdapter.OnTextChanged) null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = (TextViewBindingAdapter.AfterTextChanged) null;
            TextViewBindingAdapter.setTextWatcher(passwordEdit, beforeTextChanged, onTextChanged, afterTextChanged,
                    passwordEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(accountEdit, beforeTextChanged, onTextChanged, afterTextChanged,
                    accountEditandroidTextAttrChanged);
        }
        // passwordToggleIcon takes jumpLoginListener.
        if ((dirtyFlags & 0x20200L) != 0L) {
            passwordToggleIcon.setOnClickListener(jumpLoginListener);
        }
        if ((dirtyFlags & 0x20180L) != 0L) {
            // The listener and the visibility of passwordToggleIcon use separate bits (0x200 and
            // 0x80), so either can change without the other.
            BindingAdapters.bindVisible(passwordToggleIcon, !hideJumpLogin);
        }
        // accountEdit shows verifyCodeText; while slot 3 is observing, typing flows back through
        // accountEditandroidTextAttrChanged.
        if ((dirtyFlags & 0x20108L) != 0L) {
            TextViewBindingAdapter.setText(accountEdit, verifyCodeText);
        }
        if ((dirtyFlags & 0x20102L) != 0L) {
            // When clickable, the button gets the normal circle drawable and common_cFF333333;
            // otherwise it gets the grey circle and login_widget_C8C8C8.
            ViewBindingAdapter.setBackground(forgotPasswordText, verifyCodeBtnBgDrawable);
            forgotPasswordText.setTextColor(verifyCodeBtnColor);
        }
        if ((dirtyFlags & 0x20140L) != 0L) {
            // The button text is the value of verifyCodeBtn; null shows no text.
            TextViewBindingAdapter.setText(forgotPasswordText, verifyCodeBtnText);
        }
        if ((dirtyFlags & 0x24102L) != 0L) {
            // forgotPasswordText always holds forgotPasswordListener but is clickable only while
            // verifyCodeBtnClickable is true.
            ViewBindingAdapter.setOnClick(forgotPasswordText, forgotPasswordListener, verifyCodeBtnClickable);
        }
    }
}
