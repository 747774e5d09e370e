/*
 * Binds the editable attribute item's delete image to a click listener and to the hidden flag. The
 * bits in mDirtyFlags are 0x1 for the listener, 0x2 for hidden and 0x4 for invalidateAll.
 * executeBindings takes and clears the mask, reattaches the listener under 0x5 and recomputes the
 * image's visibility under 0x6. No observable fields are registered, so only the setters and
 * invalidateAll cause rebinds.
 */
package com.ralrarix.smart.create_product.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangRegularEditView;
import com.ralrarix.smart.create_product.BR;
import com.ralrarix.smart.create_product.R;

public class CreateProductAddAttributeEditItemBindingImpl extends CreateProductAddAttributeEditItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The edit field and hideSoftInputView are found by id into slots 2 and 3. Slot 0 is the
        // root and slot 1 the delete image.
        sViewsWithIds.put(R.id.editText, 2);
        sViewsWithIds.put(R.id.hideSoftInputView, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView deleteImage;

    private long mDirtyFlags = -1L;
    public CreateProductAddAttributeEditItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CreateProductAddAttributeEditItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PingfangRegularEditView) bindings[2]
            , (View) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deleteImage = (ImageView) bindings[1];
        this.deleteImage.setTag(null);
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
        // The listener is set under the variable id BR.deleteClickListener, and hidden uses
        // BR.hidden. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.deleteClickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.hidden == variableId) {
            setHidden((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding are notified under BR.deleteClickListener, the same id that
        // setVariable accepts for this listener.
        notifyPropertyChanged(BR.deleteClickListener);
        super.requestRebind();
    }
    @Override
    public void setHidden(@Nullable Boolean hidden) {
        this.hidden = hidden;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hidden);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        Boolean hidden = this.hidden;
        // This default is never applied when the 0x6 bits are clear, because the visibility update
        // below is guarded by the same mask.
        boolean deleteImageVisible = false;

        // Example: hidden null unboxes to false, so the image is visible; hidden TRUE hides it.
        if ((dirtyFlags & 0x6L) != 0) {
            // the delete image is shown unless the item is hidden
            deleteImageVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(hidden)));
        }
        // A listener change alone (0x1) leaves visibility untouched, and a hidden change alone
        // (0x2) leaves the listener as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.deleteImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.deleteImage, deleteImageVisible);
        }
    }
}
