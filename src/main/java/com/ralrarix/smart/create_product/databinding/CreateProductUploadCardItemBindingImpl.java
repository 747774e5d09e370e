/*
 * Fills an upload card from an UploadImageBean. executeBindings reads the bean's progress,
 * image-set state, path, url, number tag, error and type, then loads the picture, picks the main
 * or assist label and shows or hides the empty, image, progress, error and main-badge views. The
 * bean is a plain variable with no observable fields registered, so the card refreshes only when
 * setUploadImage or invalidateAll runs again; setting the bean again after changing it is what
 * pushes those changes to the views. Setters OR bits into mDirtyFlags (0x1 listener, 0x2 bean, 0x4
 * invalidate), and executeBindings consumes them, handling the click listener on mboundView8 apart
 * from the bean.
 */
package com.ralrarix.smart.create_product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.BindingVariables;
import com.ralrarix.smart.create_product.R;

public class CreateProductUploadCardItemBindingImpl extends CreateProductUploadCardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView2;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView9;

    public CreateProductUploadCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 tagged views, at indices 0 to 9; index 5 is the image view handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }
    private CreateProductUploadCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both masks used later, 0x6 and 0x5, so every view is
                // rewritten.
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
        // Here the listener answers to BindingVariables.clickListener and the bean to
        // BindingVariables.bean; any other id returns false.
        if (BindingVariables.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.bean == variableId) {
            setUploadImage((com.ralrarix.smart.create_product.data.UploadImageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x1 feeds only the 0x5 test, so a new listener does not reload the image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }
    @Override
    public void setUploadImage(@Nullable com.ralrarix.smart.create_product.data.UploadImageBean UploadImage) {
        this.mUploadImage = UploadImage;
        synchronized(this) {
            // 0x2 feeds the 0x6 blocks, so a new or re-set bean rewrites every bean-driven view,
            // including a new image load.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no registrations, no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a setter that runs during this
            // pass schedule a fresh one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.ralrarix.smart.create_product.data.UploadImageBean uploadImage = mUploadImage;
        boolean uploadImageShowProgress = false;
        boolean uploadImageHasSetImage = false;
        boolean uploadImageHasSetImageInverse = false;
        java.lang.String uploadImagePath = null;
        java.lang.String uploadImageUploadNumberTag = null;
        boolean uploadImageErrorViewDataBindingSafeUnbox = false;
        boolean uploadImageTypeIsMain = false;
        boolean uploadImagePathNotEmpty = false;
        java.lang.String uploadImageTypeText = null;
        java.lang.String uploadImageUrl = null;
        java.lang.String imageSource = null;

        // 0x6 is bean or invalidate. With a null bean every read keeps its default: no progress,
        // no image, null path and tag, error false and type 0, which counts as main, so a card
        // with no bean shows the main label and the mboundView9 badge.
        if ((dirtyFlags & 0x6L) != 0) {
            java.lang.Boolean uploadImageError = null;
            int uploadImageType = 0;
            if (uploadImage != null) {
                // read uploadImage.showProgress
                uploadImageShowProgress = uploadImage.getShowProgress();
                // read uploadImage.hasSetImage
                uploadImageHasSetImage = uploadImage.hasSetImage();
                // read uploadImage.path
                uploadImagePath = uploadImage.getPath();
                // read uploadImage.uploadNumberTag
                uploadImageUploadNumberTag = uploadImage.getUploadNumberTag();
                // read uploadImage.error
                uploadImageError = uploadImage.getError();
                // read uploadImage.type
                uploadImageType = uploadImage.getType();
            }


            // read !uploadImage.hasSetImage
            uploadImageHasSetImageInverse = !uploadImageHasSetImage;
            // read TextUtils.isEmpty(uploadImage.path)
            boolean alibTextUtilsEmptyUploadImagePath = android.text.TextUtils.isEmpty(uploadImagePath);
            // read ViewDataBinding.safeUnbox(uploadImage.error)
            uploadImageErrorViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(uploadImageError);
            // type 0 is the main image
            uploadImageTypeIsMain = uploadImageType == 0;
            if ((dirtyFlags & 0x6L) != 0) {
                if (uploadImageTypeIsMain) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            // read !TextUtils.isEmpty(uploadImage.path)
            uploadImagePathNotEmpty = !alibTextUtilsEmptyUploadImagePath;
            // read (uploadImage.type == 0) ? @string/create_product_upload_main_image : @string/create_product_upload_assist_image
            uploadImageTypeText = uploadImageTypeIsMain ? mboundView2.getResources().getString(R.string.create_product_upload_main_image) : mboundView2.getResources().getString(R.string.create_product_upload_assist_image);
            // 0x8 (path null or empty) gates the url read; for example, an empty path with a url
            // set gives imageSource equal to the url, while a non-empty path wins and the url is
            // never read.
            if ((dirtyFlags & 0x6L) != 0) {
                if (uploadImagePathNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // the url is only read when there is no local path
        if ((dirtyFlags & 0x8L) != 0 && uploadImage != null) {
            // read uploadImage.url
            uploadImageUrl = uploadImage.getUrl();
        }

        // If the path is empty and no url is read, as with a null bean, imageSource ends null.
        if ((dirtyFlags & 0x6L) != 0) {

                // read !TextUtils.isEmpty(uploadImage.path) ? uploadImage.path : uploadImage.url
                imageSource = uploadImagePathNotEmpty ? uploadImagePath : uploadImageUrl;
        }

        // Every bean-driven view refreshes together under 0x6; the image load passes imageSource
        // along with the base_widget_ic_wait_icon drawable, and its other arguments are fixed.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide(this.imageView, imageSource, (android.graphics.Bitmap) null, (android.graphics.drawable.Drawable) null, getDrawableFromResource(this.imageView, R.drawable.base_widget_ic_wait_icon), 3, (java.lang.Integer) null, (com.bumptech.glide.request.RequestListener) null);
            // mboundView1 and mboundView4 receive opposite booleans, so the empty-state view and
            // the image view switch on hasSetImage.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView1, uploadImageHasSetImageInverse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, uploadImageTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, uploadImageUploadNumberTag);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView4, uploadImageHasSetImage);
            // The progress bar follows showProgress, mboundView7 follows the unboxed error (null
            // counts as false), and mboundView9 is shown only for type 0.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView6, uploadImageShowProgress);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView7, uploadImageErrorViewDataBindingSafeUnbox);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView9, uploadImageTypeIsMain);
        }
        // 0x5 is listener or invalidate, so swapping the bean leaves the click listener on
        // mboundView8 as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView8.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): uploadImage
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): TextUtils.isEmpty(uploadImage.path)
        flag 4 (0x10L): !TextUtils.isEmpty(uploadImage.path)
        flag 5 (0x20L): uploadImage.type != 0
        flag 6 (0x40L): uploadImage.type == 0
        flag 7 (0x80L): uploadImage.type != 0
        flag 8 (0x100L): uploadImage.type == 0
    flag mapping end*/
}
