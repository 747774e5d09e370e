/*
 * Abstract binding for the goods result fragment: it holds the bindable SearchResultModel, the
 * refresh layout, the goods RecyclerView and the included empty-result binding.
 */
package com.ralrarix.smart.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.search.viewmodel.SearchResultModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BuyerSearchGoodsFragmentBinding extends ViewDataBinding {

    @Bindable
    protected SearchResultModel searchResultModel;

    @NonNull
    public final BuyerSearchEmptyLayoutBinding emptyLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView goodsRecyclerView;

    protected BuyerSearchGoodsFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , BuyerSearchEmptyLayoutBinding emptyLayout
            , SmartRefreshLayout refreshLayout
            , RecyclerView goodsRecyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        // Registers the included binding as contained by this one, so a rebind it requests is
        // forwarded here. This call must follow the field assignment that it reads.
        setContainedBinding(this.emptyLayout);
        this.refreshLayout = refreshLayout;
        this.goodsRecyclerView = goodsRecyclerView;
    }

}
