/*
 * Maps the inflated settings layout into eight tagged views plus one view found by ID, and routes
 * generic variable IDs to typed setters. In executeBindings it attaches click listeners to five
 * row layouts and one text view, and writes the version label. Setters that raise a bit in
 * mDirtyFlags also notify property observers and request a rebind; setters that raise no bit only
 * store their field. executeBindings snapshots and clears the flags under the lock, then updates
 * each view only when its own bit or the full-rebind bit 0x2000 is present.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.BindingVariables;
import com.ralrarix.smart.buyer.setting.R;
import com.ralrarix.smart.buyer.setting.viewmodel.SettingViewModel;

public class BuyerSettingActivityBindingImpl extends BuyerSettingActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 8 of the nine-slot array is located by resource ID; slots 0 to 7 come from
        // binding tags, which is why each of those views has its tag cleared below.
        sViewsWithIds.put(R.id.buyer_setting_linearlayout, 8);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView6;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView7;

    public BuyerSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BuyerSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2000 set; every dirty mask in executeBindings includes it, so the
        // first pass binds all six listeners and the version text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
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
        // An unrecognized ID leaves variableSet false, so the caller learns this layout does not
        // declare that variable; each ID matches at most one branch.
        boolean variableSet = true;
        if (BindingVariables.pushClickListener == variableId) {
            setPushClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.aboutClickListener == variableId) {
            setAboutClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.faqClickListener == variableId) {
            setFaqClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.feedbackClickListener == variableId) {
            setFeedbackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.clearCacheClickListener == variableId) {
            setClearCacheClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.shareClickListener == variableId) {
            setShareClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.accountClickListener == variableId) {
            setAccountClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.agreementClickListener == variableId) {
            setAgreementClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else if (BindingVariables.privacyClickListener == variableId) {
            setPrivacyClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.switchChecked == variableId) {
            setSwitchChecked((java.lang.Boolean) variable);
        }
        else if (BindingVariables.versionClickListener == variableId) {
            setLogoutClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.helpClickListener == variableId) {
            setHelpClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPushClickListener(@Nullable android.view.View.OnClickListener pushClickListener) {
        // Stores only; executeBindings never reads mPushClickListener, and no dirty bit is raised.
        this.mPushClickListener = pushClickListener;
    }
    @Override
    public void setAboutClickListener(@Nullable android.view.View.OnClickListener aboutClickListener) {
        // Stores only; executeBindings never reads mAboutClickListener.
        this.mAboutClickListener = aboutClickListener;
    }
    public void setFaqClickListener(@Nullable android.view.View.OnClickListener faqClickListener) {
        this.mShareClickListener = faqClickListener;
    }
    @Override
    public void setFeedbackClickListener(@Nullable android.view.View.OnClickListener feedbackClickListener) {
        this.mFeedbackClickListener = feedbackClickListener;
        synchronized(this) {
            // Bit 0x8 is tested by the mask 0x2008, which attaches mFeedbackClickListener to the
            // row in slot 1.
            mDirtyFlags |= 0x8L;
        }
        // Observers are notified before the rebind is scheduled; the view itself changes only
        // later, in executeBindings.
        notifyPropertyChanged(BindingVariables.feedbackClickListener);
        super.requestRebind();
    }
    @Override
    public void setClearCacheClickListener(@Nullable android.view.View.OnClickListener clearCacheClickListener) {
        this.mClearCacheClickListener = clearCacheClickListener;
        synchronized(this) {
            // Bit 0x10 feeds the mask 0x2010, which attaches mClearCacheClickListener to the row
            // in slot 3.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.clearCacheClickListener);
        super.requestRebind();
    }
    @Override
    public void setShareClickListener(@Nullable android.view.View.OnClickListener shareClickListener) {
        this.mHelpClickListener = shareClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.shareClickListener);
        super.requestRebind();
    }
    @Override
    public void setAccountClickListener(@Nullable android.view.View.OnClickListener accountClickListener) {
        // Stores only; executeBindings never reads mAccountClickListener.
        this.mAccountClickListener = accountClickListener;
    }
    @Override
    public void setAgreementClickListener(@Nullable android.view.View.OnClickListener agreementClickListener) {
        this.mNotificationClickListener = agreementClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.agreementClickListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SettingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x100 feeds the mask 0x2100, which rebuilds the version label from the new view
            // model.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setPrivacyClickListener(@Nullable android.view.View.OnClickListener privacyClickListener) {
        this.mAgreementClickListener = privacyClickListener;
    }
    @Override
    public void setSwitchChecked(@Nullable java.lang.Boolean switchChecked) {
        // Stores only; mSwitchChecked is not read by any binding in this class.
        this.mSwitchChecked = switchChecked;
    }
    @Override
    public void setLogoutClickListener(@Nullable android.view.View.OnClickListener logoutClickListener) {
        this.mLogoutClickListener = logoutClickListener;
        synchronized(this) {
            // Bit 0x800 feeds the mask 0x2800, which attaches mLogoutClickListener to the row in
            // slot 5.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingVariables.versionClickListener);
        super.requestRebind();
    }
    @Override
    public void setHelpClickListener(@Nullable android.view.View.OnClickListener helpClickListener) {
        this.mPrivacyClickListener = helpClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BindingVariables.helpClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the constructor declares 0 local fields, so there is no observable for a
        // change to come from.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means setters called during this pass raise
            // fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every view in this pass sees one consistent set of
        // values.
        android.view.View.OnClickListener feedbackClickListener = mFeedbackClickListener;
        android.view.View.OnClickListener clearCacheClickListener = mClearCacheClickListener;
        android.view.View.OnClickListener helpClickListener = mHelpClickListener;
        android.view.View.OnClickListener notificationClickListener = mNotificationClickListener;
        com.ralrarix.smart.buyer.setting.viewmodel.SettingViewModel viewModel = mViewModel;
        android.view.View.OnClickListener logoutClickListener = mLogoutClickListener;
        android.view.View.OnClickListener privacyClickListener = mPrivacyClickListener;
        // Each mask pairs one setter bit with the full-rebind bit 0x2000; for example, flags
        // 0x0810 update only the rows in slots 5 and 3, while 0x2000 alone updates every view.
        long feedbackDirty = dirtyFlags & 0x2008L;
        long clearCacheDirty = dirtyFlags & 0x2010L;
        long helpDirty = dirtyFlags & 0x2020L;
        long notificationDirty = dirtyFlags & 0x2080L;
        long versionDirty = dirtyFlags & 0x2100L;
        long logoutDirty = dirtyFlags & 0x2800L;
        long privacyDirty = dirtyFlags & 0x3000L;
        if (feedbackDirty != 0) {
                this.mboundView1.setOnClickListener(feedbackClickListener);
            }
        if (notificationDirty != 0) {
                this.mboundView2.setOnClickListener(notificationClickListener);
            }
        if (clearCacheDirty != 0) {
                this.mboundView3.setOnClickListener(clearCacheClickListener);
            }
        if (privacyDirty != 0) {
                this.mboundView4.setOnClickListener(privacyClickListener);
            }
        if (logoutDirty != 0) {
                this.mboundView5.setOnClickListener(logoutClickListener);
            }
        if (versionDirty != 0) {

            // A null view model leaves the name null, and Java string concatenation renders it as
            // "null", so the label reads "vnull"; a name "abc" gives "vabc".
            java.lang.String viewModelVersionNameJavaLangString = null;
            if (viewModel != null) {
                // read viewModel.versionName
                viewModelVersionNameJavaLangString = viewModel.getVersionName();
            }
            // read ("v") + (viewModel.versionName)
            viewModelVersionNameJavaLangString = ("v") + (viewModelVersionNameJavaLangString);

            // The data-binding TextView adapter skips setText when the new text matches what is
            // already shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelVersionNameJavaLangString);
        }
        if (helpDirty != 0) {
                this.mboundView7.setOnClickListener(helpClickListener);
            }
    }
    // bits of pending changes; invalidateAll() sets 0x2000 to force a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
