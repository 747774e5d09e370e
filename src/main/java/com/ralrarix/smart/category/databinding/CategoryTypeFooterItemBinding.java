/*
 * Declares the footer row's bindable category result; CategoryTypeFooterItemBindingImpl stores it
 * through setItem and shows its name in the footer title view.
 */
package com.ralrarix.smart.category.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.category.data.FrontCategoryResult;

public abstract class CategoryTypeFooterItemBinding extends ViewDataBinding {
    @Bindable
    protected FrontCategoryResult mItem;

    protected CategoryTypeFooterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
