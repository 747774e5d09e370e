/*
 * Binds a product detail screen to a ProductDetailViewModel and a click listener, and pushes five
 * LiveData strings into text views. Setters and LiveData callbacks only OR bits into mDirtyFlags
 * under the object's lock and then ask for a rebind. executeBindings later takes a snapshot of
 * those bits, clears them, and refreshes only the views whose bits are set. On each pass it
 * re-registers observers on whichever LiveData objects the view model currently returns.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.BR;
import com.ralrarix.smart.create_product.R;

/**
 * The pager, image counters, price, SKU name and layout container are reached only through base
 * class fields; no expression here updates them.
 */
public class CreateProductDetailActivityBindingImpl extends CreateProductDetailActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indexes 7 to 12 of the bindings array, for views that have an id but no
     * binding expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.tvCurrentImage, 8);
        sViewsWithIds.put(R.id.tvTotalImage, 9);
        sViewsWithIds.put(R.id.layout, 10);
        sViewsWithIds.put(R.id.tvPrice, 11);
        sViewsWithIds.put(R.id.tvSkuName, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    /**
     * Pending work, read and written only inside synchronized(this); -1L marks everything dirty
     * until the constructor's invalidateAll sets it to 0x80.
     */
    private long mDirtyFlags = -1L;

    /**
     * 13 is the size of the bindings array, one entry per view index 0 to 12 used below.
     */
    public CreateProductDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CreateProductDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields, matching LiveData ids 0 to 4 in onFieldChange; each cast must
        // match the layout's view type or construction throws ClassCastException.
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
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapBindings used to find the view; setRootTag below re-tags the root
        // so the binding can be found from it.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvProductIntroduction.setTag(null);
        this.tvProductName.setTag(null);
        this.tvStatus.setTag(null);
        this.tvUserInfo.setTag(null);
        this.tvUserInfoTip.setTag(null);
        setRootTag(root);
        // Forces a full first bind, without which the views stay empty until a variable or
        // LiveData changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so a full invalidation refreshes
                // every view and re-registers all five observers; plain assignment is enough
                // because this bit already covers the rest.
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
        // Unknown ids return false so a generic caller can tell the variable is not in this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.create_product.viewmodel.ProductDetailViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralrarix.smart.create_product.viewmodel.ProductDetailViewModel ViewModel) {
        // The field is written before the dirty bit so the rebind reads the new model; 0x20 is in
        // every LiveData mask, so all five values are re-read and observers move to the new
        // model's LiveData, while the click listener is left alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // 0x40 appears only in mask 0xc0, so a new listener reattaches the click handler without
        // re-reading view model data.
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings, so
        // these cases must match those calls; other ids return false and cause no rebind.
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
        switch (fieldId) {
            // LiveData changes arrive as BR._all; returning true makes the base class request a
            // rebind, and bit 0x1 then selects only the address text.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2, which only the unit text picks up.
     */
    private boolean onChangeViewModelUnitDataString(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUnitDataString, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelOriginDataString(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOriginDataString, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProductIntroduction(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProductIntroduction, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProductName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProductName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so a change arriving mid-update sets fresh bits and
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values start null, so a null view model or an empty LiveData leaves the matching view
        // with null text.
        java.lang.String viewModelSelfAddressGetValue = null;
        com.ralrarix.smart.create_product.viewmodel.ProductDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelUnitDataStringGet = null;
        java.lang.String stringBuilderJavaLangStringViewModelUnitDataStringGet = null;
        java.lang.String viewModelProductIntroductionGetValue = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSelfAddress = null;
        java.lang.String viewModelOriginDataStringGetValue = null;
        java.lang.String viewModelProductNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUnitDataString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOriginDataString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProductIntroduction = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProductName = null;

        // 0xbf is every bit except the listener bit 0x40, so a listener-only change skips all view
        // model reads.
        if ((dirtyFlags & 0xbfL) != 0) {


            // 0xa1 is full invalidation, view model and address; for example a productName change
            // sets only 0x10, failing this test and passing only the 0xb0 one.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selfAddress
                        viewModelSelfAddress = viewModel.getSelfAddress();
                    }
                    // Replaces any earlier observer for index 0; with a null view model this
                    // passes null and drops the old registration, so the previous model's LiveData
                    // stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelSelfAddress);


                    if (viewModelSelfAddress != null) {
                        // read viewModel.selfAddress.getValue()
                        viewModelSelfAddressGetValue = viewModelSelfAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.unitDataString
                    viewModelUnitDataString = viewModel.getUnitDataString();
                }
                updateLiveDataRegistration(1, viewModelUnitDataString);


                if (viewModelUnitDataString != null) {
                    // read viewModel.unitDataString.getValue()
                    viewModelUnitDataStringGet = viewModelUnitDataString.getValue();
                }

                    // Prefixes a slash to the unit text, for example "kg" shows as "/kg" on
                    // tvUserInfoTip.
                    stringBuilderJavaLangStringViewModelUnitDataStringGet = "/" + viewModelUnitDataStringGet;
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.originDataString
                        viewModelOriginDataString = viewModel.getOriginDataString();
                    }
                    updateLiveDataRegistration(2, viewModelOriginDataString);


                    if (viewModelOriginDataString != null) {
                        // read viewModel.originDataString.getValue()
                        viewModelOriginDataStringGetValue = viewModelOriginDataString.getValue();
                    }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.productIntroduction
                        viewModelProductIntroduction = viewModel.getProductIntroduction();
                    }
                    updateLiveDataRegistration(3, viewModelProductIntroduction);


                    if (viewModelProductIntroduction != null) {
                        // read viewModel.productIntroduction.getValue()
                        viewModelProductIntroductionGetValue = viewModelProductIntroduction.getValue();
                    }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.productName
                        viewModelProductName = viewModel.getProductName();
                    }
                    updateLiveDataRegistration(4, viewModelProductName);


                    if (viewModelProductName != null) {
                        // read viewModel.productName.getValue()
                        viewModelProductNameGetValue = viewModelProductName.getValue();
                    }
            }
        }
        // Full invalidation or a new listener; a null listener clears the click handler on
        // mboundView4.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mboundView4.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // Introduction and name go through the project's ViewVisibilityHelper.bindText, the
            // other three strings through the stock TextViewBindingAdapter.setText.
            com.ralrarix.smart.base.common.helper.ViewVisibilityHelper.bindText(this.tvProductIntroduction, viewModelProductIntroductionGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            com.ralrarix.smart.base.common.helper.ViewVisibilityHelper.bindText(this.tvProductName, viewModelProductNameGetValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelOriginDataStringGetValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserInfo, viewModelSelfAddressGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserInfoTip, stringBuilderJavaLangStringViewModelUnitDataStringGet);
        }
    }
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
