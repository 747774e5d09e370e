/*
 * Concrete binding for the jump-fragment layout, which binds no expressions. The public
 * constructor collects the views and the private one wires the container and marks everything
 * dirty. setVariable accepts only the "vm" id. Setting it stores the view model without touching
 * any view, and executeBindings only clears the dirty flags.
 */
package com.ralrarix.smart.cms.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.cms.BindingVariableIds;

public class CmsJumpFragmentBindingImpl extends CmsJumpFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags; non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public CmsJumpFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view. With no includes and no extra ids, bindings[0] is the
        // root, which the private constructor casts to FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CmsJumpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        // The container is the root itself. Its layout marker tag is cleared first, then
        // setRootTag records this binding on the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a rebind as pending. Access is synchronized on the
                // binding so hasPendingBindings and executeBindings see a consistent value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so callers can tell the variable does not belong to this
        // layout.
        if (BindingVariableIds.vm == variableId) {
            setViewModel((com.ralrarix.smart.cms.viewmodel.CmsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralrarix.smart.cms.viewmodel.CmsViewModel ViewModel) {
        // This only stores the reference; it neither sets a dirty flag nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This returns false because there are no observed fields, so nothing ever triggers a
        // rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
