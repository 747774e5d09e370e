/*
 * Base type for the product category item layout. It holds the bindable category bean and inflates
 * buyer_search_product_category_data_item through ViewDataBinding.inflateInternal, while a
 * subclass supplies setProductCategory and the view updates.
 */
package com.ralrarix.smart.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.search.R;
import com.ralrarix.smart.search.data.ProductCategoryDataItemBean;

public abstract class BuyerSearchProductCategoryDataItemBinding extends ViewDataBinding {
    @Bindable
    protected ProductCategoryDataItemBean productCategory;

    public abstract void setProductCategory(ProductCategoryDataItemBean productCategoryDataItemBean);

    protected BuyerSearchProductCategoryDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static BuyerSearchProductCategoryDataItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, then defers to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BuyerSearchProductCategoryDataItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if the binding created for this layout is of this type.
        // attachToRoot decides whether the inflated view is added to root.
        return (BuyerSearchProductCategoryDataItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.buyer_search_product_category_data_item, root, attachToRoot, component);
    }
}
