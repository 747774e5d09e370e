/*
 * Renders one address row as a single text view, its text from the item's name and its background
 * from one of two drawables picked by the selected flag. setItem and setSelected set bits 0x1 and
 * 0x2, full invalidation sets 0x4. executeBindings refreshes text and background separately, so a
 * selection toggle does not re-read the item.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.BR;
import com.ralrarix.smart.create_product.R;

public class CreateProductForeignSelectItemBindingImpl extends CreateProductForeignSelectItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView0;

    private long mDirtyFlags = -1L;

    public CreateProductForeignSelectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One entry: the root text view is the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CreateProductForeignSelectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; updates arrive only through the two setters.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks 0x5 and 0x6, so a full rebind sets text and background.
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
        boolean variableSet = true;
        // Unknown ids return false.
        if (BR.item == variableId) {
            setItem((com.ralrarix.smart.create_product.data.AddressBean) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrarix.smart.create_product.data.AddressBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemNameJavaLangString = null;
        com.ralrarix.smart.create_product.data.AddressBean item = mItem;
        java.lang.Boolean selected = mSelected;
        android.graphics.drawable.Drawable mboundView0AndroidBackgroundSelected = null;

        // Item change or full rebind; a null item leaves the name null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.name
                    itemNameJavaLangString = item.getName();
                }
        }
        // safeUnbox maps a null Boolean to false, so selected true loads
        // create_product_address_select while false or null loads create_product_address_normal.
        if ((dirtyFlags & 0x6L) != 0) {
                // read safeUnbox(selected)
                boolean selectedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read selected ? R.drawable.create_product_address_select : R.drawable.create_product_address_normal
                mboundView0AndroidBackgroundSelected = getDrawableFromResource(mboundView0, selectedSafeUnbox ? R.drawable.create_product_address_select : R.drawable.create_product_address_normal);
        }
        // Background and text are written in separate blocks, so selecting a row does not reset
        // its text.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidBackgroundSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemNameJavaLangString);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
        flag 3 (0x8L): selected ? R.drawable.create_product_address_select : R.drawable.create_product_address_normal
        flag 4 (0x10L): selected ? R.drawable.create_product_address_select : R.drawable.create_product_address_normal
    flag mapping end*/
}
