/*
 * Binds the search result screen: three click listeners, plus two Boolean LiveData values from
 * SearchResultModel that choose which search control is visible and the title colour. Each setter
 * and each LiveData change sets its own bit in mDirtyFlags and requests a rebind. executeBindings
 * copies and clears the flags under the lock and re-registers the LiveData observers when the
 * model or a value changed. It then updates only the views whose masks match. The tab layout, tag
 * list, right image and data container are exposed as fields but receive no bindings here.
 */
package com.ralrarix.smart.search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.widget.font.PingfangBoldTextview;
import com.ralrarix.smart.base.widget.font.PingfangEditText;
import com.ralrarix.smart.search.R;
import com.ralrarix.smart.search.BR;
import com.ralrarix.smart.search.ui.spinner.NiceSpinner;
import com.ralrarix.smart.search.viewmodel.SearchResultModel;

public class BuyerSearchResultActivityBindingImpl extends BuyerSearchResultActivityBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Lists the untagged views and their slots in the 13-entry bindings array. Slots 0 to 5 hold
     * the tagged views read in the private constructor.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Bits: 1 searchInputBoxStyle changed, 2 inStockSelectedStatus changed, 4 title listener set,
     * 8 search listener set, 16 model set, 32 action listener set, 64 full rebind.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    private final AppCompatImageView mboundView1;

    static {
        viewIds.put(R.id.clSearch, 6);
        viewIds.put(R.id.clSearchTitle, 7);
        viewIds.put(R.id.ivRight, 8);
        viewIds.put(R.id.tabLayout, 9);
        viewIds.put(R.id.clTagLayout, 10);
        viewIds.put(R.id.rvTagLayout, 11);
        viewIds.put(R.id.flSearchData, 12);
    }

    public BuyerSearchResultActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIds));
    }

    private BuyerSearchResultActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 0 root, 1 actionImage, 2 mboundView1, 3 categorySpinner, 4 searchInput, 5
        // titleText, with slots 6 to 12 coming from viewIds. Local field count 2 provides observer
        // slots for the two LiveData values.
        super(bindingComponent, root, 2, (PingfangBoldTextview) bindings[5], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[10], (PingfangEditText) bindings[4], (FrameLayout) bindings[12], (AppCompatImageView) bindings[1], (ImageView) bindings[8], (RecyclerView) bindings[11], (NiceSpinner) bindings[3], (TabLayout) bindings[9]);
        this.mDirtyFlags = -1L;
        // Clears the binding tags on the tagged views once they are held in fields.
        this.titleText.setTag(null);
        this.searchInput.setTag(null);
        this.actionImage.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[2];
        this.mboundView1 = appCompatImageView;
        appCompatImageView.setTag(null);
        this.categorySpinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is part of every mask used in executeBindings, so it alone forces every view
            // update.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Compares the id against each bindable variable in turn. Unknown ids return false.
        if (BR.titleClickListener == variableId) {
            setTitleClickListener((View.OnClickListener) variable);
        } else if (BR.searchClickListener == variableId) {
            setSearchClickListener((View.OnClickListener) variable);
        } else if (BR.searchResultModel == variableId) {
            setSearchResultModel((SearchResultModel) variable);
        } else if (BR.actionClickListener == variableId) {
            setActionClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // com.ralrarix.smart.search.databinding.BuyerSearchResultActivityBinding
    public void setTitleClickListener(View.OnClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.titleClickListener);
        super.requestRebind();
    }

    @Override // com.ralrarix.smart.search.databinding.BuyerSearchResultActivityBinding
    public void setSearchClickListener(View.OnClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.searchClickListener);
        super.requestRebind();
    }

    public void setSearchResultModel(SearchResultModel searchResultModel) {
        this.searchResultModel = searchResultModel;
        synchronized (this) {
            // Bit 16 is in masks 81, 82 and 83, so a new model fetches both LiveData values again
            // and re-registers their observers.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.searchResultModel);
        super.requestRebind();
    }

    @Override // com.ralrarix.smart.search.databinding.BuyerSearchResultActivityBinding
    public void setActionClickListener(View.OnClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.actionClickListener);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is searchInputBoxStyle and slot 1 is inStockSelectedStatus, the same order that
        // updateLiveDataRegistration uses below.
        if (localFieldId == 0) {
            return onChangeSearchResultModelSearchInputBoxStyle((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeSearchResultModelInStockSelectedStatus((MutableLiveData) object, fieldId);
    }

    private boolean onChangeSearchResultModelSearchInputBoxStyle(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Only a whole-value notification (BR.all) sets bit 1. Other field ids are ignored.
        if (fieldId == BR.all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchResultModelInStockSelectedStatus(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing under the lock means changes made during this pass set bits for
            // the next one.
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener titleClickListener = this.titleClickListener;
        View.OnClickListener searchClickListener = this.searchClickListener;
        SearchResultModel searchResultModel = this.searchResultModel;
        View.OnClickListener actionClickListener = this.actionClickListener;
        // Stays 0 unless mask 82 matches, in which case it is set below before it is used.
        int searchResultModelInStockSelectedStatusGetValueViewColorResId = 0;
        boolean searchResultModelSearchInputBoxStyleGetValueViewStyleInBoolean;
        boolean searchInputBoxStyleNotSet;
        // Mask 83 is 64|16|2|1: a full rebind, a new model or a change to either LiveData.
        if ((dirtyFlags & 83) != 0) {
            // Mask 81 is 64|16|1: a full rebind, a new model or an input-style change.
            if ((dirtyFlags & 81) != 0) {
                MutableLiveData<Boolean> searchInputBoxStyle = null;
                if (searchResultModel != null) {
                    searchInputBoxStyle = searchResultModel.getSearchInputBoxStyle();
                }
                // Points observer slot 0 at the current LiveData and replaces any earlier one. A
                // null model passes null, which drops the observer.
                updateLiveDataRegistration(0, searchInputBoxStyle);
                // safeUnbox turns a null value into false, so an unset style counts as false.
                searchResultModelSearchInputBoxStyleGetValueViewStyleInBoolean = ViewDataBinding.safeUnbox(searchInputBoxStyle != null ? searchInputBoxStyle.getValue() : null);
                // The negation is boxed and unboxed again, so the result is never null and is
                // always the opposite of the style flag.
                searchInputBoxStyleNotSet = ViewDataBinding.safeUnbox(Boolean.valueOf(!searchResultModelSearchInputBoxStyleGetValueViewStyleInBoolean));
            } else {
                searchResultModelSearchInputBoxStyleGetValueViewStyleInBoolean = false;
                searchInputBoxStyleNotSet = false;
            }
            // Mask 82 is 64|16|2: a full rebind, a new model or an in-stock change.
            if ((dirtyFlags & 82) != 0) {
                MutableLiveData<Boolean> inStockSelectedStatus = null;
                if (searchResultModel != null) {
                    inStockSelectedStatus = searchResultModel.getInStockSelectedStatus();
                }
                updateLiveDataRegistration(1, inStockSelectedStatus);
                boolean searchResultModelInStockSelectedStatusGetValueViewColorResIdBoolean = ViewDataBinding.safeUnbox(inStockSelectedStatus != null ? inStockSelectedStatus.getValue() : null);
                if ((dirtyFlags & 82) != 0) {
                    // Records the chosen colour branch in bit 256 when selected or bit 128
                    // otherwise.
                    dirtyFlags |= searchResultModelInStockSelectedStatusGetValueViewColorResIdBoolean ? 256L : 128L;
                }
                // the title is highlighted while the in-stock filter is selected
                searchResultModelInStockSelectedStatusGetValueViewColorResId = getColorFromResource(this.titleText,
                        searchResultModelInStockSelectedStatusGetValueViewColorResIdBoolean ? R.color.common_c12AD45 : R.color.common_c262626);
            }
        } else {
            searchResultModelSearchInputBoxStyleGetValueViewStyleInBoolean = false;
            searchInputBoxStyleNotSet = false;
        }
        // Mask 68 is 64|4, 72 is 64|8 and 96 is 64|32. Each listener is reattached only when it
        // was set or on a full rebind.
        if ((dirtyFlags & 68) != 0) {
            this.titleText.setOnClickListener(titleClickListener);
        }
        if ((dirtyFlags & 82) != 0) {
            // Uses the colour computed in the mask-82 block above, which always ran when this same
            // test passes.
            this.titleText.setTextColor(searchResultModelInStockSelectedStatusGetValueViewColorResId);
        }
        if ((dirtyFlags & 72) != 0) {
            this.searchInput.setOnClickListener(searchClickListener);
        }
        if ((dirtyFlags & 96) != 0) {
            this.actionImage.setOnClickListener(actionClickListener);
        }
        if ((dirtyFlags & 81) != 0) {
            // The two controls receive complementary booleans. For example, style true gives
            // mboundView1 false and categorySpinner true, while a null or false style gives the
            // reverse.
            BindingAdapters.bindVisible(this.mboundView1, searchInputBoxStyleNotSet);
            BindingAdapters.bindVisible(this.categorySpinner, searchResultModelSearchInputBoxStyleGetValueViewStyleInBoolean);
        }
    }
}
