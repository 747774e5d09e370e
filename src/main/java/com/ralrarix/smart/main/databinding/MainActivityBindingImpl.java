/*
 * Concrete binding for the main activity layout. The constructor gets the four views from
 * mapBindings, clears their tags, and calls invalidateAll so the first pass applies everything.
 * Setters record changes as bits in mDirtyFlags under a lock and then request a rebind.
 * executeBindings later takes and clears those flags and sets the click listener on the view in
 * slot 1. setViewModel only stores the value: it sets no flag, and executeBindings does not read
 * it.
 */
package com.ralrarix.smart.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.main.BindingIds;
import com.ralrarix.smart.main.R;
import com.ralrarix.smart.main.viewmodel.MainViewModel;

public class MainActivityBindingImpl extends MainActivityBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        // These ids map to slots 2 and 3 of the bindings array, which the private constructor
        // casts to FrameLayout and RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final View mboundView1;
    // dirty flags: bit 0 for the click listener, bit 2 for invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (RecyclerView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags are cleared once the views are captured. setRootTag then attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. executeBindings tests the mask 0x5, so the listener
                // is reapplied even when only this bit is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids that this layout does not declare return false and leave every field unchanged.
        if (BindingIds.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized(this) {
            // Bit 0x1 marks the click listener as changed for the next executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.onClickListener);
        super.requestRebind();
    }
    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock. A setter that runs during the pass
            // then sets bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.onClickListener;
        // For example, after setOnClickListener alone the flags are 0x1, and 0x1 & 0x5 is nonzero,
        // so the listener is applied. After invalidateAll, 0x4 & 0x5 is also nonzero.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(onClickListener);
        }
    }
}
