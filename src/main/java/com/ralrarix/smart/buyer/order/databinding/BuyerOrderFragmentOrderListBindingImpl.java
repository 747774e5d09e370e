/*
 * Binding for the order list fragment that has no data expressions. It maps the root, the refresh
 * layout and the recycler view and keeps the view model reference; its executeBindings only clears
 * the dirty bits. No LiveData is observed, so onFieldChange never reports a change.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.buyer.order.BR2;
import com.ralrarix.smart.buyer.order.R;
import com.ralrarix.smart.buyer.order.viewmodel.OrderListFragmentViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BuyerOrderFragmentOrderListBindingImpl extends BuyerOrderFragmentOrderListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    // Bit set of pending changes that still have to be bound
    private long dirtyFlags;

    static {
        // Slot 0 is the root; the refresh layout and the recycler view are found by id into slots
        // 1 and 2.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.rv_view, 2);
    }

    public BuyerOrderFragmentOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BuyerOrderFragmentOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed.
        super(bindingComponent, root, 0, (SmartRefreshLayout) bindings[1], (RecyclerView) bindings[2]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit; it only keeps hasPendingBindings true until the next
            // executeBindings clears it.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR2.viewModel == variableId) {
            this.setViewModel((OrderListFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only: no bit is set and no rebind is requested, since executeBindings
     * binds nothing from it.
     */
    public void setViewModel(@Nullable OrderListFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all binding does here, and it ends the pending state reported by
        // hasPendingBindings.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change can require a rebind.
        return false;
    }

}
