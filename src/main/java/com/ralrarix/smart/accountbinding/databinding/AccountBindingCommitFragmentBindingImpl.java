/*
 * Concrete binding for the account_binding_commit_fragment layout. It shows mainCardMobile as
 * text, the mainCardVerifyCode field with a clear icon, and a verify-code text whose content,
 * color and clickability follow the view model. Each setter and each LiveData callback ORs one bit
 * into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under
 * the lock, re-reads and re-registers only the view-model LiveData whose masks match, and updates
 * only the views whose masks match. Text typed into the code field flows back into the view model
 * through an inverse binding listener.
 */
package com.ralrarix.smart.accountbinding.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.accountbinding.BR;
import com.ralrarix.smart.accountbinding.R;
import com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel;
import com.ralrarix.smart.base.widget.font.PingfangEditText;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;

public class AccountBindingCommitFragmentBindingImpl extends AccountBindingCommitFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no bound expressions get array positions 7 to 11. Positions 0 to
        // 6 go to the root and the six bound views unpacked in the constructor, so mapBindings
        // needs twelve slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_title, 7);
        sViewsWithIds.put(R.id.tv_complete_info, 8);
        sViewsWithIds.put(R.id.layout1, 9);
        sViewsWithIds.put(R.id.layout2, 10);
        sViewsWithIds.put(R.id.tv_verify_code, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final PingfangMediumTextview mboundView2;
    @NonNull
    private final PingfangEditText verifyCodeEdit;
    // listeners
    private InverseBindingListener verifyCodeChangeListener = new InverseBindingListener() {
            // Reads the field's text through TextViewBindingAdapter.getTextString and does nothing
            // when the view model or its LiveData is null. Storing the value makes the LiveData
            // notify slot 3, which sets 0x8, so the next pass refreshes the clear icon's
            // visibility.
            @Override
            public void onChange() {
                // writes the edited text back into viewModel.mainCardVerifyCode
                String callbackArg_0 = TextViewBindingAdapter.getTextString(verifyCodeEdit);
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AccountBindingViewModel viewModel = AccountBindingCommitFragmentBindingImpl.this.viewModel;
                // viewModel.mainCardVerifyCode != null
                boolean viewModelMainCardVerifyCodeJavaLangObjectNull = false;
                // viewModel.mainCardVerifyCode
                MutableLiveData<String> viewModelMainCardVerifyCode = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelMainCardVerifyCode = viewModel.getMainCardVerifyCode();

                    viewModelMainCardVerifyCodeJavaLangObjectNull = (viewModelMainCardVerifyCode) != (null);
                    if (viewModelMainCardVerifyCodeJavaLangObjectNull) {

                        viewModelMainCardVerifyCode.setValue(callbackArg_0);
                    }
                }
            }
        };

    /**
     * Bit layout: 0x1 verifyCodeViewContent, 0x2 verifyCodeClickable, 0x4 mainCardMobile, 0x8
     * mainCardVerifyCode (LiveData slots 0 to 3), 0x10 textClickListener, 0x20 viewModel, 0x40
     * iconClickListener, 0x80 leftClickListener, 0x100 clearClickListener, and 0x200 full
     * invalidation. The initial -1 has every bit set until the constructor's invalidateAll
     * replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public AccountBindingCommitFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AccountBindingCommitFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Four local fields are the LiveData observer slots 0 to 3. By position, 6 is backText, 1
        // backIcon, 5 clearVerifyCodeIcon, 4 verifyCodeText and 7 to 11 the id-only views, while
        // 0, 2 and 3 are kept in the private fields below.
        super(bindingComponent, root,4
                , (PingfangMediumTextview) bindings[6]
                , (FrameLayout) bindings[7]
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (LinearLayoutCompat) bindings[9]
                , (ConstraintLayout) bindings[10]
                , (PingfangMediumTextview) bindings[8]
                , (PingfangMediumTextview) bindings[11]
                , (PingfangRegularTextview) bindings[4]
                );
        // Clearing the per-view tags after mapping leaves the tag from setRootTag as the only one.
        this.backText.setTag(null);
        this.backIcon.setTag(null);
        this.clearVerifyCodeIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (PingfangMediumTextview) bindings[2];
        this.mboundView2.setTag(null);
        this.verifyCodeEdit = (PingfangEditText) bindings[3];
        this.verifyCodeEdit.setTag(null);
        this.verifyCodeText.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x200, which every mask in executeBindings contains, so the first
        // pass reads all values and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR replaces any pending bits; nothing is lost, because 0x200
            // already covers every update.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than the five variables of this layout.
        boolean variableSet = true;
        if (BR.textClickListener == variableId) {
            setTextClickListener((View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((AccountBindingViewModel) variable);
        }
        else if (BR.iconClickListener == variableId) {
            setIconClickListener((View.OnClickListener) variable);
        }
        else if (BR.leftClickListener == variableId) {
            setLeftClickListener((View.OnClickListener) variable);
        }
        else if (BR.clearClickListener == variableId) {
            setClearClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each listener setter stores the value, ORs its own bit, notifies observers of the bindable
     * property and requests a rebind. Here 0x10 is part of mask 0x232, so changing this listener
     * also re-reads verifyCodeClickable, because setOnClick needs both values.
     */
    @Override
    public void setTextClickListener(@Nullable View.OnClickListener textClickListener) {
        this.textClickListener = textClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.textClickListener);
        super.requestRebind();
    }
    /**
     * 0x20 is in every value mask (0x221, 0x232, 0x224, 0x228), so a new view model re-reads all
     * four LiveData and moves all four slots to them. With null, each slot is registered with
     * null, the texts become null, the code text turns common_CECECE and not clickable, and the
     * clear icon goes GONE.
     */
    public void setViewModel(@Nullable AccountBindingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setIconClickListener(@Nullable View.OnClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.iconClickListener);
        super.requestRebind();
    }
    /**
     * Example: 0x80 matches only the 0x280 check in executeBindings, so the pass replaces
     * backText's listener and reads no LiveData.
     */
    @Override
    public void setLeftClickListener(@Nullable View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.leftClickListener);
        super.requestRebind();
    }
    /**
     * 0x100 reaches only the 0x300 check, which replaces the clear icon's click listener.
     */
    @Override
    public void setClearClickListener(@Nullable View.OnClickListener clearClickListener) {
        this.clearClickListener = clearClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.clearClickListener);
        super.requestRebind();
    }

    /**
     * Reached through the observers registered in executeBindings, with localFieldId equal to the
     * slot given to updateLiveDataRegistration. Each handler sets that slot's bit (1 << slot) when
     * fieldId is BR._all, and returning true lets the base class schedule a rebind; an unknown
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVerifyCodeContentChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onVerifyCodeClickableChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onMobileChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onVerifyCodeChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onVerifyCodeContentChanged(MutableLiveData<String> ViewModelVerifyCodeViewContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVerifyCodeClickableChanged(MutableLiveData<Boolean> ViewModelVerifyCodeClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMobileChanged(MutableLiveData<String> ViewModelMainCardMobile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onVerifyCodeChanged(MutableLiveData<String> ViewModelMainCardVerifyCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock keeps any bit set by another thread during
        // this pass for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so that every check in this pass sees one consistent set of
        // values.
        View.OnClickListener textClickListener = this.textClickListener;
        AccountBindingViewModel viewModel = this.viewModel;
        View.OnClickListener iconClickListener = this.iconClickListener;
        View.OnClickListener leftClickListener = this.leftClickListener;
        View.OnClickListener clearClickListener = this.clearClickListener;
        String viewModelMainCardVerifyCodeGetValue = null;
        String viewModelMainCardMobileGetValue = null;
        String viewModelVerifyCodeViewContentGetValue = null;
        boolean viewModelVerifyCodeClickableGetValue = false;
        int viewModelVerifyCodeClickableColor = 0;
        int viewModelMainCardVerifyCodeIsEmptyViewGONEViewVISIBLE = 0;

        // 0x23f combines full invalidation, viewModel, textClickListener and the four LiveData
        // bits; listener-only changes skip every view-model read.
        if ((dirtyFlags & 0x23fL) != 0) {

                    // read (dirtyFlags & 0x221L) != 0
                    boolean dirtyFlagsAndXx221 = (dirtyFlags & 0x221L) != 0;
                    // Registering again on each match keeps slot 0 observing whichever LiveData
                    // the current view model returns.
                    if (dirtyFlagsAndXx221) {
                        // read viewModel.verifyCodeViewContent
                        MutableLiveData<String> viewModelVerifyCodeViewContent = null;
                        if (viewModel != null) {
                            viewModelVerifyCodeViewContent = viewModel.getVerifyCodeViewContent();
                        }

                        updateLiveDataRegistration(0, viewModelVerifyCodeViewContent);

                        if (viewModelVerifyCodeViewContent != null) {
                            // read viewModel.verifyCodeViewContent.getValue()
                            viewModelVerifyCodeViewContentGetValue = viewModelVerifyCodeViewContent.getValue();
                        }
                    }
                    // read (dirtyFlags & 0x232L) != 0
                    boolean dirtyFlagsAndXx232 = (dirtyFlags & 0x232L) != 0;
                    if (dirtyFlagsAndXx232) {
                        // read viewModel.verifyCodeClickable
                        MutableLiveData<Boolean> viewModelVerifyCodeClickable = null;
                        if (viewModel != null) {
                            viewModelVerifyCodeClickable = viewModel.getVerifyCodeClickable();
                        }

                        // safeUnbox turns a null LiveData or a null value into false, which leaves
                        // the code text gray and not clickable.
                        updateLiveDataRegistration(1, viewModelVerifyCodeClickable);

                        // read safeUnbox(viewModel.verifyCodeClickable != null ? viewModel.verifyCodeClickable.getValue() : null)
                        viewModelVerifyCodeClickableGetValue = ViewDataBinding.safeUnbox(
                                viewModelVerifyCodeClickable != null ? viewModelVerifyCodeClickable.getValue() : null);
                        if ((dirtyFlags & 0x222L) != 0) {
                            if (viewModelVerifyCodeClickableGetValue) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }

                        // Both colors are resolved through verifyCodeText's resources on every
                        // pass where this mask matches.
                        if ((dirtyFlags & 0x222L) != 0) {
                            // clickable ? common_c3268FF : common_CECECE
                            viewModelVerifyCodeClickableColor = ((viewModelVerifyCodeClickableGetValue) ? (getColorFromResource(verifyCodeText, R.color.common_c3268FF)) : (getColorFromResource(verifyCodeText, R.color.common_CECECE)));
                        }
                    }
                    // read (dirtyFlags & 0x224L) != 0
                    boolean dirtyFlagsAndXx224 = (dirtyFlags & 0x224L) != 0;
                    if (dirtyFlagsAndXx224) {
                        // read viewModel.mainCardMobile
                        MutableLiveData<String> viewModelMainCardMobile = null;
                        if (viewModel != null) {
                            viewModelMainCardMobile = viewModel.getMainCardMobile();
                        }

                        updateLiveDataRegistration(2, viewModelMainCardMobile);

                        if (viewModelMainCardMobile != null) {
                            // read viewModel.mainCardMobile.getValue()
                            viewModelMainCardMobileGetValue = viewModelMainCardMobile.getValue();
                        }
                    }
                    // read (dirtyFlags & 0x228L) != 0
                    boolean dirtyFlagsAndXx228 = (dirtyFlags & 0x228L) != 0;
                    if (dirtyFlagsAndXx228) {
                        // read viewModel.mainCardVerifyCode
                        MutableLiveData<String> viewModelMainCardVerifyCode = null;
                        if (viewModel != null) {
                            viewModelMainCardVerifyCode = viewModel.getMainCardVerifyCode();
                        }

                        updateLiveDataRegistration(3, viewModelMainCardVerifyCode);

                        if (viewModelMainCardVerifyCode != null) {
                            // read viewModel.mainCardVerifyCode.getValue()
                            viewModelMainCardVerifyCodeGetValue = viewModelMainCardVerifyCode.getValue();
                        }

                        // read TextUtils.isEmpty(viewModel.mainCardVerifyCode.getValue())
                        boolean viewModelMainCardVerifyCodeIsEmpty = TextUtils.isEmpty(viewModelMainCardVerifyCodeGetValue);
                        // null and "" both count as empty, so a code of "1" shows the clear icon
                        // while null or "" hides it.
                        if ((dirtyFlags & 0x228L) != 0) {
                            if (viewModelMainCardVerifyCodeIsEmpty) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }

                        // the clear icon is hidden while the verify code is empty
                        viewModelMainCardVerifyCodeIsEmptyViewGONEViewVISIBLE = ((viewModelMainCardVerifyCodeIsEmpty) ? (View.GONE) : (View.VISIBLE));
                    }
        }
        // View writes run after all reads, each guarded by the mask of the values it uses, so only
        // views whose inputs changed are touched.
        if ((dirtyFlags & 0x280L) != 0) {
            this.backText.setOnClickListener(leftClickListener);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.backIcon.setOnClickListener(iconClickListener);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.clearVerifyCodeIcon.setOnClickListener(clearClickListener);
        }
        // Writing the text back right after the inverse listener stored it leaves the field as it
        // is, because the adapter's setText skips content that is unchanged.
        if ((dirtyFlags & 0x228L) != 0) {
            this.clearVerifyCodeIcon.setVisibility(viewModelMainCardVerifyCodeIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.verifyCodeEdit, viewModelMainCardVerifyCodeGetValue);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelMainCardMobileGetValue);
        }
        // The watcher that feeds verifyCodeChangeListener is attached only when 0x200 is set, as
        // after invalidateAll, rather than on every change.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.verifyCodeEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, verifyCodeChangeListener);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.verifyCodeText, viewModelVerifyCodeViewContentGetValue);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            this.verifyCodeText.setTextColor(viewModelVerifyCodeClickableColor);
        }
        if ((dirtyFlags & 0x232L) != 0) {
            // setOnClick sets the listener and then the view's clickable state, so taps are
            // ignored while verifyCodeClickable is false or null.
            ViewBindingAdapter.setOnClick(this.verifyCodeText, textClickListener, viewModelVerifyCodeClickableGetValue);
        }
    }
}
