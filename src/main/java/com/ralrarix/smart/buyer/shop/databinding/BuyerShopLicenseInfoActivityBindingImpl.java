/*
 * Fills the license info screen from a LicenseInfoViewModel. The shop name LiveData drives the
 * bold title; the company info LiveData drives the name, licence number, address, start and expiry
 * text, business scope and licence image. Setters and LiveData callbacks only set dirtyFlags bits
 * and request a rebind, and executeBindings then re-registers observers and updates only the views
 * whose inputs changed. Bit 0x1 marks a shop name change, 0x2 a company info change, 0x4 a new
 * view model and 0x10 a full refresh, while 0x20 to 0x100 pick the date texts within one pass.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.buyer.shop.BindingVariables;
import com.ralrarix.smart.buyer.shop.R;

public class BuyerShopLicenseInfoActivityBindingImpl extends BuyerShopLicenseInfoActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without a binding expression get fixed array slots 9 to 12 so mapBindings can
        // place them; slots 0 to 8 hold the views this class writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clCompanyInfo, 9);
        sViewsWithIds.put(R.id.llBusinessScope, 10);
        sViewsWithIds.put(R.id.viewLine, 11);
        sViewsWithIds.put(R.id.clLicense, 12);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview companyNameView;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview licenseNoView;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview licenseAddressView;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview licenseStartView;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview licenseExpView;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview businessScopeView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView licenseImageView;

    // runtime flag for identifying all dirty states (properties and variables)
    private long dirtyFlags = -1L;

    public BuyerShopLicenseInfoActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, one slot for each index from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BuyerShopLicenseInfoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields: id 0 is the shop name LiveData and id 1 is the company info
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[1]
            , (View) bindings[11]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Each bound view's tag is reset to null once the view is held in a field.
        this.scrollView.setTag(null);
        this.companyNameView = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[2];
        this.companyNameView.setTag(null);
        this.licenseNoView = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[3];
        this.licenseNoView.setTag(null);
        this.licenseAddressView = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4];
        this.licenseAddressView.setTag(null);
        this.licenseStartView = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[5];
        this.licenseStartView.setTag(null);
        this.licenseExpView = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[6];
        this.licenseExpView.setTag(null);
        this.businessScopeView = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[7];
        this.businessScopeView.setTag(null);
        this.licenseImageView = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.licenseImageView.setTag(null);
        this.shopNameView.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x10, which passes every mask in executeBindings, so all
        // views are written even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of the 0x15, 0x16 and 0x17 masks, so it
                // stands in for any per-source bits it discards.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.buyer.shop.viewmodel.LicenseInfoViewModel) variable);
        }
        else if (BindingVariables.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralrarix.smart.buyer.shop.viewmodel.LicenseInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model affects both paths, because 0x4 is in both 0x15 and 0x16, so both
            // LiveData registrations are redone on the next pass.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Only stores the listener: it sets no dirty bit, requests no rebind, and executeBindings
        // does not read it, so no view changes here.
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when an observed LiveData emits; localFieldId is the slot that executeBindings
        // passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShopName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCompanyInfo((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.CompanyInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShopName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShopName, int fieldId) {
        // Only a change reported with the all id sets bit 0x1; returning true makes the base class
        // schedule a rebind.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyInfo(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.CompanyInfoBean> ViewModelCompanyInfo, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                // Bit 0x2 reruns only the company info path and leaves the shop name untouched.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copy, then clear, under the lock; after this only the local copy changes, so the
            // 0x20 to 0x100 choice bits never outlive this pass.
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.shopName
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelShopName = null;
        // viewModel
        com.ralrarix.smart.buyer.shop.viewmodel.LicenseInfoViewModel viewModel = mViewModel;
        // viewModel.shopName.getValue()
        java.lang.String viewModelShopNameGetValue = null;
        // viewModel.companyInfo.getValue()
        com.ralrarix.smart.buyer.shop.data.CompanyInfoBean viewModelCompanyInfoGetValue = null;
        long companyInfoPeriodStartUnboxed = 0L;
        long companyInfoPeriodEndUnboxed = 0L;
        // viewModel.companyInfo
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.CompanyInfoBean> viewModelCompanyInfo = null;
        // companyInfo.getCompanyName()
        java.lang.String companyInfoCompanyName = null;
        // companyInfo.getLicenseAddress()
        java.lang.String companyInfoLicenseAddress = null;
        // companyInfo.getLicenseImgUrl()
        java.lang.String companyInfoLicenseImgUrl = null;
        // companyInfo.getLicenseStartDate()
        java.lang.Long companyInfoLicenseStartDate = null;
        // isStart
        boolean isStart = false;
        // companyInfo.getLicenseNo()
        java.lang.String companyInfoLicenseNo = null;
        // companyInfo.getLicenseExpDate()
        java.lang.Long companyInfoLicenseExpDate = null;
        // isEnd
        boolean isEnd = false;
        // companyInfo.getBusinessScope()
        java.lang.String companyInfoBusinessScope = null;

        // Example: a company info emission alone gives 0x2. Then 0x2 & 0x17 is non-zero, 0x2 &
        // 0x15 is zero and 0x2 & 0x16 is non-zero, so only the company branch runs.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shopName
                        viewModelShopName = viewModel.getShopName();
                    }
                    // Called even when the LiveData is null, so a replaced or cleared view model
                    // drops its old observer; slot 0 must match case 0 in onFieldChange.
                    updateLiveDataRegistration(0, viewModelShopName);


                    if (viewModelShopName != null) {
                        // read viewModel.shopName.getValue()
                        viewModelShopNameGetValue = viewModelShopName.getValue();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.companyInfo
                        viewModelCompanyInfo = viewModel.getCompanyInfo();
                    }
                    // Slot 1 pairs with case 1 in onFieldChange. Each getter below is skipped when
                    // the LiveData or its value is null, which leaves those texts null.
                    updateLiveDataRegistration(1, viewModelCompanyInfo);


                    if (viewModelCompanyInfo != null) {
                        // read viewModel.companyInfo.getValue()
                        viewModelCompanyInfoGetValue = viewModelCompanyInfo.getValue();
                    }


                    if (viewModelCompanyInfoGetValue != null) {
                        // read companyInfo.getCompanyName()
                        companyInfoCompanyName = viewModelCompanyInfoGetValue.getCompanyName();
                        // read companyInfo.getLicenseAddress()
                        companyInfoLicenseAddress = viewModelCompanyInfoGetValue.getLicenseAddress();
                        // read companyInfo.getLicenseImgUrl()
                        companyInfoLicenseImgUrl = viewModelCompanyInfoGetValue.getLicenseImgUrl();
                        // read companyInfo.getLicenseStartDate()
                        companyInfoLicenseStartDate = viewModelCompanyInfoGetValue.getLicenseStartDate();
                        // read companyInfo.getLicenseNo()
                        companyInfoLicenseNo = viewModelCompanyInfoGetValue.getLicenseNo();
                        // read companyInfo.getLicenseExpDate()
                        companyInfoLicenseExpDate = viewModelCompanyInfoGetValue.getLicenseExpDate();
                        // read companyInfo.getBusinessScope()
                        companyInfoBusinessScope = viewModelCompanyInfoGetValue.getBusinessScope();
                    }


                    // safeUnbox turns a null date into 0, so a missing date and a zero date both
                    // count as absent.
                    companyInfoPeriodStartUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(companyInfoLicenseStartDate);
                    companyInfoPeriodEndUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(companyInfoLicenseExpDate);


                    // read isStart = licenseStartDate > 0
                    isStart = (companyInfoPeriodStartUnboxed) > (0L);
                    // read isEnd = licenseExpDate > 0
                    isEnd = (companyInfoPeriodEndUnboxed) > (0L);


                    // The chosen bits go into the local copy, where the text steps below test
                    // them.
                    if((dirtyFlags & 0x16L) != 0) {
                        if(isStart) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if((dirtyFlags & 0x16L) != 0) {
                        if(isEnd) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
            }
        }

        java.lang.String licenseExpText = null;
        java.lang.String licenseStartText = null;

        // 0x40 is set only when isEnd held, so this formats a positive expiry value and feeds the
        // result of formatDateOrLongTerm into the buyer_shop_time string.
        if ((dirtyFlags & 0x40L) != 0) {


                // read buyer_shop_time
                licenseExpText = licenseExpView.getResources().getString(R.string.buyer_shop_time, BindingAdapters.formatDateOrLongTerm(companyInfoPeriodEndUnboxed));
        }
        // Same as the expiry step, using bit 0x100 and the buyer_shop_start_time string for the
        // start text.
        if ((dirtyFlags & 0x100L) != 0) {


                // read buyer_shop_start_time
                licenseStartText = licenseStartView.getResources().getString(R.string.buyer_shop_start_time, BindingAdapters.formatDateOrLongTerm(companyInfoPeriodStartUnboxed));
        }

        if ((dirtyFlags & 0x16L) != 0) {

                // A date of 0 or below replaces the text with the buyer_shop_no string. When the
                // company info value is null, both flags stay false, so both date views show that
                // string.
                if (!isEnd) {
                        // read buyer_shop_no
                        licenseExpText = licenseExpView.getResources().getString(R.string.buyer_shop_no);
                }
                if (!isStart) {
                        // read buyer_shop_no
                        licenseStartText = licenseStartView.getResources().getString(R.string.buyer_shop_no);
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // All company views are written together under 0x16, null values included;
            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyNameView, companyInfoCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenseNoView, companyInfoLicenseNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenseAddressView, companyInfoLicenseAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenseStartView, licenseStartText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenseExpView, licenseExpText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.businessScopeView, companyInfoBusinessScope);
            // The licence image URL goes to DataBindingAttr.loadImageWithGlide with the
            // base_widget_ic_wait_icon drawable in both drawable slots and null for the remaining
            // arguments.
            com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide(this.licenseImageView, companyInfoLicenseImgUrl, (android.graphics.Bitmap) null, getDrawableFromResource(licenseImageView, R.drawable.base_widget_ic_wait_icon), getDrawableFromResource(licenseImageView, R.drawable.base_widget_ic_wait_icon), null, null, (com.bumptech.glide.request.RequestListener) null);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The title updates only under the 0x15 bits, so a company info emission never
            // rewrites it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameView, viewModelShopNameGetValue);
        }
    }
}
