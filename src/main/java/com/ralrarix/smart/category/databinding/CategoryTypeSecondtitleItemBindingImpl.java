/*
 * Puts a category result's father name into a bold title view inside a ConstraintLayout row.
 * setItem keeps the result, raises bit 0x1 and requests a rebind; invalidateAll raises the
 * full-refresh bit 0x2 instead. executeBindings swaps the bits out under the lock and rewrites the
 * text whenever either bit is set. No bound value is observed, so edits inside the same result
 * need a fresh setItem to show.
 */
package com.ralrarix.smart.category.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangBoldTextview;
import com.ralrarix.smart.category.CategoryBindingIds;

public class CategoryTypeSecondtitleItemBindingImpl extends CategoryTypeSecondtitleItemBinding {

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
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final PingfangBoldTextview titleView;

    public CategoryTypeSecondtitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 2 views: the container at index 0 and the bold titleView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CategoryTypeSecondtitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed-field slots are reserved, since nothing here is watched.
        super(bindingComponent, root, 0
        );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (PingfangBoldTextview) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Running invalidateAll last makes the first pass bind the text even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside mask 0x3, so a full refresh always rewrites the father name.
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
        // Any id other than item returns false; a value of another type throws on the cast.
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
        // No field is registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits together under the lock means a setItem during the pass
            // sets bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.category.data.FrontCategoryResult Item = this.mItem;
        java.lang.String ItemGetFatherName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves ItemGetFatherName null, which clears the title.
                if (Item != null) {
                    ItemGetFatherName = Item.getFatherName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ItemGetFatherName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
