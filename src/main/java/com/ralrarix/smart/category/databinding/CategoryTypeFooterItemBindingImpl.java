/*
 * Shows a category result's name in the footer row's title view. setItem stores the result, sets
 * bit 0x1 and requests a rebind. executeBindings then takes and clears the bits under the lock and
 * writes the name when the item bit or the full-refresh bit 0x2 is pending. Nothing is observed,
 * so changes made inside the same result object appear only after another setItem call.
 */
package com.ralrarix.smart.category.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.category.CategoryBindingIds;

public class CategoryTypeFooterItemBindingImpl extends CategoryTypeFooterItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final PingfangTextview titleView;

    public CategoryTypeFooterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views are mapped: the container at index 0 and titleView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CategoryTypeFooterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, because no bound value is watched for changes.
        super(bindingComponent, root, 0
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (PingfangTextview) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it lies inside mask 0x3, so it forces the name to
                // be rewritten.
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
        // Only the item id is accepted; any other id returns false, and a value of the wrong type
        // throws on the cast.
        if (CategoryBindingIds.item == variableId) {
            setItem((com.ralrarix.smart.category.data.FrontCategoryResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.ralrarix.smart.category.data.FrontCategoryResult Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(CategoryBindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so no change notification can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a setItem made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.category.data.FrontCategoryResult Item = this.mItem;
        java.lang.String ItemGetName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves ItemGetName null, so the title text is cleared.
                if (Item != null) {
                    ItemGetName = Item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ItemGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
