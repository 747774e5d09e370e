/*
 * Declares the binding for the add-attribute button item layout, whose only variable is a click
 * listener. The inflate methods build the layout through the data binding library and return it
 * typed as this class. The three-argument form passes the default binding component on to the
 * four-argument form.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.R;

public abstract class CreateProductAddAttributeBtnItemBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener clickListener;

    protected CreateProductAddAttributeBtnItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CreateProductAddAttributeBtnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow LayoutInflater rules: root supplies layout params, and
        // attachToRoot decides whether the view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CreateProductAddAttributeBtnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CreateProductAddAttributeBtnItemBinding>inflateInternal(inflater, R.layout.create_product_add_attribute_btn_item, root, attachToRoot, component);
    }


    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
