/*
 * Fills the company-licence screen from a LicenseInfoViewModel: the title comes from shopName, and
 * the company name, licence number, address, start and expiry date lines, business scope and
 * licence image come from companyInfo. shopName is observed in slot 0 (bit 0x1) and companyInfo in
 * slot 1 (bit 0x2), while setViewModel sets 0x4 and invalidateAll sets 0x10. executeBindings
 * copies and clears the flags, re-reads only the sources those flags touch, formats each date or
 * substitutes placeholder text when the date is not positive, and then pushes the results to the
 * views.
 */
package com.ralrarix.smart.seller.mine.databinding;

import com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr;
import com.ralrarix.smart.seller.mine.BR;
import com.ralrarix.smart.seller.mine.R;

public class SellerMineLicenseCompanyActivityBindingImpl extends SellerMineLicenseCompanyActivityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four views have ids but no binding expressions, so the map places them in slots 9
        // to 12 and mapBindings finds them by id. They are never given a setTag(null) call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralrarix.smart.seller.mine.R.id.clCompanyInfo, 9);
        sViewsWithIds.put(com.ralrarix.smart.seller.mine.R.id.llBusinessScope, 10);
        sViewsWithIds.put(com.ralrarix.smart.seller.mine.R.id.viewLine, 11);
        sViewsWithIds.put(com.ralrarix.smart.seller.mine.R.id.clLicense, 12);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView2;
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView3;
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView4;
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView5;
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView6;
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView7;
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;
    // bits 0x1/0x2: shopName/companyInfo changed, 0x4: viewModel, 0x10: full rebind
    private long mDirtyFlags = -1L;

    public SellerMineLicenseCompanyActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Thirteen slots are used: 0 to 8 hold the bound views and 9 to 12 hold the views found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SellerMineLicenseCompanyActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The slots are passed as 9, 12, 10, 1 and 11 so that they match the parameter order of
        // the base constructor. The count of two local fields covers the two observed LiveData
        // values.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[1]
            , (android.view.View) bindings[11]
        );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit and appears in the 0x17, 0x15 and 0x16 masks, so every
            // view is refreshed.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than viewModel or clickListener returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.seller.mine.viewmodel.LicenseInfoViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.ralrarix.smart.seller.mine.viewmodel.LicenseInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both the 0x15 and the 0x16 masks, so a new view model refreshes the
            // title and every company field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is shopName and slot 1 is companyInfo, matching the registration calls in
        // executeBindings; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShopName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCompanyInfo((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.mine.repository.data.CompanyInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShopName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShopName, int fieldId) {
        // Only a whole-value notification sets the bit, and returning true asks the base class for
        // a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyInfo(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.mine.repository.data.CompanyInfoBean> ViewModelCompanyInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a change made during binding
            // leaves a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.seller.mine.viewmodel.LicenseInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelShopNameGetValue = null;
        java.lang.String viewModelCompanyInfoCompanyName = null;
        java.lang.String viewModelCompanyInfoLicenseNo = null;
        java.lang.String viewModelCompanyInfoLicenseAddress = null;
        java.lang.String viewModelCompanyInfoLicenseImgUrl = null;
        java.lang.String viewModelCompanyInfoBusinessScope = null;
        // The dates default to 0 and their flags to false, which is the same as having no date set
        // when the company block does not run.
        long viewModelCompanyInfoLicenseStartDate = 0;
        long viewModelCompanyInfoLicenseExpDate = 0;
        boolean hasLicenseStartDate = false;
        boolean hasLicenseExpDate = false;

        // 0x17 is full | viewModel | companyInfo | shopName; when none of these bits is set, no
        // source is re-read.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 is full | viewModel | shopName, so a change to the company info alone does not
            // re-read the title.
            if ((dirtyFlags & 0x15L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelShopName = null;
                if (viewModel != null) {
                    // read ViewModel.shopName
                    viewModelShopName = viewModel.getShopName();
                }
                // Moves the slot 0 observer onto the current shopName LiveData, or removes it when
                // that is null.
                updateLiveDataRegistration(0, viewModelShopName);

                if (viewModelShopName != null) {
                    // read ViewModel.shopName.getValue()
                    viewModelShopNameGetValue = viewModelShopName.getValue();
                }
            }
            // 0x16 is full | viewModel | companyInfo, so a change to the shop name alone skips all
            // company fields.
            if ((dirtyFlags & 0x16L) != 0) {
                androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.mine.repository.data.CompanyInfoBean> viewModelCompanyInfo = null;
                if (viewModel != null) {
                    // read ViewModel.companyInfo
                    viewModelCompanyInfo = viewModel.getCompanyInfo();
                }
                updateLiveDataRegistration(1, viewModelCompanyInfo);

                com.ralrarix.smart.seller.mine.repository.data.CompanyInfoBean viewModelCompanyInfoGetValue = null;
                if (viewModelCompanyInfo != null) {
                    // read ViewModel.companyInfo.getValue()
                    viewModelCompanyInfoGetValue = viewModelCompanyInfo.getValue();
                }

                java.lang.Long viewModelCompanyInfoLicenseStartDateBox = null;
                java.lang.Long viewModelCompanyInfoLicenseExpDateBox = null;
                // A null bean leaves every string and the image URL null, so the texts are cleared
                // and the image gets a null URL.
                if (viewModelCompanyInfoGetValue != null) {
                    viewModelCompanyInfoCompanyName = viewModelCompanyInfoGetValue.getCompanyName();
                    viewModelCompanyInfoLicenseAddress = viewModelCompanyInfoGetValue.getLicenseAddress();
                    viewModelCompanyInfoLicenseImgUrl = viewModelCompanyInfoGetValue.getLicenseImgUrl();
                    viewModelCompanyInfoLicenseStartDateBox = viewModelCompanyInfoGetValue.getLicenseStartDate();
                    viewModelCompanyInfoLicenseNo = viewModelCompanyInfoGetValue.getLicenseNo();
                    viewModelCompanyInfoLicenseExpDateBox = viewModelCompanyInfoGetValue.getLicenseExpDate();
                    viewModelCompanyInfoBusinessScope = viewModelCompanyInfoGetValue.getBusinessScope();
                }
                // safeUnbox maps a null date to 0. A value is then treated as present only when it
                // is greater than 0, so a null, zero or negative value gets the placeholder.
                viewModelCompanyInfoLicenseStartDate = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCompanyInfoLicenseStartDateBox);
                viewModelCompanyInfoLicenseExpDate = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCompanyInfoLicenseExpDateBox);
                hasLicenseStartDate = viewModelCompanyInfoLicenseStartDate > 0L;
                hasLicenseExpDate = viewModelCompanyInfoLicenseExpDate > 0L;

                if ((dirtyFlags & 0x16L) != 0) {
                    // These bits are set only on the local copy. 0x100 and 0x40 mark that the
                    // start date and the expiry date are present, and they select which formatted
                    // strings are built below.
                    if(hasLicenseStartDate) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if(hasLicenseExpDate) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        java.lang.String licenseExpDateText = null;
        // Runs only when the expiry date is positive. The formatted value becomes the argument of
        // the seller_mine_shop_time string.
        if ((dirtyFlags & 0x40L) != 0) {
            java.lang.String formattedExpDate = com.ralrarix.smart.base.common.helper.BindingAdapters.formatDateOrLongTerm(viewModelCompanyInfoLicenseExpDate);
            licenseExpDateText = mboundView6.getResources().getString(R.string.seller_mine_shop_time, formattedExpDate);
        }
        java.lang.String licenseStartDateText = null;
        // Runs only when the start date is positive. The formatted value fills the
        // seller_mine_shop_start_time string.
        if ((dirtyFlags & 0x100L) != 0) {
            java.lang.String formattedStartDate = com.ralrarix.smart.base.common.helper.BindingAdapters.formatDateOrLongTerm(viewModelCompanyInfoLicenseStartDate);
            licenseStartDateText = mboundView5.getResources().getString(R.string.seller_mine_shop_start_time, formattedStartDate);
        }
        // Example: a positive start date and an unset expiry date set 0x100 and 0x20, so the start
        // line is formatted and the expiry line becomes seller_mine_shop_no. The else branch
        // resets both texts to null; they are only applied under the same 0x16 mask.
        if ((dirtyFlags & 0x16L) != 0) {
            // dates that are not set show the placeholder text
            if (!hasLicenseExpDate) {
                licenseExpDateText = mboundView6.getResources().getString(R.string.seller_mine_shop_no);
            }
            if (!hasLicenseStartDate) {
                licenseStartDateText = mboundView5.getResources().getString(R.string.seller_mine_shop_no);
            }
        }
        else {
            licenseExpDateText = null;
            licenseStartDateText = null;
        }
        // Every company field is written together whenever the company info, the view model or the
        // full-rebind bit changed.
        if ((dirtyFlags & 0x16L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCompanyInfoCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCompanyInfoLicenseNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCompanyInfoLicenseAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, licenseStartDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, licenseExpDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelCompanyInfoBusinessScope);
            // Only the licence image URL is passed; every other argument of the Glide loading
            // adapter is null.
            DataBindingAttr.loadImageWithGlide(this.mboundView8, viewModelCompanyInfoLicenseImgUrl, (android.graphics.Bitmap) null, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, (java.lang.Integer) null, (java.lang.Integer) null, (com.bumptech.glide.request.RequestListener) null);
        }
        // The title is refreshed under the shopName mask, independently of the company fields.
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelShopNameGetValue);
        }
    }
}
