/*
 * Binds four text views of a layout to the four Boolean LiveData fields of a
 * PrivateSettingViewModel and to four of its five click-listener variables. Setters and LiveData
 * callbacks each OR one bit into dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, then updates only the views whose masks match. The
 * LiveData fields are observed through local field slots 0 to 3, which onFieldChange maps back to
 * bits 0x1 to 0x8. Bit 0x400 means a full refresh and is part of every mask.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.buyer.setting.BindingVariables;
import com.ralrarix.smart.buyer.setting.R;

public class BuyerSettingPrivateActivityBindingImpl extends BuyerSettingPrivateActivityBinding {

    /**
     * No included layouts are mapped, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the LinearLayout is found by id, and it goes into slot 5. Slots 0 to 4 hold the
        // root and the four text views, which is why mapBindings is asked for 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buyer_setting_linearlayout, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout5;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview cameraText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview sdCardText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview phoneStateText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview pushSwitchText;

    public BuyerSettingPrivateActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 views, indexed as sViewsWithIds and the layout's tagged
        // views dictate. The private constructor reads the views back out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BuyerSettingPrivateActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, so slots 0 to 3 are available to updateLiveDataRegistration
        // and onFieldChange. bindings[5] is the LinearLayout found through sViewsWithIds.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[5]
            );
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each view's tag is cleared after it is taken from the bindings array, because
        // mapBindings used that tag to find it.
        this.rootLayout5.setTag(null);
        this.cameraText = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[1];
        this.cameraText.setTag(null);
        this.sdCardText = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[2];
        this.sdCardText.setTag(null);
        this.phoneStateText = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[3];
        this.phoneStateText.setTag(null);
        this.pushSwitchText = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4];
        this.pushSwitchText.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is assigned, so the first executeBindings pass can
        // touch all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any bits with 0x400 alone. Every mask in executeBindings includes 0x400, so
            // the next pass re-reads all four LiveData and resets all four listeners.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value before the constructor's
            // invalidateAll, counts as pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell that the
        // variable was ignored. A value of the wrong type fails in the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BindingVariables.agreementClickListener == variableId) {
            setAgreementClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.permissionClickListener == variableId) {
            setPermissionClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.privacyClickListener == variableId) {
            setPrivacyClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.buyer.setting.viewmodel.PrivateSettingViewModel) variable);
        }
        else if (BindingVariables.logoutClickListener == variableId) {
            setLogoutClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.individuatePushSwitch == variableId) {
            setIndividuatePushSwitch((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgreementClickListener(@Nullable android.view.View.OnClickListener AgreementClickListener) {
        this.agreementClickListener = AgreementClickListener;
        synchronized(this) {
            // Every listener setter follows the same order: store the field, set its bit under the
            // lock, notify observers of that property, then request a rebind. Setting the bit
            // before the rebind request makes sure the scheduled pass sees it.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.agreementClickListener);
        super.requestRebind();
    }
    @Override
    public void setPermissionClickListener(@Nullable android.view.View.OnClickListener PermissionClickListener) {
        this.permissionClickListener = PermissionClickListener;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.permissionClickListener);
        super.requestRebind();
    }
    @Override
    public void setPrivacyClickListener(@Nullable android.view.View.OnClickListener PrivacyClickListener) {
        this.privacyClickListener = PrivacyClickListener;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.privacyClickListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarix.smart.buyer.setting.viewmodel.PrivateSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is part of all four LiveData masks (0x481, 0x482, 0x484, 0x488). Replacing
            // the view model therefore re-reads and re-registers all four of its LiveData. Setting
            // it to null unregisters them and passes null LiveData to the adapter.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setLogoutClickListener(@Nullable android.view.View.OnClickListener LogoutClickListener) {
        this.logoutClickListener = LogoutClickListener;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.logoutClickListener);
        super.requestRebind();
    }
    public void setIndividuatePushSwitch(@Nullable java.lang.Boolean IndividuatePushSwitch) {
        this.enabled = IndividuatePushSwitch;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is phone state, 1 is
        // camera, 2 is SD card, and 3 is the push switch. Any other slot returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onPhoneStatePermissionChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onCameraPermissionChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSdCardPermissionChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onPushSwitchChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onPhoneStatePermissionChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReadPhoneStatePermission, int fieldId) {
        // Only a change reported with the value id sets the bit. Returning true lets the base
        // class schedule a rebind, while any other field id returns false and leaves the flags
        // alone.
        if (fieldId == BindingVariables.value) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCameraPermissionChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCameraPermission, int fieldId) {
        if (fieldId == BindingVariables.value) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSdCardPermissionChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReadAndWriteSDCardPermission, int fieldId) {
        if (fieldId == BindingVariables.value) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPushSwitchChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIndividuatePushSwitch, int fieldId) {
        if (fieldId == BindingVariables.value) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setter or LiveData change that
        // arrives during this pass sets a fresh bit and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The bindable fields are read into locals once, so every block in this pass works from
        // the same listener and view model values.
        android.view.View.OnClickListener agreementClickListener = this.agreementClickListener;
        android.view.View.OnClickListener permissionClickListener = this.permissionClickListener;
        android.view.View.OnClickListener privacyClickListener = this.privacyClickListener;
        com.ralrarix.smart.buyer.setting.viewmodel.PrivateSettingViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener logoutClickListener = this.logoutClickListener;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIndividuatePushSwitch = null;
        // The read values default to false and stay false when the view model or its LiveData is
        // null.
        java.lang.Boolean individuatePushSwitchJavaLangBooleanViewModelIndividuatePushSwitchGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelReadPhoneStatePermission = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCameraPermission = null;
        java.lang.Boolean viewModelCameraPermissionJavaLangBooleanViewModelGetValue = false;
        java.lang.Boolean viewModelReadPhoneStatePermissionJavaLangBooleanViewModelGetValue = false;
        java.lang.Boolean viewModelReadAndWriteSDCardPermissionJavaLangBooleanViewModelGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelReadAndWriteSDCardPermission = null;

        // Example: a camera value change sets only 0x2. Since 0x2 & 0x481 is 0, this block is
        // skipped, and only the 0x482 blocks run.
        if ((dirtyFlags & 0x481L) != 0) {



                if (viewModel != null) {
                    // read viewModel.readPhoneStatePermission
                    viewModelReadPhoneStatePermission = viewModel.getReadPhoneStatePermission();
                }
                // Registering under slot 0 ties future value changes to
                // onPhoneStatePermissionChanged. Passing null, when there is no view model, drops
                // any earlier observer in that slot.
                updateLiveDataRegistration(0, viewModelReadPhoneStatePermission);


                if (viewModelReadPhoneStatePermission != null) {
                    // read viewModel.readPhoneStatePermission.getValue()
                    viewModelReadPhoneStatePermissionJavaLangBooleanViewModelGetValue = viewModelReadPhoneStatePermission.getValue();
                }
        }
        if ((dirtyFlags & 0x482L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cameraPermission
                    viewModelCameraPermission = viewModel.getCameraPermission();
                }
                updateLiveDataRegistration(1, viewModelCameraPermission);


                if (viewModelCameraPermission != null) {
                    // read viewModel.cameraPermission.getValue()
                    viewModelCameraPermissionJavaLangBooleanViewModelGetValue = viewModelCameraPermission.getValue();
                }
        }
        if ((dirtyFlags & 0x484L) != 0) {



                if (viewModel != null) {
                    // read viewModel.readAndWriteSDCardPermission
                    viewModelReadAndWriteSDCardPermission = viewModel.getReadAndWriteSDCardPermission();
                }
                updateLiveDataRegistration(2, viewModelReadAndWriteSDCardPermission);


                if (viewModelReadAndWriteSDCardPermission != null) {
                    // read viewModel.readAndWriteSDCardPermission.getValue()
                    viewModelReadAndWriteSDCardPermissionJavaLangBooleanViewModelGetValue = viewModelReadAndWriteSDCardPermission.getValue();
                }
        }
        if ((dirtyFlags & 0x488L) != 0) {



                if (viewModel != null) {
                    // read viewModel.individuatePushSwitch
                    viewModelIndividuatePushSwitch = viewModel.getIndividuatePushSwitch();
                }
                updateLiveDataRegistration(3, viewModelIndividuatePushSwitch);


                if (viewModelIndividuatePushSwitch != null) {
                    // read viewModel.individuatePushSwitch.getValue()
                    individuatePushSwitchJavaLangBooleanViewModelIndividuatePushSwitchGetValue = viewModelIndividuatePushSwitch.getValue();
                }
        }
        // The adapter receives the LiveData object itself, not the value read above, and it may be
        // null.
        if ((dirtyFlags & 0x482L) != 0) {
            com.ralrarix.smart.buyer.setting.SettingBindingAdapters.bindPermissionText(this.cameraText, viewModelCameraPermission);
        }
        // The camera text's click listener follows privacyClickListener (bit 0x40), so it is only
        // reset when that variable changes or on a full refresh.
        if ((dirtyFlags & 0x440L) != 0) {
            this.cameraText.setOnClickListener(privacyClickListener);
        }
        if ((dirtyFlags & 0x484L) != 0) {
            com.ralrarix.smart.buyer.setting.SettingBindingAdapters.bindPermissionText(this.sdCardText, viewModelReadAndWriteSDCardPermission);
        }
        // The SD card text takes permissionClickListener and is refreshed on bit 0x20 or 0x400.
        if ((dirtyFlags & 0x420L) != 0) {
            this.sdCardText.setOnClickListener(permissionClickListener);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            com.ralrarix.smart.buyer.setting.SettingBindingAdapters.bindPermissionText(this.phoneStateText, viewModelReadPhoneStatePermission);
        }
        // The phone state text takes agreementClickListener and is refreshed on bit 0x10 or 0x400.
        if ((dirtyFlags & 0x410L) != 0) {
            this.phoneStateText.setOnClickListener(agreementClickListener);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            com.ralrarix.smart.buyer.setting.SettingBindingAdapters.bindPermissionText(this.pushSwitchText, viewModelIndividuatePushSwitch);
        }
        // The push switch text takes logoutClickListener, with mask 0x500 = 0x100 | 0x400.
        if ((dirtyFlags & 0x500L) != 0) {
            this.pushSwitchText.setOnClickListener(logoutClickListener);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.readPhoneStatePermission
        flag 1 (0x2L): viewModel.cameraPermission
        flag 2 (0x4L): viewModel.readAndWriteSDCardPermission
        flag 3 (0x8L): viewModel.individuatePushSwitch
        flag 4 (0x10L): agreementClickListener
        flag 5 (0x20L): permissionClickListener
        flag 6 (0x40L): privacyClickListener
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): logoutClickListener
        flag 9 (0x200L): individuatePushSwitch
        flag 10 (0x400L): null
    flag mapping end*/
}
