/*
 * Declares the binding for a layout that holds a FrameLayout, kept as contentLayout, and a
 * bindable click listener that subclasses store through setOnRootViewClickListener.
 */
package com.ralrarix.smart.cms.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CmsMgrActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentLayout;

    @Bindable
    protected View.OnClickListener onRootViewClickListener;

    /**
     * Receives the FrameLayout already found by the subclass while it maps the inflated root view.
     */
    protected CmsMgrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }

    public abstract void setOnRootViewClickListener(@Nullable View.OnClickListener onRootViewClickListener);

}
