/*
 * Binds the add-attribute layout's back and submit labels to their click listeners. Each setter
 * ORs its own bit into mDirtyFlags (0x1 for back, 0x2 for submit) and requests a rebind, and
 * invalidateAll sets 0x4. executeBindings reads and clears the mask, then attaches a listener only
 * when that listener's bit or 0x4 is set. No observable fields are watched, so only the setters
 * and invalidateAll cause rebinds.
 */
package com.ralrarix.smart.create_product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.create_product.BR;
import com.ralrarix.smart.create_product.R;
import com.ralrarix.smart.create_product.ui.view.SaleAttributeRecyclerView;

public class CreateProductAddAttributeActivityBindingImpl extends CreateProductAddAttributeActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 of the mapBindings array hold views found only by id. Slot 0 is the root,
        // slot 1 the back label and slot 2 the submit label.
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.bottomLayout, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final PingfangRegularTextview backTextView;

    /**
     * The constructor's invalidateAll replaces this all-ones start with 0x4 before any bind runs.
     */
    private long mDirtyFlags = -1L;
    public CreateProductAddAttributeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CreateProductAddAttributeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (SaleAttributeRecyclerView) bindings[3]
            , (PingfangRegularTextview) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backTextView = (PingfangRegularTextview) bindings[1];
        this.backTextView.setTag(null);
        // The submit label arrives through the base constructor, so its tag is cleared through the
        // inherited field.
        this.submitTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids other than the two listeners report false and change nothing. A null listener is
        // stored and later attached, which removes the label's click handler.
        boolean variableSet = true;
        if (BR.backClickListener == variableId) {
            setBackClickListener((View.OnClickListener) variable);
        }
        else if (BR.submitClickListener == variableId) {
            setSubmitClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackClickListener(@Nullable View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backClickListener);
        super.requestRebind();
    }
    @Override
    public void setSubmitClickListener(@Nullable View.OnClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.submitClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock lets a setter called during this pass queue
        // another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener backClickListener = this.backClickListener;
        View.OnClickListener submitClickListener = this.submitClickListener;

        // 0x5 is the back bit plus the full-rebind bit; 0x6 below is the submit bit plus the same
        // full-rebind bit.
        if ((dirtyFlags & 0x5L) != 0) {
            this.backTextView.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.submitTextView.setOnClickListener(submitClickListener);
        }
    }
}
