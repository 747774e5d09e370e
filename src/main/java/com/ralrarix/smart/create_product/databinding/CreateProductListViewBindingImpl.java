/*
 * Binds one attribute row of a list to a CategoryGroupAttributeItem. setItem stores the item and
 * marks it dirty, and a later executeBindings pass copies the item's name, text and required flag
 * into the row's views. The shared state is the dirty-flag word mDirtyFlags. Setters and
 * invalidateAll write it under the instance lock, and executeBindings reads and clears it in one
 * locked step, so a change that arrives during a bind is kept for the next pass.
 */
package com.ralrarix.smart.create_product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.R;
import com.ralrarix.smart.create_product.BindingVariables;

public class CreateProductListViewBindingImpl extends CreateProductListViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the view with id line gets a fixed slot, 4, in the five-slot bindings array; the
        // other bound views are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView2;

    public CreateProductListViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: slot 0 holds the root layout, slots 1 to 3 the tagged
        // views and slot 4 the line view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CreateProductListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, now that the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the views are filled even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; bit 0x2 alone forces every expression, because
                // each block in executeBindings tests mask 0x3.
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
        // Only the item variable id is accepted; any other id returns false, which tells the
        // caller this layout lacks that variable.
        if (BindingVariables.item == variableId) {
            setItem((com.ralrarix.smart.create_product.data.CategoryGroupAttributeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrarix.smart.create_product.data.CategoryGroupAttributeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; requestRebind then schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock, then works on the copy outside it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemRequired1 = false;
        java.lang.String itemText = null;
        int itemRequired = 0;
        com.ralrarix.smart.create_product.data.CategoryGroupAttributeItem item = mItem;
        java.lang.String javaLangStringItemTextTitleTextResourcesGetString0 = null;
        java.lang.String itemName = null;

        // Runs when the item changed (0x1) or after invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.required
                    itemRequired = item.getRequired();
                    // read item.text
                    itemText = item.getText();
                }


                // read item.required == 1
                itemRequired1 = (itemRequired) == (1);
                // read the "choose" prefix + item.name
                javaLangStringItemTextTitleTextResourcesGetString0 = (titleText.getResources().getString(R.string.create_product_basic_choose)) + (itemName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView2, itemRequired1);
            // titleText gets the prefixed name as its hint and item.text as its text, while
            // valueText shows the plain name.
            this.titleText.setHint(javaLangStringItemTextTitleTextResourcesGetString0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
