/*
 * Drives the personal-licence screen from a LicenseInfoViewModel: the shop name text, the
 * visibility of the tag-list container, which depends on the number of declare tags, and the
 * visibility of the RecyclerView, which depends on the company type. It observes the tag list in
 * local slot 0, shopName in slot 1 and companyInfo in slot 2; their changes set dirty bits 0x1,
 * 0x2 and 0x4, setViewModel sets 0x8 and invalidateAll sets 0x20. executeBindings re-reads only
 * the values whose bits are set, moves its observers onto the current sources, and then applies
 * the results to the views.
 */
package com.ralrarix.smart.seller.mine.databinding;

import com.ralrarix.smart.seller.mine.BR;

public class SellerMineLicencePersonActivityBindingImpl extends SellerMineLicencePersonActivityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView2;
    // bits 0x1/0x2/0x4: declareTagList/shopName/companyInfo changed, 0x8: viewModel, 0x20: full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SellerMineLicencePersonActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Four slots are mapped: the root at 0, the LinearLayout at 1, the text view at 2 and the
        // RecyclerView at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SellerMineLicencePersonActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A count of three local fields matches the three observed slots handled in onFieldChange
        // and registered in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.recyclerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit. It is included in every mask that executeBindings tests
            // (0x2f, 0x2a, 0x2d and 0x2c), so every view is recomputed.
            mDirtyFlags = 0x20L;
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
        // Unknown variable ids return false and leave the state unchanged.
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
            // Bit 0x8 is part of the 0x2a, 0x2d and 0x2c masks, so a new view model re-reads the
            // shop name, the company info and the company type.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the registration calls in executeBindings: 0 is the tag list, 1
        // is shopName and 2 is companyInfo. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeclareTagList((androidx.databinding.ObservableArrayList<com.ralrarix.smart.seller.mine.repository.data.DeclareTag>) object, fieldId);
            case 1 :
                return onChangeViewModelShopName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCompanyInfo((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.mine.repository.data.CompanyInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeclareTagList(androidx.databinding.ObservableArrayList<com.ralrarix.smart.seller.mine.repository.data.DeclareTag> ViewModelDeclareTagList, int fieldId) {
        // Only a whole-object notification marks the value dirty. Returning true tells the base
        // class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShopName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShopName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyInfo(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.mine.repository.data.CompanyInfoBean> ViewModelCompanyInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives during this
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.seller.mine.viewmodel.LicenseInfoViewModel viewModel = mViewModel;
        int viewModelCompanyInfoCompanyTypeVisibility = 0;
        java.lang.String viewModelShopNameGetValue = null;
        int viewModelDeclareTagListVisibility = 0;

        // 0x2f combines the full-rebind, viewModel, companyInfo, shopName and tag-list bits; when
        // none of them is set, nothing is recomputed.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x2a is full | viewModel | shopName, so a change to the tag list or the company info
            // alone does not re-read the name.
            if ((dirtyFlags & 0x2aL) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelShopName = null;
                if (viewModel != null) {
                    // read ViewModel.shopName
                    viewModelShopName = viewModel.getShopName();
                }
                // Re-registering slot 1 moves the observer to the current LiveData, or drops it
                // when that LiveData is null, so an old view model's name no longer triggers
                // updates.
                updateLiveDataRegistration(1, viewModelShopName);

                if (viewModelShopName != null) {
                    // read ViewModel.shopName.getValue()
                    viewModelShopNameGetValue = viewModelShopName.getValue();
                }
            }
            // 0x2d is full | viewModel | companyInfo | tagList, so a change to the shop name alone
            // skips this block.
            if ((dirtyFlags & 0x2dL) != 0) {
                androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.mine.repository.data.CompanyInfoBean> viewModelCompanyInfo = null;
                if (viewModel != null) {
                    // read ViewModel.companyInfo
                    viewModelCompanyInfo = viewModel.getCompanyInfo();
                }
                updateLiveDataRegistration(2, viewModelCompanyInfo);

                com.ralrarix.smart.seller.mine.repository.data.CompanyInfoBean viewModelCompanyInfoGetValue = null;
                if (viewModelCompanyInfo != null) {
                    // read ViewModel.companyInfo.getValue()
                    viewModelCompanyInfoGetValue = viewModelCompanyInfo.getValue();
                }

                androidx.databinding.ObservableArrayList<com.ralrarix.smart.seller.mine.repository.data.DeclareTag> viewModelDeclareTagList = null;
                if (viewModelCompanyInfoGetValue != null) {
                    // read ViewModel.companyInfo.getValue().declareTagList
                    viewModelDeclareTagList = viewModelCompanyInfoGetValue.getDeclareTagList();
                }
                // The list is observed in slot 0, so adding or removing tags sets bit 0x1 and the
                // container visibility is recomputed.
                updateRegistration(0, viewModelDeclareTagList);

                int viewModelDeclareTagListSize = 0;
                if (viewModelDeclareTagList != null) {
                    viewModelDeclareTagListSize = viewModelDeclareTagList.size();
                }
                // A null bean, a null list or an empty list all give a size of 0 and so hide the
                // container. Example: three tags give VISIBLE and zero tags give GONE.
                boolean hasDeclareTags = viewModelDeclareTagListSize > 0;

                if ((dirtyFlags & 0x2dL) != 0) {
                    if(hasDeclareTags) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // the tag list is shown only when it has entries
                viewModelDeclareTagListVisibility = ((hasDeclareTags) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // 0x2c is full | viewModel | companyInfo. A change to the tag list alone does not
                // touch the RecyclerView.
                if ((dirtyFlags & 0x2cL) != 0) {
                        // read ViewModel.companyInfo.getValue().CompanyType == 2
                        boolean viewModelCompanyInfoCompanyTypeIs2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCompanyInfoGetValue != null ? viewModelCompanyInfoGetValue.getCompanyType() : null) == 2L;

                        // safeUnbox turns a missing bean or a null type into 0, which is not 2, so
                        // the RecyclerView ends up hidden.
                        if ((dirtyFlags & 0x2cL) != 0) {
                            if(viewModelCompanyInfoCompanyTypeIs2) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }

                        // The visibility starts at 0, which is View.VISIBLE. Example: a company
                        // type of 2 keeps it VISIBLE, and a type of 1 or null gives GONE.
                        if (!viewModelCompanyInfoCompanyTypeIs2) {
                            viewModelCompanyInfoCompanyTypeVisibility = android.view.View.GONE;
                        }
                }
            }
        }
        // This uses the same 0x2c mask as the computation, so the default 0 is only applied after
        // the company type has been evaluated.
        if ((dirtyFlags & 0x2cL) != 0) {
            this.recyclerView.setVisibility(viewModelCompanyInfoCompanyTypeVisibility);
        }
        // The tag container's visibility is applied under the same 0x2d mask that computed it.
        if ((dirtyFlags & 0x2dL) != 0) {
            this.mboundView1.setVisibility(viewModelDeclareTagListVisibility);
        }
        // A missing view model or a null name value passes null, which clears the text.
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelShopNameGetValue);
        }
    }
}
