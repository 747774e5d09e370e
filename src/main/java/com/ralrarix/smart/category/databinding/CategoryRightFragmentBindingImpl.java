/*
 * Binds the right-hand panel. The constructor locates seven views. Setters for the keyword (0x2),
 * view model (0x4) and title (0x8) store values, set dirty bits and request a rebind. The view
 * model's banner list is observed at slot 0, so its updates set bit 0x1 through onFieldChange.
 * executeBindings turns these into banner images, title text and visibility, pull-to-refresh
 * enabled only while a title exists, and load-more enabled only while a keyword exists.
 */
package com.ralrarix.smart.category.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.category.CategoryBindingIds;
import com.ralrarix.smart.category.R;

public class CategoryRightFragmentBindingImpl extends CategoryRightFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 6 are found by id. Slots 0 to 3 are the refresh layout, the title row, the
        // title view and the banner.
        sViewsWithIds.put(R.id.right_scroll, 4);
        sViewsWithIds.put(R.id.rv_secondtitle, 5);
        sViewsWithIds.put(R.id.rightRecyclerView, 6);
    }
    @NonNull
    private final android.widget.LinearLayout titleLayout;

    public CategoryRightFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CategoryRightFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed slot 0 for the banner list.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[3]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (com.ralrarix.smart.category.ui.view.RightRecyclerView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.banner.setTag(null);
        this.titleLayout = (android.widget.LinearLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.titleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x10. Every mask in executeBindings
                // includes that bit, so the first pass applies every view update.
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false, so callers can tell the variable is not part of this layout.
        if (CategoryBindingIds.searchKeyword == variableId) {
            setSearchKeyword((java.lang.String) variable);
        }
        else if (CategoryBindingIds.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.category.viewmodel.CategoryRightViewModel) variable);
        }
        else if (CategoryBindingIds.titleText == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchKeyword(@Nullable java.lang.String SearchKeyword) {
        this.searchKeyword = SearchKeyword;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(CategoryBindingIds.searchKeyword);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarix.smart.category.viewmodel.CategoryRightViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(CategoryBindingIds.viewModel);
        super.requestRebind();
    }
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.titleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(CategoryBindingIds.titleText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds whatever LiveData the last executeBindings registered. No other
                // slot is ever registered, so any other id returns false.
                return onBannerDataChanged((androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onBannerDataChanged(androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>> BannerData, int fieldId) {
        if (fieldId == CategoryBindingIds.all) {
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
        java.lang.String searchKeyword = this.searchKeyword;
        com.ralrarix.smart.category.viewmodel.CategoryRightViewModel viewModel = this.viewModel;
        java.lang.String titleText = this.titleText;
        boolean titleTextJavaLangObjectNull = true;
        int titleTextViewVISIBLEViewGONE = 0;
        // Computed up front but read only under the same 0x12 test. It is true exactly when a
        // keyword is set, including an empty string.
        boolean searchKeywordJavaLangObjectNull = (dirtyFlags & 0x12L) != 0 && searchKeyword != null;
        java.util.ArrayList<java.lang.String> bannerDataGetValue = null;

        // 0x15 covers the banner data, the view model and a full rebind. Re-registering on each
        // pass moves the observer when the model or its LiveData changes. A null model registers
        // null, which drops any old observation.
        if ((dirtyFlags & 0x15L) != 0) {
                androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>> bannerData = null;
                if (viewModel != null) {
                    bannerData = viewModel.getBannerData();
                }
                updateLiveDataRegistration(0, bannerData);

                if (bannerData != null) {
                    bannerDataGetValue = bannerData.getValue();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // titleTextJavaLangObjectNull starts true and is cleared only for a null title, so
                // it is true exactly when a title exists and becomes the refresh-enabled flag. For
                // example, the title "Phones" gives refresh on and the row visible (0). A null
                // title gives refresh off and GONE (8).
                boolean titleTextJavaLangObjectNull1 = titleText == null;
                if (titleText == null) {
                    titleTextJavaLangObjectNull = false;
                }
            if ((dirtyFlags & 0x18L) != 0) {
                if (titleTextJavaLangObjectNull1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // the title row is hidden while there is no title
                if (titleTextJavaLangObjectNull1) {
                    titleTextViewVISIBLEViewGONE = 8;
                }
        }
        else {
            // Placeholder only. This value is read only under the 0x18 test, which this branch has
            // already failed.
            titleTextJavaLangObjectNull = false;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // A null model or an unset LiveData passes null to the banner adapter.
            com.ralrarix.smart.category.CategoryBindingAdapters.setBannerImages(this.banner, bannerDataGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.titleLayout.setVisibility(titleTextViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
            com.ralrarix.smart.category.CategoryBindingAdapters.setRefreshEnabled(this.refreshLayout, titleTextJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Driven only by the keyword bit and full rebind, so title changes never touch
            // load-more.
            com.ralrarix.smart.category.CategoryBindingAdapters.setLoadMoreEnabled(this.refreshLayout, searchKeywordJavaLangObjectNull);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
