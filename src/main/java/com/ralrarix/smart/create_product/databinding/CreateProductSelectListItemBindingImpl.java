/*
 * Binds a selection-list row with two dirty bits: 0x1 for the item and 0x2 for the selected flag.
 * Each setter stores its value, raises its bit, notifies observers and requests a rebind.
 * executeBindings copies and clears the bits under the lock, then applies only the changed parts.
 * The item's name goes into nameText, and the selected flag drives both the icon through
 * BindingAdapters.bindVisible and the text's selected state.
 */
package com.ralrarix.smart.create_product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.BR;
import com.ralrarix.smart.create_product.R;

/**
 * Binds the variables of create_product_select_list_item to its views (written in the form of the generated bindings).
 */
public class CreateProductSelectListItemBindingImpl extends CreateProductSelectListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Both bits start set, so the first pass writes the text and the selection state even when
     * both variables are null.
     */
    private long mDirtyFlags = -1L;

    public CreateProductSelectListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the LinearLayout root at 0, nameText at 1 and selectIcon at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CreateProductSelectListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag by which mapBindings found the view.
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.selectIcon.setTag(null);
        // Stores this binding on the root so it can be looked up from the row view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has consumed every raised bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Handles BR.item and BR.selected and returns false for other ids. A value of the wrong type
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((com.ralrarix.smart.create_product.data.ListSelectBean) variable);
            return true;
        }
        else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.ralrarix.smart.create_product.data.ListSelectBean item) {
        this.mItem = item;
        // Raising the bit under the lock keeps a concurrent pass from losing this change.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            // A separate bit lets a selection change rebind the icon and text state without
            // rewriting the name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    /**
     * The constructor registers no local fields, so there is nothing observed to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and zeroed together, so later sets start a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.create_product.data.ListSelectBean item = mItem;
        java.lang.Boolean selected = mSelected;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null item passes null text instead of calling getName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, item != null ? item.getName() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // safeUnbox turns a null Boolean into false, so a null flag is treated as not selected
            // for both the icon and the text.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.selectIcon, ViewDataBinding.safeUnbox(selected));
            this.nameText.setSelected(ViewDataBinding.safeUnbox(selected));
        }
    }
}
