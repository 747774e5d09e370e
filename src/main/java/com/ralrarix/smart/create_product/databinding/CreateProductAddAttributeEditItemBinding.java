/*
 * Declares the binding for the editable attribute item layout. The edit field and a view named
 * hideSoftInputView are exposed, and a click listener and a nullable hidden flag are bindable. The
 * subclass attaches the listener to a delete image and shows that image unless hidden is true.
 * inflate builds the layout through the data binding library and returns it typed as this class.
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

import com.ralrarix.smart.base.widget.font.PingfangRegularEditView;
import com.ralrarix.smart.create_product.R;

public abstract class CreateProductAddAttributeEditItemBinding extends ViewDataBinding {

    @NonNull
    public final PingfangRegularEditView editText;

    @NonNull
    public final View hideSoftInputView;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * This flag is boxed so it can be null, and the subclass treats null like false.
     */
    @Bindable
    protected Boolean hidden;

    protected CreateProductAddAttributeEditItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PingfangRegularEditView editText, View hideSoftInputView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.hideSoftInputView = hideSoftInputView;
    }

    @NonNull
    public static CreateProductAddAttributeEditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CreateProductAddAttributeEditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CreateProductAddAttributeEditItemBinding>inflateInternal(inflater, R.layout.create_product_add_attribute_edit_item, root, attachToRoot, component);
    }


    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setHidden(@Nullable Boolean hidden);
}
