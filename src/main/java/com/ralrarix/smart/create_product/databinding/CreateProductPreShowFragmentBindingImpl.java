/*
 * Fills the product preview screen from a CreateProductViewModel. The name, introduction, origin,
 * self address and unit LiveData values go to text views, and the click listener goes to one inner
 * row. setViewModel and setClickListener raise their own dirty bits, and each LiveData change
 * raises its bit through onFieldChange. executeBindings reads and clears mDirtyFlags under the
 * instance lock, then refreshes only what each bit covers. Reading each LiveData also registers it
 * in a fixed observer slot from 0 to 4, and that registration is how later value changes come back
 * through onFieldChange.
 */
package com.ralrarix.smart.create_product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.R;
import com.ralrarix.smart.create_product.BindingVariables;

public class CreateProductPreShowFragmentBindingImpl extends CreateProductPreShowFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These six views have ids but no expressions, so they get fixed slots 7 to 12 instead of
        // layout tags.
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.tvCurrentImage, 8);
        sViewsWithIds.put(R.id.tvTotalImage, 9);
        sViewsWithIds.put(R.id.layout, 10);
        sViewsWithIds.put(R.id.tvPrice, 11);
        sViewsWithIds.put(R.id.tvSkuName, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public CreateProductPreShowFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 to 6 hold the root and the tagged views, and 7 to 12 hold the id-only
        // views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CreateProductPreShowFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves five observer slots, one for each LiveData property read in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[10]
            , (com.ralrarix.smart.base.widget.font.JDzhengheiTextview) bindings[8]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[5]
            , (com.ralrarix.smart.base.widget.font.JDzhengheiTextview) bindings[11]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[6]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[12]
            , (com.ralrarix.smart.base.widget.font.JDzhengheiTextview) bindings[9]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, now that the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.productIntroductionText.setTag(null);
        this.productNameText.setTag(null);
        this.originText.setTag(null);
        this.selfAddressText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is in every mask tested by executeBindings, so assigning it alone
                // refreshes every view.
                mDirtyFlags = 0x80L;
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
        boolean variableSet = true;
        // Two variable ids are accepted; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel) variable);
        }
        else if (BindingVariables.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every LiveData mask (0xa1 to 0xb0), so a new view model reloads all
            // five values and re-registers their observers. It is not in 0xc0, so the click
            // listener is not reapplied.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x40 appears only in mask 0xc0, so changing the listener affects only
            // mboundView4.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is selfAddress, 1
        // unitDataString, 2 originDataString, 3 productIntroduction and 4 productName. Any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelfAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUnitDataString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelOriginDataString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelProductIntroduction((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelProductName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelfAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSelfAddress, int fieldId) {
        // Only a whole-value change (_all) counts. It sets bit 0x1 and returns true, which tells
        // the base class to schedule a rebind; any other field id is ignored.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnitDataString(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUnitDataString, int fieldId) {
        // Same rule as the self address handler, with bit 0x2 for the unit value.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOriginDataString(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOriginDataString, int fieldId) {
        // Same rule, with bit 0x4 for the origin value.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProductIntroduction(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProductIntroduction, int fieldId) {
        // Same rule, with bit 0x8 for the introduction value.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProductName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProductName, int fieldId) {
        // Same rule, with bit 0x10 for the product name.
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
            // Taking the flags and zeroing them in one locked step keeps any change that arrives
            // during binding for the next pass.
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSelfAddress = null;
        java.lang.String viewModelSelfAddressGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProductIntroduction = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProductName = null;
        java.lang.String viewModelOriginDataStringGetValue = null;
        androidx.lifecycle.MutableLiveData viewModelUnitDataString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOriginDataString = null;
        java.lang.String viewModelUnitDataStringGetValue = null;
        java.lang.String javaLangStringSlashViewModelUnitDataStringValue = null;
        java.lang.String viewModelProductNameGetValue = null;
        java.lang.String viewModelProductIntroductionGetValue = null;

        // Mask 0xff covers all eight bits, so this outer test passes whenever any input changed.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xa1 combines invalidate (0x80), viewModel (0x20) and selfAddress (0x1).
            // Example: a new self address value gives flags 0x1, so only this block and its
            // matching setText below run.
            if ((dirtyFlags & 0xa1L) != 0) {

                    // read viewModel.selfAddress
                    viewModelSelfAddress = viewModel != null ? viewModel.getSelfAddress() : null;
                    // A null view model yields a null LiveData, and registering null in slot 0
                    // removes any earlier observer in that slot.
                    updateLiveDataRegistration(0, viewModelSelfAddress);


                    if (viewModelSelfAddress != null) {
                        // read viewModel.selfAddress.getValue()
                        viewModelSelfAddressGetValue = viewModelSelfAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    // read viewModel.unitDataString
                    viewModelUnitDataString = viewModel != null ? viewModel.getUnitDataString() : null;
                    updateLiveDataRegistration(1, viewModelUnitDataString);


                    if (viewModelUnitDataString != null) {
                        // read viewModel.unitDataString.getValue()
                        viewModelUnitDataStringGetValue = (java.lang.String) viewModelUnitDataString.getValue();
                    }


                    // read ("/")+(viewModel.unitDataString.getValue())
                    javaLangStringSlashViewModelUnitDataStringValue = ("/") + (viewModelUnitDataStringGetValue);
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    // read viewModel.originDataString
                    viewModelOriginDataString = viewModel != null ? viewModel.getOriginDataString() : null;
                    updateLiveDataRegistration(2, viewModelOriginDataString);


                    if (viewModelOriginDataString != null) {
                        // read viewModel.originDataString.getValue()
                        viewModelOriginDataStringGetValue = viewModelOriginDataString.getValue();
                    }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    // read viewModel.productIntroduction
                    viewModelProductIntroduction = viewModel != null ? viewModel.getProductIntroduction() : null;
                    updateLiveDataRegistration(3, viewModelProductIntroduction);


                    if (viewModelProductIntroduction != null) {
                        // read viewModel.productIntroduction.getValue()
                        viewModelProductIntroductionGetValue = viewModelProductIntroduction.getValue();
                    }
            }
            // Mask 0xb0 combines invalidate, viewModel and the productName bit 0x10.
            if ((dirtyFlags & 0xb0L) != 0) {

                    // read viewModel.productName
                    viewModelProductName = viewModel != null ? viewModel.getProductName() : null;
                    updateLiveDataRegistration(4, viewModelProductName);


                    if (viewModelProductName != null) {
                        // read viewModel.productName.getValue()
                        viewModelProductNameGetValue = viewModelProductName.getValue();
                    }
            }
        }
            // The write phase repeats each read mask, so a view is set only in a pass where its
            // value was recomputed.
            if ((dirtyFlags & 0xb0L) != 0) {

                // setTextAndVisibility receives the raw value, which is null when the view model
                // or its LiveData is absent.
                com.ralrarix.smart.base.common.helper.ViewVisibilityHelper.setTextAndVisibility(this.productNameText, viewModelProductNameGetValue);
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                com.ralrarix.smart.base.common.helper.ViewVisibilityHelper.setTextAndVisibility(this.productIntroductionText, viewModelProductIntroductionGetValue);
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originText, viewModelOriginDataStringGetValue);
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selfAddressText, viewModelSelfAddressGetValue);
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, javaLangStringSlashViewModelUnitDataStringValue);
            }
            // Mask 0xc0 combines invalidate and clickListener; a null listener is passed through
            // unchanged.
            if ((dirtyFlags & 0xc0L) != 0) {

                this.mboundView4.setOnClickListener(clickListener);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selfAddress
        flag 1 (0x2L): viewModel.unitDataString
        flag 2 (0x4L): viewModel.originDataString
        flag 3 (0x8L): viewModel.productIntroduction
        flag 4 (0x10L): viewModel.productName
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): clickListener
        flag 7 (0x80L): null
    flag mapping end*/
}
