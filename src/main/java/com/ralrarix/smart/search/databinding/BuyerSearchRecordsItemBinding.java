/*
 * Base type for the search record item layout. It holds a bindable keyword string and inflates
 * buyer_search_records_item, while the subclass provides setKeyword.
 */
package com.ralrarix.smart.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.search.R;

public abstract class BuyerSearchRecordsItemBinding extends ViewDataBinding {
    @Bindable
    protected String keyword;

    public abstract void setKeyword(String str);

    protected BuyerSearchRecordsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static BuyerSearchRecordsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BuyerSearchRecordsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the record item layout and casts the binding created for it to this type.
        return (BuyerSearchRecordsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.buyer_search_records_item, root, attachToRoot, component);
    }
}
