/*
 * Binds a SearchResultModel to the goods results fragment layout, which has a root
 * ConstraintLayout, an included empty-state layout, a SmartRefreshLayout and a RecyclerView.
 * Setting the model, a change to its goods-list LiveData, or invalidateAll each raise a bit in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under the
 * object lock. The only value it pushes to a view is the empty layout's visibility, which it
 * derives from the size of the goods list. On every pass it then lets the included binding run its
 * own pending work.
 */
package com.ralrarix.smart.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.search.R;
import com.ralrarix.smart.search.BR;
import com.ralrarix.smart.search.data.GoodsDataItemBean;
import com.ralrarix.smart.search.data.GoodsListBean;
import com.ralrarix.smart.search.viewmodel.SearchResultModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class BuyerSearchGoodsFragmentBindingImpl extends BuyerSearchGoodsFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids that have no binding expressions to slots in the bindings array: the refresh
     * layout at 2 and the recycler view at 3. The root sits at 0 and the include at 1.
     */
    private static final SparseIntArray viewIds;
    /**
     * Bit set of pending work, guarded by synchronized (this): 1 means the goods-list LiveData
     * changed, 2 the included layout changed, 4 searchResultModel was set, and 8 a full rebind.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts = includedLayouts2;
        // Declares one include, buyer_search_empty_layout, placed inside the view at slot 0 and
        // stored at slot 1 of the bindings array.
        includedLayouts2.setIncludes(0, new String[]{"buyer_search_empty_layout"}, new int[]{1}, new int[]{R.layout.buyer_search_empty_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.refreshLayoutGoods, 2);
        sparseIntArray.put(R.id.searchDataListGoodsRv, 3);
    }

    public BuyerSearchGoodsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size of 4 covers slots 0 to 3, which are filled from the static tables and read by
        // the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private BuyerSearchGoodsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observer slot 0 for the goods-list LiveData and slot 1 for
        // the included empty layout, matching the ids handled in onFieldChange.
        super(bindingComponent, root, 2, (BuyerSearchEmptyLayoutBinding) bindings[1], (SmartRefreshLayout) bindings[2], (RecyclerView) bindings[3]);
        // Starts with all bits set; invalidateAll below then narrows the flags to the full-rebind
        // bit 8.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough for a full pass, because executeBindings tests against mask
            // 13, which contains it.
            this.mDirtyFlags = 8L;
        }
        // The included binding is invalidated as well, so both bindings refresh on the next pass.
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding has no work pending, the answer falls through to the included empty
        // layout.
        return this.emptyLayout.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.searchResultModel == variableId) {
            setSearchResultModel((SearchResultModel) variable);
        } else {
            // Any other variable id returns false, so the caller can tell the id is not used by
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setSearchResultModel(SearchResultModel searchResultModel) {
        this.searchResultModel = searchResultModel;
        synchronized (this) {
            // Bit 4 makes the next executeBindings fetch the goods-list LiveData from the new
            // model again and re-register its observer.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.searchResultModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the goods-list LiveData and slot 1 is the included layout. Any other slot
        // reports no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeEmptyLayout((BuyerSearchEmptyLayoutBinding) object, fieldId);
        }
        return onChangeSearchResultModelGoodsListData((MutableLiveData) object, fieldId);
    }

    private boolean onChangeSearchResultModelGoodsListData(MutableLiveData<GoodsListBean> mutableLiveData, int fieldId) {
        // Only a whole-value notification (BR.all) marks the list dirty. Returning true tells the
        // base class that a rebind is needed.
        if (fieldId == BR.all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyLayout(BuyerSearchEmptyLayoutBinding searchEmptyLayoutBinding, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                // Bit 2 is outside mask 13 in executeBindings, so it only keeps hasPendingBindings
                // true. The included layout still refreshes through executeBindingsOn.
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int emptyLayoutRootViewVISIBLEVISIBLEGONE;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared atomically, so changes that arrive during this pass
            // set fresh bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MutableLiveData<GoodsListBean> searchResultModelGoodsListData = null;

        SearchResultModel searchResultModel = this.searchResultModel;
        if ((dirtyFlags & 13L) != 0) {
            if (searchResultModel != null) {
                searchResultModelGoodsListData = searchResultModel.getGoodsListData();
            }
            // Points observer slot 0 at the current LiveData and replaces any earlier one. With a
            // null model the argument is null and the slot is unregistered.
            updateLiveDataRegistration(0, searchResultModelGoodsListData);

            ArrayList<GoodsDataItemBean> _Goods_itemBeanList = null;
            GoodsListBean _Goods_value = searchResultModelGoodsListData != null ? searchResultModelGoodsListData.getValue() : null;
            if (_Goods_value != null) {
                _Goods_itemBeanList = _Goods_value.getGoodsDataItemBeanList();
            }
            // A null model, a null value or a null item list all count as size 0.
            int _Goods_itemList_size = _Goods_itemBeanList != null ? _Goods_itemBeanList.size() : 0;
            // True when the list has at least one item. For example, 3 items gives 3 > 0, so the
            // visibility below becomes 8 (View.GONE), while 0 items gives 0 (View.VISIBLE).
            boolean _Goods_itemList_is_empty = _Goods_itemList_size > 0;
            if ((dirtyFlags & 13L) != 0) {
                // Records which branch of the visibility choice was taken, 32 when items exist and
                // 16 otherwise.
                dirtyFlags |= _Goods_itemList_is_empty ? 32L : 16L;
            }
            // the empty layout is hidden once there are goods to show
            emptyLayoutRootViewVISIBLEVISIBLEGONE = _Goods_itemList_is_empty ? 8 : 0;
        } else {
            emptyLayoutRootViewVISIBLEVISIBLEGONE = 0;
        }
        if ((dirtyFlags & 13L) != 0) {
            // The visibility is applied only when the list changed, the model was set or a full
            // rebind is pending, so other passes leave it alone.
            this.emptyLayout.getRoot().setVisibility(emptyLayoutRootViewVISIBLEVISIBLEGONE);
        }
        // Runs the included binding's pending work on every pass, whichever bits were set.
        executeBindingsOn(this.emptyLayout);
    }
}
