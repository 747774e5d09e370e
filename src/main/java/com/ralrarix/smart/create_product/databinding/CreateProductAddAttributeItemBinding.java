/*
 * Declares the binding for an attribute item row. A divider view and a delete icon are exposed,
 * and an AttributeItemBean, a nullable checked flag and separate item and delete click listeners
 * are bindable for the layout to read. Only abstract setters are declared here, so the
 * implementing class decides how each variable reaches the views. inflate builds the layout
 * through the data binding library and returns it typed as this class.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.R;
import com.ralrarix.smart.create_product.data.AttributeItemBean;

public abstract class CreateProductAddAttributeItemBinding extends ViewDataBinding {

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView deleteIcon;

    @Bindable
    protected AttributeItemBean item;

    /**
     * This flag is boxed, so callers may pass null as well as true or false.
     */
    @Bindable
    protected Boolean checked;

    @Bindable
    protected View.OnClickListener itemClickListener;

    @Bindable
    protected View.OnClickListener deleteClickListener;

    protected CreateProductAddAttributeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View dividerView, ImageView deleteIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.deleteIcon = deleteIcon;
    }

    @NonNull
    public static CreateProductAddAttributeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CreateProductAddAttributeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CreateProductAddAttributeItemBinding>inflateInternal(inflater, R.layout.create_product_add_attribute_item, root, attachToRoot, component);
    }


    public abstract void setItemClickListener(@Nullable View.OnClickListener itemClickListener);

    public abstract void setItem(@Nullable AttributeItemBean item);

    public abstract void setChecked(@Nullable Boolean checked);

    public abstract void setDeleteClickListener(@Nullable View.OnClickListener deleteClickListener);
}
