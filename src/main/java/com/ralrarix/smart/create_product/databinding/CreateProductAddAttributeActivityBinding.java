/*
 * Declares the binding surface for the add-attribute screen. The bottom layout, the attribute list
 * and the submit label are exposed as views from the layout, and the back and submit listeners are
 * bindable variables. The subclass implements both setters, and each one marks its view's binding
 * dirty and schedules a rebind.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.create_product.ui.view.SaleAttributeRecyclerView;

public abstract class CreateProductAddAttributeActivityBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final SaleAttributeRecyclerView recyclerView;

    /**
     * This label is both exposed here and given the submit listener by the subclass.
     */
    @NonNull
    public final PingfangRegularTextview submitTextView;

    @Bindable
    protected View.OnClickListener backClickListener;

    @Bindable
    protected View.OnClickListener submitClickListener;

    protected CreateProductAddAttributeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout bottomLayout, SaleAttributeRecyclerView recyclerView,
            PingfangRegularTextview submitTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.submitTextView = submitTextView;
    }

    public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

    public abstract void setSubmitClickListener(@Nullable View.OnClickListener submitClickListener);

}
