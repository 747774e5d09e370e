/*
 * Binds an address-editing screen to a StoreEditAddressViewModel in both directions. The name,
 * phone and detail edit texts and a default switch write back into observable fields of the
 * AddressInfo held in the view model's addressData LiveData, while a text view shows the address
 * field one way only. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, re-reads only the affected chain,
 * re-registers observers on whatever objects that chain now yields, and pushes the values into the
 * views. Text watchers and the switch listener are attached only on a full invalidation, which the
 * constructor triggers.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularEditView;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.buyer.setting.BR;
import com.ralrarix.smart.buyer.setting.R;
import com.ralrarix.smart.buyer.setting.SettingBindingAdapters;
import com.ralrarix.smart.buyer.setting.data.AddressInfo;
import com.ralrarix.smart.buyer.setting.viewmodel.StoreEditAddressViewModel;

/**
 * Concrete binding for the layout; the parent class owns submitText, the two LinearLayouts and the
 * mViewModel, mSaveClickListener and mCancelClickListener fields assigned here.
 */
public class BuyerSettingStoreEditAddressActivityBindingImpl extends BuyerSettingStoreEditAddressActivityBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create and hasPendingBindings
     * only checks this binding's own flags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get slots after the tagged views 0 to
        // 6, so the two LinearLayouts land at indices 7 and 8 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buyer_setting_linearlayout, 7);
        sViewsWithIds.put(R.id.buyer_setting_linearlayout4, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Holds the receiver name; edits flow back through nameEditandroidTextAttrChanged.
     */
    @NonNull
    private final PingfangRegularEditView nameEdit;
    @NonNull
    private final PingfangRegularEditView telNumberEdit;
    /**
     * Shows the address field one way only; it has no inverse listener, and it also receives the
     * cancel click listener in executeBindings.
     */
    @NonNull
    private final PingfangRegularTextview mboundView3;
    @NonNull
    private final PingfangRegularEditView addressDetailEdit;
    /**
     * The checked state mirrors isDefault in both directions through
     * defaultSwitchandroidCheckedAttrChanged.
     */
    @NonNull
    private final SwitchCompat defaultSwitch;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs whenever the text of nameEdit changes, including changes made by executeBindings
        // itself, and copies the text into viewModel.addressData.value.name.
        @Override
        public void onChange() {
            // Each local starts as null so that a missing link in the chain simply skips the
            // write.
            ObservableField<String> viewModelAddressDataName = null;
            String nameEditJavaLangStringNameEditGetTextNull = null;
            MutableLiveData<AddressInfo> viewModelAddressData = null;
            AddressInfo viewModelAddressDataGetValue = null;

            // The text is read before any null check, so it is taken even when there is nowhere to
            // store it.
            nameEditJavaLangStringNameEditGetTextNull = TextViewBindingAdapter.getTextString(nameEdit);
            StoreEditAddressViewModel viewModel = mViewModel;

            // If the view model, the LiveData, its current value or the name field is null, the
            // typed text is dropped silently and the model keeps its old value.
            if (viewModel != null) {
                // read viewModel.addressData
                viewModelAddressData = viewModel.getAddressData();

                if (viewModelAddressData != null) {
                    // read viewModel.addressData.getValue()
                    viewModelAddressDataGetValue = viewModelAddressData.getValue();

                    if (viewModelAddressDataGetValue != null) {
                        // read viewModel.addressData.name
                        viewModelAddressDataName = viewModelAddressDataGetValue.getName();

                        if (viewModelAddressDataName != null) {
                            // write viewModel.addressData.name
                            viewModelAddressDataName.set(nameEditJavaLangStringNameEditGetTextNull);
                        }
                    }
                }
            }
        }
    };
    private InverseBindingListener telNumberEditandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern as the name listener, writing into viewModel.addressData.value.telNumber.
        @Override
        public void onChange() {
            ObservableField<String> viewModelAddressDataTelNumber = null;
            String telNumberEditJavaLangStringTelNumberEditGetTextNull = null;
            MutableLiveData<AddressInfo> viewModelAddressData = null;
            AddressInfo viewModelAddressDataGetValue = null;

            // Taken from telNumberEdit at the moment of the change, then kept only if the whole
            // chain below is non-null.
            telNumberEditJavaLangStringTelNumberEditGetTextNull = TextViewBindingAdapter.getTextString(telNumberEdit);
            StoreEditAddressViewModel viewModel = mViewModel;

            if (viewModel != null) {
                // read viewModel.addressData
                viewModelAddressData = viewModel.getAddressData();

                if (viewModelAddressData != null) {
                    // read viewModel.addressData.getValue()
                    viewModelAddressDataGetValue = viewModelAddressData.getValue();

                    if (viewModelAddressDataGetValue != null) {
                        // read viewModel.addressData.telNumber
                        viewModelAddressDataTelNumber = viewModelAddressDataGetValue.getTelNumber();

                        if (viewModelAddressDataTelNumber != null) {
                            // write viewModel.addressData.telNumber
                            viewModelAddressDataTelNumber.set(telNumberEditJavaLangStringTelNumberEditGetTextNull);
                        }
                    }
                }
            }
        }
    };
    private InverseBindingListener addressDetailEditandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern, writing the detail text into viewModel.addressData.value.addressDetail.
        @Override
        public void onChange() {
            ObservableField<String> viewModelAddressDataAddressDetail = null;
            String addressDetailEditJavaLangStringAddressDetailEditGetTextNull = null;
            MutableLiveData<AddressInfo> viewModelAddressData = null;
            AddressInfo viewModelAddressDataGetValue = null;

            addressDetailEditJavaLangStringAddressDetailEditGetTextNull = TextViewBindingAdapter.getTextString(addressDetailEdit);
            StoreEditAddressViewModel viewModel = mViewModel;

            if (viewModel != null) {
                // read viewModel.addressData
                viewModelAddressData = viewModel.getAddressData();

                if (viewModelAddressData != null) {
                    // read viewModel.addressData.getValue()
                    viewModelAddressDataGetValue = viewModelAddressData.getValue();

                    if (viewModelAddressDataGetValue != null) {
                        // read viewModel.addressData.addressDetail
                        viewModelAddressDataAddressDetail = viewModelAddressDataGetValue.getAddressDetail();

                        if (viewModelAddressDataAddressDetail != null) {
                            // write viewModel.addressData.addressDetail
                            viewModelAddressDataAddressDetail.set(addressDetailEditJavaLangStringAddressDetailEditGetTextNull);
                        }
                    }
                }
            }
        }
    };
    private InverseBindingListener defaultSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        // Copies the switch state into the isDefault ObservableBoolean on the current AddressInfo.
        @Override
        public void onChange() {
            ObservableBoolean viewModelAddressDataIsDefau = null;
            MutableLiveData<AddressInfo> viewModelAddressData = null;
            boolean defaultSwitchIsCheckedJavaLangBoolean = false;
            AddressInfo viewModelAddressDataGetValue = null;

            // A primitive boolean from isChecked, so the written value is never null; only the
            // target chain can block the write.
            defaultSwitchIsCheckedJavaLangBoolean = defaultSwitch.isChecked();
            StoreEditAddressViewModel viewModel = mViewModel;

            if (viewModel != null) {
                // read viewModel.addressData
                viewModelAddressData = viewModel.getAddressData();

                if (viewModelAddressData != null) {
                    // read viewModel.addressData.getValue()
                    viewModelAddressDataGetValue = viewModelAddressData.getValue();

                    if (viewModelAddressDataGetValue != null) {
                        // read viewModel.addressData.isDefault
                        viewModelAddressDataIsDefau = viewModelAddressDataGetValue.isDefault();

                        // Setting the ObservableBoolean notifies its observers, which sets bit 0x2
                        // and leads to setChecked with the same value in the next pass.
                        if (viewModelAddressDataIsDefau != null) {
                            // write viewModel.addressData.isDefault
                            viewModelAddressDataIsDefau.set(defaultSwitchIsCheckedJavaLangBoolean);
                        }
                    }
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x20 mark observables in slots 0 to 5 (telNumber, isDefault, address,
     * addressData, name, addressDetail). 0x40, 0x80 and 0x100 mark the view model and the save and
     * cancel listeners, and 0x200 marks a full rebind. The -1 start is replaced by 0x200 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BuyerSettingStoreEditAddressActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the size of the bindings array: seven tagged views plus the two id-only layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BuyerSettingStoreEditAddressActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of observable slots that onFieldChange and the updateRegistration
        // calls in executeBindings use.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (PingfangMediumTextview) bindings[6]
            );
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        this.submitText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEdit = (PingfangRegularEditView) bindings[1];
        this.nameEdit.setTag(null);
        this.telNumberEdit = (PingfangRegularEditView) bindings[2];
        this.telNumberEdit.setTag(null);
        this.mboundView3 = (PingfangRegularTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.addressDetailEdit = (PingfangRegularEditView) bindings[4];
        this.addressDetailEdit.setTag(null);
        this.defaultSwitch = (SwitchCompat) bindings[5];
        this.defaultSwitch.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x200 alone already satisfies every mask tested
                // in executeBindings, so any other bits would add nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including those from observable callbacks not yet run, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((StoreEditAddressViewModel) variable);
        }
        else if (BR.saveClickListener == variableId) {
            setSaveClickListener((View.OnClickListener) variable);
        }
        else if (BR.cancelClickListener == variableId) {
            setCancelClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the view model marks bit 0x40, which makes executeBindings re-read the whole
     * addressData chain and rerun bindFocusHasChanged.
     */
    public void setViewModel(@Nullable StoreEditAddressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setSaveClickListener(@Nullable View.OnClickListener SaveClickListener) {
        this.mSaveClickListener = SaveClickListener;
        synchronized(this) {
            // Bit 0x80 only re-sets the submit button's click listener.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.saveClickListener);
        super.requestRebind();
    }

    @Override
    public void setCancelClickListener(@Nullable View.OnClickListener CancelClickListener) {
        this.mCancelClickListener = CancelClickListener;
        synchronized(this) {
            // Bit 0x100 only re-sets the click listener on mboundView3.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.cancelClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddressDataTelNumber((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelAddressDataIsDefau((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelAddressDataAddress((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelAddressData((MutableLiveData<AddressInfo>) object, fieldId);
            case 4 :
                return onChangeViewModelAddressDataName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelAddressDataAddressDetail((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAddressDataTelNumber(ObservableField<String> ViewModelAddressDataTelNumber, int fieldId) {
        // Only a whole-object notification counts. A change reported with a specific property id
        // returns false and leaves the views stale until another bit triggers a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressDataIsDefau(ObservableBoolean ViewModelAddressDataIsDefau, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressDataAddress(ObservableField<String> ViewModelAddressDataAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the LiveData itself, so a new AddressInfo value sets 0x8, and every per-field mask
     * includes 0x8 so all fields are re-read from the new value.
     */
    private boolean onChangeViewModelAddressData(MutableLiveData<AddressInfo> ViewModelAddressData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressDataName(ObservableField<String> ViewModelAddressDataName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressDataAddressDetail(ObservableField<String> ViewModelAddressDataAddressDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreEditAddressViewModel viewModel = mViewModel;
        View.OnClickListener saveClickListener = mSaveClickListener;
        View.OnClickListener cancelClickListener = mCancelClickListener;
        MutableLiveData<AddressInfo> viewModelAddressData = null;
        AddressInfo viewModelAddressDataGetValue = null;
        ObservableField<String> viewModelAddressDataTelNumber = null;
        ObservableBoolean viewModelAddressDataIsDefau = null;
        ObservableField<String> viewModelAddressDataAddress = null;
        ObservableField<String> viewModelAddressDataName = null;
        ObservableField<String> viewModelAddressDataAddressDetail = null;
        String viewModelAddressDataTelNumberGet = null;
        boolean viewModelAddressDataIsDefauGet = false;
        String viewModelAddressDataAddressGet = null;
        String viewModelAddressDataNameGet = null;
        String viewModelAddressDataAddressDetailGet = null;

        // 0x27f covers every bit except the two click listeners, so a listener-only change skips
        // reading the model.
        if ((dirtyFlags & 0x27fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.addressData
                    viewModelAddressData = viewModel.getAddressData();
                }
            // Registration happens even when the LiveData is null, which drops the observer from
            // any LiveData seen before.
            updateLiveDataRegistration(3, viewModelAddressData);

            if (viewModelAddressData != null) {
                // read viewModel.addressData.getValue()
                viewModelAddressDataGetValue = viewModelAddressData.getValue();
            }

            // 0x249 is 0x200 plus 0x40 plus 0x8 plus 0x1: a full rebind, a new view model, a new
            // AddressInfo or a telNumber change. For example a telNumber notification gives flags
            // 0x1, and 0x1 & 0x249 is not zero, so only this block and its setText run.
            if ((dirtyFlags & 0x249L) != 0) {

                    if (viewModelAddressDataGetValue != null) {
                        // read viewModel.addressData.telNumber
                        viewModelAddressDataTelNumber = viewModelAddressDataGetValue.getTelNumber();
                    }
                // Moves slot 0's observer onto the ObservableField now reachable, or drops it when
                // the chain yields null; the later get is skipped and the view receives null text.
                updateRegistration(0, viewModelAddressDataTelNumber);

                    if (viewModelAddressDataTelNumber != null) {
                        // read viewModel.addressData.telNumber.get()
                        viewModelAddressDataTelNumberGet = viewModelAddressDataTelNumber.get();
                    }
            }
            // 0x24a swaps bit 0x1 for 0x2, the isDefault slot; with a null chain the switch falls
            // back to false.
            if ((dirtyFlags & 0x24aL) != 0) {

                    if (viewModelAddressDataGetValue != null) {
                        // read viewModel.addressData.isDefault
                        viewModelAddressDataIsDefau = viewModelAddressDataGetValue.isDefault();
                    }
                updateRegistration(1, viewModelAddressDataIsDefau);

                    if (viewModelAddressDataIsDefau != null) {
                        // read viewModel.addressData.isDefault.get()
                        viewModelAddressDataIsDefauGet = viewModelAddressDataIsDefau.get();
                    }
            }
            // 0x24c uses bit 0x4 for the address field shown in mboundView3.
            if ((dirtyFlags & 0x24cL) != 0) {

                    if (viewModelAddressDataGetValue != null) {
                        // read viewModel.addressData.address
                        viewModelAddressDataAddress = viewModelAddressDataGetValue.getAddress();
                    }
                updateRegistration(2, viewModelAddressDataAddress);

                    if (viewModelAddressDataAddress != null) {
                        // read viewModel.addressData.address.get()
                        viewModelAddressDataAddressGet = viewModelAddressDataAddress.get();
                    }
            }
            // 0x258 adds bit 0x10 for the name field to the view model, value and full-rebind
            // bits.
            if ((dirtyFlags & 0x258L) != 0) {

                    if (viewModelAddressDataGetValue != null) {
                        // read viewModel.addressData.name
                        viewModelAddressDataName = viewModelAddressDataGetValue.getName();
                    }
                updateRegistration(4, viewModelAddressDataName);

                    if (viewModelAddressDataName != null) {
                        // read viewModel.addressData.name.get()
                        viewModelAddressDataNameGet = viewModelAddressDataName.get();
                    }
            }
            // 0x268 adds bit 0x20 for addressDetail.
            if ((dirtyFlags & 0x268L) != 0) {

                    if (viewModelAddressDataGetValue != null) {
                        // read viewModel.addressData.addressDetail
                        viewModelAddressDataAddressDetail = viewModelAddressDataGetValue.getAddressDetail();
                    }
                updateRegistration(5, viewModelAddressDataAddressDetail);

                    if (viewModelAddressDataAddressDetail != null) {
                        // read viewModel.addressData.addressDetail.get()
                        viewModelAddressDataAddressDetailGet = viewModelAddressDataAddressDetail.get();
                    }
            }
        }
        // 0x280 is the save listener bit or a full rebind; a null listener is passed through as
        // is.
        if ((dirtyFlags & 0x280L) != 0) {
            this.submitText.setOnClickListener(saveClickListener);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, which
        // keeps the cursor in place when the inverse listener's write comes back here.
        if ((dirtyFlags & 0x258L) != 0) {
            TextViewBindingAdapter.setText(this.nameEdit, viewModelAddressDataNameGet);
        }
        // Only a full rebind attaches the watchers, so they are installed once after construction
        // and again on any later invalidateAll.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.telNumberEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, telNumberEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.addressDetailEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, addressDetailEditandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.defaultSwitch, (CompoundButton.OnCheckedChangeListener)null, defaultSwitchandroidCheckedAttrChanged);
        }
        // Bit 0x240 fires when the view model changes or on a full rebind; the view model passed
        // may be null.
        if ((dirtyFlags & 0x240L) != 0) {
            SettingBindingAdapters.bindFocusHasChanged(this.telNumberEdit, viewModel);
        }
        if ((dirtyFlags & 0x249L) != 0) {
            TextViewBindingAdapter.setText(this.telNumberEdit, viewModelAddressDataTelNumberGet);
        }
        // 0x300 is the cancel listener bit or a full rebind.
        if ((dirtyFlags & 0x300L) != 0) {
            this.mboundView3.setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0x24cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelAddressDataAddressGet);
        }
        if ((dirtyFlags & 0x268L) != 0) {
            TextViewBindingAdapter.setText(this.addressDetailEdit, viewModelAddressDataAddressDetailGet);
        }
        // Runs after the text bindings. The checked value is false whenever any link of the
        // isDefault chain is null.
        if ((dirtyFlags & 0x24aL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.defaultSwitch, viewModelAddressDataIsDefauGet);
        }
    }

}
