/*
 * Shows the description of one DeclareTag in the title view of a list-item layout. Calling
 * setDeclareTag, directly or through setVariable, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets the full-rebind bit 0x2. executeBindings takes the flags under the lock and
 * clears them, then writes the tag's desc, or null when no tag is set, into titleView whenever
 * either bit is present. The layout has no observable fields, so only the setter drives updates.
 */
package com.ralrarix.smart.seller.mine.databinding;

import com.ralrarix.smart.seller.mine.BR;

public class SellerMineInfoItemBindingImpl extends SellerMineInfoItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout mboundView0;
    // bit 0x1: declareTag changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SellerMineInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Two slots are mapped: the root LinearLayout at 0 and the title view at 1. Both static
        // tables are null, so no view is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SellerMineInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the mapping left on the view; setRootTag then ties the root view to this
        // binding.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // The dirty field starts with every bit set, and invalidateAll narrows it to the
        // full-rebind bit so that the first pass sets the title even before a tag is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is inside the 0x3 mask that executeBindings checks, so a full rebind always
            // re-reads desc.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the declareTag id is accepted; any other id returns false, so the caller can see
        // that this layout does not use the variable.
        if (BR.declareTag == variableId) {
            setDeclareTag((com.ralrarix.smart.seller.mine.repository.data.DeclareTag) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDeclareTag(com.ralrarix.smart.seller.mine.repository.data.DeclareTag DeclareTag) {
        // The field is written before the lock, but the dirty bit is set under the same monitor
        // that executeBindings uses to read and clear the flags.
        this.declareTag = DeclareTag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.declareTag);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares zero local fields, so no observable change can reach this
        // method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // binding sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String declareTagDesc = null;
        com.ralrarix.smart.seller.mine.repository.data.DeclareTag declareTag = this.declareTag;

        // Example: after setDeclareTag the flags are 0x1, and 0x1 & 0x3 is non-zero, so desc is
        // read; with a null tag, desc stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (declareTag != null) {
                    // read declareTag.desc
                    declareTagDesc = declareTag.getDesc();
                }
        }
        // A null desc is passed as it is, which clears any text left from an earlier tag.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, declareTagDesc);
        }
    }
}
