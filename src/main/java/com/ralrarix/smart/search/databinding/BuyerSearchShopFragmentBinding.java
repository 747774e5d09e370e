/*
 * Base type for the shop search fragment layout. It holds an included empty-state binding, a
 * SmartRefreshLayout, a RecyclerView and the bindable SearchResultModel in mViewModel.
 */
package com.ralrarix.smart.search.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.search.viewmodel.SearchResultModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BuyerSearchShopFragmentBinding extends ViewDataBinding {
    public final BuyerSearchEmptyLayoutBinding emptyLayout;
    public final RecyclerView dataRecyclerView;
    @Bindable
    protected SearchResultModel mViewModel;
    public final SmartRefreshLayout refreshLayout;

    protected BuyerSearchShopFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, BuyerSearchEmptyLayoutBinding emptyLayout, SmartRefreshLayout refreshLayout, RecyclerView dataRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        // Registers the included binding as a child of this one, so a rebind requested by the
        // included layout is routed through this binding.
        setContainedBinding(this.emptyLayout);
        this.refreshLayout = refreshLayout;
        this.dataRecyclerView = dataRecyclerView;
    }
}
