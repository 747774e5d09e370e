/*
 * Concrete binding for the account_binding_activity layout, whose only mapped view is the root
 * FrameLayout. It keeps a single dirty word that invalidateAll sets to 2 before requesting a
 * rebind. executeBindings clears that word without touching any view, so hasPendingBindings is
 * true from construction, and after each invalidateAll, until the next binding pass runs.
 */
package com.ralrarix.smart.accountbinding.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrarix.smart.accountbinding.BR;
import com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel;

public class AccountBindingActivityBindingImpl extends AccountBindingActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AccountBindingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings fills a one-slot array whose index 0 is the root view, since there are no
        // included layouts and no id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AccountBindingActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero observable local fields, so no slot ever reports a change and onFieldChange simply
        // returns false.
        super(bindingComponent, root,0
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AccountBindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads it.
     */
    public void setViewModel(@Nullable AccountBindingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
