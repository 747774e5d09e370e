/*
 * Shows a permission text and attaches a click listener on one text view. The view model's
 * notificationPermission LiveData is observed as local field 0, so a change to it sets bit 0x1 and
 * triggers a rebind without any setter call. setViewModel raises 0x2, setSwitchClickListener
 * raises 0x4 and invalidateAll sets 0x8. executeBindings clears the flags under the lock, updates
 * the text when 0x1, 0x2 or 0x8 is set, and updates the listener when 0x4 or 0x8 is set.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.BindingVariables;
import com.ralrarix.smart.buyer.setting.R;
import com.ralrarix.smart.buyer.setting.viewmodel.NotificationSettingViewModel;

public class BuyerSettingActivityNotificationBindingImpl extends BuyerSettingActivityNotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buyer_setting_linearlayout, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView1;

    public BuyerSettingActivityNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the text view come from binding tags, and slot 2 is found by
        // resource ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BuyerSettingActivityNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, matching the single LiveData registered at index 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit 0x8, so the first pass registers the LiveData and
        // sets both the text and the listener.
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
        // Returns false for IDs this layout does not declare.
        boolean variableSet = true;
        if (BindingVariables.switchClickListener == variableId) {
            setSwitchClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((NotificationSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NotificationSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setSwitchClickListener(@Nullable android.view.View.OnClickListener SwitchClickListener) {
        this.mSwitchClickListener = SwitchClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.switchClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered through updateLiveDataRegistration(0, ...), so
        // its change events arrive here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotificationPermission((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotificationPermission(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNotificationPermission, int fieldId) {
        // Only the _all field ID marks the text dirty; returning true lets the base class schedule
        // the rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNotificationPermission = null;
        com.ralrarix.smart.buyer.setting.viewmodel.NotificationSettingViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelNotificationPermissionGetValue = null;
        android.view.View.OnClickListener switchClickListener = mSwitchClickListener;

        // 0xb is 0x1 (LiveData changed), 0x2 (new view model) or 0x8 (full rebind); any of these
        // can change which LiveData is observed or what value it holds.
        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.notificationPermission
                    viewModelNotificationPermission = viewModel.getNotificationPermission();
                }
                // Registering null, as happens with a null view model, drops any earlier
                // observation at index 0, so a replaced view model's LiveData stops triggering
                // rebinds.
                updateLiveDataRegistration(0, viewModelNotificationPermission);


                if (viewModelNotificationPermission != null) {
                    // read viewModel.notificationPermission.getValue()
                    viewModelNotificationPermissionGetValue = viewModelNotificationPermission.getValue();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The adapter receives the LiveData object itself, which may be null, and not its
            // current value.
            com.ralrarix.smart.buyer.setting.SettingBindingAdapters.bindPermissionText(this.mboundView1, viewModelNotificationPermission);
        }
        // 0xc is 0x4 (listener changed) or 0x8; the listener goes on the same text view that shows
        // the permission.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView1.setOnClickListener(switchClickListener);
        }
    }
    // bits of pending changes; invalidateAll() sets 0x8 to force a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
