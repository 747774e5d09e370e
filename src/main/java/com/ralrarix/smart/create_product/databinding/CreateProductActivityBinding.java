/*
 * Declares the binding surface for the create-product screen's layout. Four views looked up by id
 * are exposed as final fields, and a view model and three click listeners are bindable variables
 * for the layout to read. The subclass passes the views to the constructor and implements the
 * setters, which mark the matching bindings dirty and schedule a rebind.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.view.TopProgressView;
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel;

public abstract class CreateProductActivityBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final Guideline line;

    @NonNull
    public final TopProgressView topProgress;

    /**
     * No abstract setter is declared for this variable. It is set through the subclass's
     * setViewModel or through setVariable with BR.viewModel.
     */
    @Bindable
    protected CreateProductViewModel viewModel;

    @Bindable
    protected View.OnClickListener skipClickListener;

    @Bindable
    protected View.OnClickListener previousClickListener;

    @Bindable
    protected View.OnClickListener nextClickListener;

    protected CreateProductActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout bottomLayout, FrameLayout containerLayout, Guideline line,
            TopProgressView topProgress) {
        // _localFieldCount is the number of observable slots the subclass watches; the subclass
        // passes 2, one for each step LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.containerLayout = containerLayout;
        this.line = line;
        this.topProgress = topProgress;
    }

    public abstract void setSkipClickListener(@Nullable View.OnClickListener skipClickListener);

    public abstract void setPreviousClickListener(@Nullable View.OnClickListener previousClickListener);

    public abstract void setNextClickListener(@Nullable View.OnClickListener nextClickListener);

}
