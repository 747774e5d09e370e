/*
 * Binds one third-level category row: the result's name goes to the title view, its icon string is
 * loaded into the icon view, and a click on the container passes the result to a one-argument
 * callback. setItem (bit 0x1) and setClickHandler (bit 0x2) store their value, set a bit and
 * request a rebind. executeBindings updates name and icon for 0x1 or the full-refresh bit 0x4, and
 * attaches the listener only on 0x4. Clicks run through CategoryItemClickListener into
 * _internalCallbackOnClick, which reads the fields at click time.
 */
package com.ralrarix.smart.category.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.category.CategoryBindingIds;
import com.ralrarix.smart.category.generated.callback.CategoryItemClickListener;

public class CategoryTypeThirdtitleItemBindingImpl extends CategoryTypeThirdtitleItemBinding implements CategoryItemClickListener.ClickCallback {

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
    private final PingfangTextview titleView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public CategoryTypeThirdtitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the container at index 0, the icon at 1 and titleView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoryTypeThirdtitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon is handed to the base constructor, which keeps it in the public icon field; the
        // other two views stay private here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
        );
        this.icon.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (PingfangTextview) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new CategoryItemClickListener(this, 1);
        // invalidateAll comes after the listener is built so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside mask 0x5 and is also the only bit that attaches the click
                // listener.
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
        // Unknown ids return false; a value of the wrong type throws ClassCastException on the
        // cast.
        if (CategoryBindingIds.item == variableId) {
            setItem((com.ralrarix.smart.category.data.FrontCategoryResult) variable);
        }
        else if (CategoryBindingIds.clickHandler == variableId) {
            setClickHandler((kotlin.jvm.functions.Function1) variable);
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
    public void setClickHandler(@Nullable kotlin.jvm.functions.Function1 clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x2 appears in no mask in executeBindings, so a new callback changes no view;
            // the click reads mClickHandler when it happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(CategoryBindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set by a setter during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.category.data.FrontCategoryResult Item = this.mItem;
        java.lang.String ItemGetName = null;
        kotlin.jvm.functions.Function1 clickHandler = this.mClickHandler;
        java.lang.String ItemGetIcon = null;

        // Mask 0x5 covers the item and the full refresh; a null item leaves both name and icon
        // null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (Item != null) {
                    ItemGetName = Item.getName();
                    ItemGetIcon = Item.getIcon();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The icon string goes to DataBindingAttr.loadImageWithGlide with no bitmap, drawables
            // or request listener; the fixed numbers 2 and 20 are passed unchanged on every bind.
            DataBindingAttr.loadImageWithGlide(this.icon, ItemGetIcon, (android.graphics.Bitmap) null, (Drawable) null, (Drawable) null, 2, 20, (com.bumptech.glide.request.RequestListener) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ItemGetName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener goes on the whole container, so a tap on the icon or title also reaches
            // the callback.
            this.container.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Item and callback are read when the click happens, so values set but not yet rebound
        // already apply.
        com.ralrarix.smart.category.data.FrontCategoryResult Item = this.mItem;
        boolean javaLangObjectNull = false;
        kotlin.jvm.functions.Function1 clickHandler = this.mClickHandler;



        // Without a callback the click does nothing.
        javaLangObjectNull = (clickHandler) != (null);
        if (javaLangObjectNull) {



            // The callback receives the current item, which may be null.
            clickHandler.invoke(Item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
