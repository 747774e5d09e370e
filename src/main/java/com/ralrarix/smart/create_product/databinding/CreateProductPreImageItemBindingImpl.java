/*
 * Shows one preview image from an UploadImageBean. setUploadImage stores the bean and raises dirty
 * bit 0x1, and executeBindings then chooses the image source and passes it to loadImageWithGlide
 * on the root ImageView. A non-empty local path wins over the url, and the url is read only when
 * the path is empty. The shared mDirtyFlags word is written under the instance lock and is taken
 * and cleared at the start of each bind.
 */
package com.ralrarix.smart.create_product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.R;
import com.ralrarix.smart.create_product.BindingVariables;

public class CreateProductPreImageItemBindingImpl extends CreateProductPreImageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id needs a fixed slot, because the only bound view is the root itself.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView0;

    public CreateProductPreImageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the root ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CreateProductPreImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone forces the whole bind, since executeBindings tests mask 0x3.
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
        // The bean is registered under the item variable id, so setting item on this binding
        // reaches setUploadImage; any other id returns false.
        if (BindingVariables.item == variableId) {
            setUploadImage((com.ralrarix.smart.create_product.data.UploadImageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUploadImage(@Nullable com.ralrarix.smart.create_product.data.UploadImageBean UploadImage) {
        this.mUploadImage = UploadImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under the same item id that setVariable accepts.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.create_product.data.UploadImageBean uploadImage = mUploadImage;
        boolean uploadImagePathNotEmpty = false;
        java.lang.String uploadImageUrl = null;
        java.lang.String uploadImagePath = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (uploadImage != null) {
                    // read uploadImage.path
                    uploadImagePath = uploadImage.getPath();
                }


                // read !TextUtils.isEmpty(uploadImage.path)
                uploadImagePathNotEmpty = !android.text.TextUtils.isEmpty(uploadImagePath);
            // The path test sets a branch bit in the local copy only: 0x8 when the path is used
            // and 0x4 when the url is used. These bits are never written back to mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(uploadImagePathNotEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Example: with path "" the flags gain 0x4 and the url is read; with path "/a.jpg"
                // they gain 0x8 and the url getter is skipped.
                if ((dirtyFlags & 0x4L) != 0) {

                        if (uploadImage != null) {
                            // read uploadImage.url
                            uploadImageUrl = uploadImage.getUrl();
                        }
                }
        }

        // a non-empty local path is shown instead of the url
        if (((dirtyFlags & 0x3L) != 0) ? uploadImagePathNotEmpty : false) {
                // Reuses the url variable, so one argument feeds the loader whichever source was
                // chosen.
                uploadImageUrl = uploadImagePath;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null bean the loader receives a null source; every other optional argument is
            // null except the wait icon drawable taken from resources.
            com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide(this.mboundView0, uploadImageUrl, (android.graphics.Bitmap) null, (android.graphics.drawable.Drawable) null, getDrawableFromResource(mboundView0, R.drawable.base_widget_ic_wait_icon), (java.lang.Integer) null, (java.lang.Integer) null, (com.bumptech.glide.request.RequestListener) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uploadImage
        flag 1 (0x2L): null
        flag 2 (0x4L): !TextUtils.isEmpty(uploadImage.path) is false, uploadImage.url is used
        flag 3 (0x8L): !TextUtils.isEmpty(uploadImage.path) is true, uploadImage.path is used
    flag mapping end*/
}
