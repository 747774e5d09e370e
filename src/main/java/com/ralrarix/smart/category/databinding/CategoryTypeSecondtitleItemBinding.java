/*
 * Declares the second-title type row's bindable category result;
 * CategoryTypeSecondtitleItemBindingImpl stores it through setItem and shows its father name in
 * the title.
 */
package com.ralrarix.smart.category.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.category.data.FrontCategoryResult;

public abstract class CategoryTypeSecondtitleItemBinding extends ViewDataBinding {
    @Bindable
    protected FrontCategoryResult mItem;

    protected CategoryTypeSecondtitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
