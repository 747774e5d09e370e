/*
 * Binds the shop list fragment layout so the included empty-state layout shows only when the view
 * model's shop list is empty or missing. Setting the view model, or a change in its shopsListData
 * LiveData, sets a dirty bit and schedules a pass. executeBindings recomputes the list size, sets
 * the included layout's root visibility, then always runs the included binding. Invalidation,
 * pending checks and the lifecycle owner are forwarded to the included binding so both stay in
 * step.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.buyer.shop.BR;
import com.ralrarix.smart.buyer.shop.R;
import com.ralrarix.smart.buyer.shop.data.ShopsDataItemBean;
import com.ralrarix.smart.buyer.shop.data.ShopsListBean;
import com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel;

import java.util.ArrayList;

public class BuyerShopFragmentBindingImpl extends BuyerShopFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the included empty layout's binding at 1 inside the root, and
        // the refresh layout and shop list found by id at 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"buyer_shop_empty_layout"},
            new int[] {1},
            new int[] {R.layout.buyer_shop_empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.rvShopList, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final BuyerShopEmptyLayoutBinding mboundView1;

    public BuyerShopFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BuyerShopFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the shopsListData LiveData.
        super(bindingComponent, root, 1
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (BuyerShopEmptyLayoutBinding) bindings[1];
        // Registers the included binding as a child, so the base class treats it as part of this
        // one.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is a full refresh, 0x2 a new view model and 0x1 a change in
                // shopsListData; the 0x7 mask in executeBindings covers all three.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child too means its next pass runs along with this one.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued in the included binding counts as pending here, because this binding's pass
        // is what runs it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes LiveData under the same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShopsListData((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.ShopsListBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShopsListData(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.ShopsListBean> ViewModelShopsListData, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id marks the list dirty.
        if (fieldId == BR._all) {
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
        // Copied and cleared under the lock, so a change during the pass triggers another pass
        // rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Starts at 0, which is View.VISIBLE, so the empty layout shows whenever no shops can be
        // read.
        int viewModelShopsListDataListSizeIntGt0Visibility = 0;
        ShopViewModel viewModel = mViewModel;
        MutableLiveData<ShopsListBean> viewModelShopsListData = null;
        ShopsListBean viewModelShopsListDataValue = null;
        ArrayList<ShopsDataItemBean> viewModelShopsListDataValueShopsDataItemBeanList = null;
        int viewModelShopsListDataListSize = 0;
        boolean hasShops = false;

        if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.shopsListData
                        viewModelShopsListData = viewModel.getShopsListData();
                    }
                    // Moves the observer to the current view model's LiveData, or removes it when
                    // there is none; it fires only once a lifecycle owner is set.
                    updateLiveDataRegistration(0, viewModelShopsListData);

                    if (viewModelShopsListData != null) {
                        // read viewModel.shopsListData.getValue()
                        viewModelShopsListDataValue = viewModelShopsListData.getValue();
                    }

                if (viewModelShopsListDataValue != null) {
                    // read viewModel.shopsListData.getValue().shopsDataItemBeanList
                    viewModelShopsListDataValueShopsDataItemBeanList = viewModelShopsListDataValue.getShopsDataItemBeanList();
                }

                if (viewModelShopsListDataValueShopsDataItemBeanList != null) {
                    // read viewModel.shopsListData.getValue().shopsDataItemBeanList.size()
                    viewModelShopsListDataListSize = viewModelShopsListDataValueShopsDataItemBeanList.size();
                }

                // read viewModel.shopsListData.getValue().shopsDataItemBeanList.size() > 0
                hasShops = viewModelShopsListDataListSize > 0;
                if((dirtyFlags & 0x7L) != 0) {
                    // Records the chosen branch in the local copy of the mask.
                    if(hasShops) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // the empty layout is hidden as soon as there are shops
                    if (hasShops) {
                        viewModelShopsListDataListSizeIntGt0Visibility = View.GONE;
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.getRoot().setVisibility(viewModelShopsListDataListSizeIntGt0Visibility);
        }
        // Runs outside the dirty check, so the included binding gets its own pass every time this
        // one executes.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
