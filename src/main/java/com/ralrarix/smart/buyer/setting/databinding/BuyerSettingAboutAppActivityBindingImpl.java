/*
 * Maps the inflated about-app layout into view fields and attaches the two click listeners when
 * they change. Each listener setter records its change as a bit in mDirtyFlags and requests a
 * rebind. executeBindings later snapshots and clears those bits under the lock, then reattaches
 * only the listeners whose own bit, or the full-rebind bit 0x8, is set. The view model is stored,
 * but no expression here reads it.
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

public class BuyerSettingAboutAppActivityBindingImpl extends BuyerSettingAboutAppActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with resource IDs go to fixed slots 3 to 5 of the six-slot bindings array; slots 0
        // to 2 are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.useLogo, 3);
        sViewsWithIds.put(R.id.buyer_setting_linearlayout, 4);
        sViewsWithIds.put(R.id.copyRight, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public BuyerSettingAboutAppActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BuyerSettingAboutAppActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Views found by binding tag (slots 0 to 2) have that tag cleared once they are captured.
        this.settingItemLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with only the full-rebind bit, so the first pass
        // sets both listeners, null ones included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Returns false for variable IDs this layout does not declare, so a caller that sets
        // variables generically can tell which ones applied.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else if (BindingVariables.settingItemClickListener == variableId) {
            setSettingItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.versionClickListener == variableId) {
            setVersionClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SettingViewModel ViewModel) {
        // Only stores the model: no dirty bit or rebind follows, and executeBindings never reads
        // it.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setSettingItemClickListener(@Nullable android.view.View.OnClickListener SettingItemClickListener) {
        this.mSettingItemClickListener = SettingItemClickListener;
        synchronized(this) {
            // Bit 0x2 marks this listener; the update is synchronized because executeBindings
            // reads and clears the flags under the same lock.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.settingItemClickListener);
        super.requestRebind();
    }
    @Override
    public void setVersionClickListener(@Nullable android.view.View.OnClickListener VersionClickListener) {
        this.mVersionClickListener = VersionClickListener;
        synchronized(this) {
            // Bit 0x4 marks the listener that is attached to the view in slot 1.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.versionClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter that runs during this pass
            // raises fresh bits and schedules another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener settingItemClickListener = mSettingItemClickListener;
        android.view.View.OnClickListener versionClickListener = mVersionClickListener;

        // 0xa is 0x2 (this listener changed) or 0x8 (full rebind); for example, flags 0x2 reattach
        // only this listener, while 0x8 reattaches both.
        if ((dirtyFlags & 0xaL) != 0) {
                this.settingItemLayout.setOnClickListener(settingItemClickListener);
            }
        // 0xc is 0x4 (version listener changed) or 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
                this.mboundView1.setOnClickListener(versionClickListener);
            }
    }
    // bits of pending changes; invalidateAll() sets 0x8 to force a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
