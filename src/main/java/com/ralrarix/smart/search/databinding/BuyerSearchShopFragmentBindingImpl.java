/*
 * Binds the shop tab of a buyer search screen: it maps the fragment layout's views, holds a
 * SearchResultModel, and shows the included empty layout only when the model's shop list has no
 * entries. Setting the model, or a change in its shopsListData LiveData, sets bits in mDirtyFlags
 * and asks for a rebind. executeBindings later takes a snapshot of those bits, reads the list
 * again and sets the empty layout's visibility. The included empty-layout binding is kept in step,
 * because invalidation, pending checks, the lifecycle owner and binding runs are all passed on to
 * it. A lifecycle owner is needed for the LiveData observation to deliver changes.
 */
package com.ralrarix.smart.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.search.BindingVariables;
import com.ralrarix.smart.search.R;
import com.ralrarix.smart.search.data.ShopsDataItemBean;
import com.ralrarix.smart.search.data.ShopsListBean;

import java.util.ArrayList;

public class BuyerSearchShopFragmentBindingImpl extends BuyerSearchShopFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes buyer_search_empty_layout, and that layout's binding lands in
        // slot 1 of the four-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"buyer_search_empty_layout"},
            new int[] {1},
            new int[] {R.layout.buyer_search_empty_layout});
        // Views that have an id but no binding expression are still mapped so the base class can
        // expose them: the refresh layout goes to slot 2 and the recycler view to slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayoutShop, 2);
        sViewsWithIds.put(R.id.searchDataListShopsRv, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BuyerSearchShopFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BuyerSearchShopFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: id 0 is the shop list LiveData and id 1 is the included
        // empty-layout binding, which match the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.ralrarix.smart.search.databinding.BuyerSearchEmptyLayoutBinding) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapping used to find this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the empty layout's visibility is set even before a
        // model arrives; with no model the shop count is 0 and the empty layout starts visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 stands for a full refresh and replaces any other pending bits, which is
                // harmless because it lies inside the 0xd mask that executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as well, since its views are bound from this
        // binding's executeBindings.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.searchResultModel == variableId) {
            setViewModel((com.ralrarix.smart.search.viewmodel.SearchResultModel) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralrarix.smart.search.viewmodel.SearchResultModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new model, so executeBindings fetches its shopsListData again and
            // moves the LiveData registration over to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.searchResultModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handled branch sets its own dirty bit and returns true, which tells the base class
        // a rebind is needed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShopsListData((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.search.data.ShopsListBean>) object, fieldId);
            case 1 :
                return onChangeEmptyLayout((com.ralrarix.smart.search.databinding.BuyerSearchEmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShopsListData(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.search.data.ShopsListBean> ViewModelShopsListData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.ralrarix.smart.search.databinding.BuyerSearchEmptyLayoutBinding EmptyLayout, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being set marks a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.search.viewmodel.SearchResultModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.search.data.ShopsListBean> viewModelShopsListData = null;
        ArrayList<ShopsDataItemBean> viewModelShopsListDataShopsDataItemBeanList = null;
        int viewModelShopsListDataShopsDataItemsSize = 0;
        ShopsListBean viewModelShopsListDataValue = null;
        boolean viewModelHasShops = false;
        int emptyLayoutVisibility = 0;

        // Mask 0xd covers bits 0x1, 0x4 and 0x8. For example, after setViewModel only 0x4 is set,
        // and 0x4 & 0xd is nonzero. A change reported by the empty layout sets only 0x2, which
        // masks to 0, so control goes straight to executeBindingsOn.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.shopsListData
                    viewModelShopsListData = viewModel.getShopsListData();
                }
                // This is called even when the LiveData is null, so the registration at field 0
                // follows the current model's LiveData instead of staying on an older one.
                updateLiveDataRegistration(0, viewModelShopsListData);

                // Each step of the chain is guarded against null: a missing model, LiveData, value
                // or list leaves the size at 0.
                if (viewModelShopsListData != null) {
                    // read viewModel.shopsListData.value
                    viewModelShopsListDataValue = viewModelShopsListData.getValue();
                }

                if (viewModelShopsListDataValue != null) {
                    // read viewModel.shopsListData.value.shopsDataItemBeanList
                    viewModelShopsListDataShopsDataItemBeanList = viewModelShopsListDataValue.getShopsDataItemBeanList();
                }

                if (viewModelShopsListDataShopsDataItemBeanList != null) {
                    viewModelShopsListDataShopsDataItemsSize = viewModelShopsListDataShopsDataItemBeanList.size();
                }
                // Example: a list of 3 shops gives true and the empty layout is hidden, while an
                // empty or null list gives false and the empty layout is shown.
                viewModelHasShops = viewModelShopsListDataShopsDataItemsSize > 0;
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelHasShops) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // the empty layout is hidden while there are shops to show
                emptyLayoutVisibility = ((viewModelHasShops) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyLayout.getRoot().setVisibility(emptyLayoutVisibility);
        }
        // Runs the included layout's own pending bindings after its root visibility has been set.
        executeBindingsOn(emptyLayout);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8 before any
     * bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
