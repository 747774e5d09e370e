/*
 * Abstract binding for the empty-result layout: it holds one bindable SearchResultModel and passes
 * localFieldCount to ViewDataBinding without declaring any view fields.
 */
package com.ralrarix.smart.search.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.search.viewmodel.SearchResultModel;

public abstract class BuyerSearchEmptyLayoutBinding extends ViewDataBinding {

    @Bindable
    protected SearchResultModel searchResultModel;

    protected BuyerSearchEmptyLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
