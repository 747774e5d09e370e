/*
 * Binds one attribute row to four bindable values: two click listeners, an AttributeItemBean and a
 * Boolean checked state. The row has a root LinearLayout, a name text view, an image view and one
 * more view found by id. Each setter stores its value, sets one bit in mDirtyFlags and schedules a
 * rebind. executeBindings later copies and clears those bits under the object lock and updates
 * only the views whose inputs changed. onFieldChange returns false, so edits made inside the item
 * object are not watched; calling a setter again is what refreshes the row.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrarix.smart.create_product.BR;
import com.ralrarix.smart.create_product.R;

public class CreateProductAddAttributeItemBindingImpl extends CreateProductAddAttributeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the hideSoftInputView view in slot 3 of the array that mapBindings fills; the
        // private constructor passes that slot to the base class as its first view.
        sViewsWithIds.put(R.id.hideSoftInputView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview nameText;

    public CreateProductAddAttributeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 slots, which the private constructor reads by index: 0
        // the root layout, 1 the image view, 2 the name text and 3 the view registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CreateProductAddAttributeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 means no observable fields are registered, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.deleteIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2];
        this.nameText.setTag(null);
        // setRootTag links the root view back to this binding object.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views show the
        // initial null values before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x11, 0x12, 0x14, 0x18),
                // so this one assignment forces all four updates; plain assignment is enough
                // because the other bits are a subset of that work.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the four handled here; a value of the wrong type for
        // a known id fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.deleteClickListener == variableId) {
            setDeleteClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.itemClickListener == variableId) {
            setItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.ralrarix.smart.create_product.data.AttributeItemBean) variable);
        }
        else if (BR.checked == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeleteClickListener(@Nullable android.view.View.OnClickListener DeleteClickListener) {
        this.deleteClickListener = DeleteClickListener;
        synchronized(this) {
            // Bit 0x1 gates only the setOnClickListener call on nameText in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding, while requestRebind only
        // schedules executeBindings, so the views change on a later pass rather than during this
        // call.
        notifyPropertyChanged(BR.deleteClickListener);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable android.view.View.OnClickListener ItemClickListener) {
        this.itemClickListener = ItemClickListener;
        synchronized(this) {
            // Bit 0x2 gates only the setOnClickListener call on deleteIcon.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.ralrarix.smart.create_product.data.AttributeItemBean Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x4 gates reading item.getName() and setting the name text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            // Bit 0x8 gates choosing and setting the image drawable.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setter called during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener deleteClickListener = this.deleteClickListener;
        android.view.View.OnClickListener itemClickListener = this.itemClickListener;
        com.ralrarix.smart.create_product.data.AttributeItemBean item = this.item;
        java.lang.Boolean checked = this.checked;
        java.lang.String itemName = null;
        android.graphics.drawable.Drawable checkedItemDeleteIcon = null;

        // Example: after setItem alone the flags are 0x4, so 0x4 & 0x14 is nonzero and the name is
        // read, while the 0x18, 0x12 and 0x11 masks all give zero and those views stay untouched.
        if ((dirtyFlags & 0x14L) != 0) {



                // A null item leaves itemName null, so setText receives null instead of the call
                // throwing.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // read safeUnbox(checked)
                boolean checkedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(checked);
            if((dirtyFlags & 0x18L) != 0) {
                if(checkedBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // checked ? create_product_select_icon : create_product_unselect_icon
                checkedItemDeleteIcon = checkedBoolean ? getDrawableFromResource(this.deleteIcon, R.drawable.create_product_select_icon) : getDrawableFromResource(this.deleteIcon, R.drawable.create_product_unselect_icon);
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            this.deleteIcon.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.deleteIcon, checkedItemDeleteIcon);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.nameText.setOnClickListener(deleteClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deleteClickListener
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): item
        flag 3 (0x8L): checked
        flag 4 (0x10L): null
        flag 5 (0x20L): checked ? create_product_select_icon : create_product_unselect_icon == false
        flag 6 (0x40L): checked ? create_product_select_icon : create_product_unselect_icon == true
    flag mapping end*/
}
