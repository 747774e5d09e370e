/*
 * Declares the third-title row's bindable category result and one-argument click callback, plus
 * the public icon view; the implementing binding passes bindings[1] as icon and loads the result's
 * icon into it.
 */
package com.ralrarix.smart.category.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.category.data.FrontCategoryResult;

import kotlin.jvm.functions.Function1;

public abstract class CategoryTypeThirdtitleItemBinding extends ViewDataBinding {
    @Bindable
    protected FrontCategoryResult mItem;
    @Bindable
    protected Function1 mClickHandler;
    public final ImageView icon;

    protected CategoryTypeThirdtitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
}
