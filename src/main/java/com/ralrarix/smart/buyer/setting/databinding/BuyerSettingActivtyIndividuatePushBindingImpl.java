/*
 * Binds a SwitchCompat two ways to the view model's individuatePushSwitch LiveData. In the forward
 * direction, executeBindings observes that LiveData as local field 0 and sets the switch's checked
 * state when the LiveData changes (0x1), when the view model is replaced (0x2) or when a full
 * rebind runs (0x4). In the reverse direction, switchInverseListener is installed only on a full
 * rebind and copies the switch state into the LiveData when the user toggles it. No views have
 * resource IDs, so both views are found by binding tags.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.BindingVariables;

public class BuyerSettingActivtyIndividuatePushBindingImpl extends BuyerSettingActivtyIndividuatePushBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView1;
    // writes the switch state back into viewModel.individuatePushSwitch
    private androidx.databinding.InverseBindingListener switchInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // With a null view model or a null LiveData, the toggle is dropped;
            // MutableLiveData.setValue must run on the main thread, which is where view change
            // callbacks arrive.
            boolean switchA11yIsChecked = mboundView1.isChecked();
            com.ralrarix.smart.buyer.setting.viewmodel.IndividuatePushViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIndividuatePushSwitch = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelIndividuatePushSwitch = viewModel.getIndividuatePushSwitch();
                if (viewModelIndividuatePushSwitch != null) {
                    // Setting the value fires the LiveData observation, which marks bit 0x1 and
                    // rebinds the switch; the adapter's setChecked does nothing when the state
                    // already matches, so the round trip does not loop.
                    viewModelIndividuatePushSwitch.setValue((switchA11yIsChecked));
                }
            }
        }
    };

    public BuyerSettingActivtyIndividuatePushBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root layout and the switch, both located by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BuyerSettingActivtyIndividuatePushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the LiveData registered at index 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.SwitchCompat) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4, the one bit that installs the inverse listener, so the first pass
        // both sets the switch and wires it back to the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only viewModel is recognized; any other ID returns false.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.buyer.setting.viewmodel.IndividuatePushViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralrarix.smart.buyer.setting.viewmodel.IndividuatePushViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the individuatePushSwitch LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIndividuatePushSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIndividuatePushSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIndividuatePushSwitch, int fieldId) {
        // Only the _all field ID marks the switch dirty; returning true lets the base class
        // schedule the rebind.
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
        // Snapshotting and clearing under the lock means changes that arrive mid-pass raise new
        // bits for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIndividuatePushSwitch = null;
        com.ralrarix.smart.buyer.setting.viewmodel.IndividuatePushViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIndividuatePushSwitchGetValue = null;
        boolean roomSafeUnboxViewModelIndividuatePushSwitchGetValue = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.individuatePushSwitch
                    viewModelIndividuatePushSwitch = viewModel.getIndividuatePushSwitch();
                }
                // Registering null drops any earlier observation at index 0, so a replaced or null
                // view model stops driving the switch.
                updateLiveDataRegistration(0, viewModelIndividuatePushSwitch);


                if (viewModelIndividuatePushSwitch != null) {
                    // read viewModel.individuatePushSwitch.getValue()
                    viewModelIndividuatePushSwitchGetValue = viewModelIndividuatePushSwitch.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.individuatePushSwitch.getValue())
                roomSafeUnboxViewModelIndividuatePushSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIndividuatePushSwitchGetValue);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The unboxed value is false whenever the view model, the LiveData or its value is
            // null, so the switch then shows unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, roomSafeUnboxViewModelIndividuatePushSwitchGetValue);
        }
        // Listeners are installed only on a full rebind, not on each value change; the
        // checked-change listener slot is passed as null.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener)switchInverseListener);
        }
    }
    // bits of pending changes; invalidateAll() sets 0x4 to force a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
