/*
 * Share-dialog binding that records changed variables as bits in dirtyFlags and, when bindings
 * run, updates only the views those bits affect. Each setter stores its value, sets its bit,
 * notifies property observers and requests a rebind. executeBindings takes a copy of the mask,
 * clears it under the lock, and tests each view's bit together with the invalidate-all bit 0x100.
 * The constructor maps the inflated views by index, clears their tags and invalidates everything,
 * so the first pass binds every value.
 */
package com.ralrarix.smart.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.share.BR;
import com.ralrarix.smart.share.R;
import com.ralrarix.smart.share.viewmodel.UserShareViewModel;

public class BusinessShareDialogBindingImpl extends BusinessShareDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x100.
     */
    private long dirtyFlags = -1;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Views that have ids but no expressions get slots 5–8 in the bindings array; slots 1–4
        // hold the views that carry bindings, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_bottom, 5);
        sViewsWithIds.put(R.id.tv_share_to, 6);
        sViewsWithIds.put(R.id.iv_share_wx_friends, 7);
        sViewsWithIds.put(R.id.iv_share_wx_moments, 8);
    }


    public BusinessShareDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the total number of slots: root, four bound views and four id-only views, matching
        // the constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BusinessShareDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[4]
                , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[6]
        );
        // Clears the tags used to find the bound views, so these views end up untagged.
        this.previewImage.setTag(null);
        this.wxFriendsLayout.setTag(null);
        this.wxMomentsLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cancelText.setTag(null);
        // Links the root view to this binding before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit; since every mask tested in executeBindings
            // includes 0x100, the next pass refreshes all views.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the mask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not accepted.
        boolean variableSet = true;
        if (BR.wxFriends == variableId) {
            setWxFriends((java.lang.Boolean) variable);
        }
        else if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (BR.vm == variableId) {
            setViewModel((com.ralrarix.smart.share.viewmodel.UserShareViewModel) variable);
        }
        else if (BR.preView == variableId) {
            setPreView((java.lang.Boolean) variable);
        }
        else if (BR.cancelClick == variableId) {
            setCancelClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.wxMoments == variableId) {
            setWxMoments((java.lang.Boolean) variable);
        }
        else if (BR.shareFriendsClick == variableId) {
            setShareFriendsClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.shareMomentsClick == variableId) {
            setShareMomentsClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWxFriends(@Nullable java.lang.Boolean WxFriends) {
        this.mWxFriends = WxFriends;
        synchronized (this) {
            // Each variable owns one bit (wxFriends 0x1, imageUrl 0x2, preView 0x8, cancelClick
            // 0x10, wxMoments 0x20, shareFriendsClick 0x40, shareMomentsClick 0x80); the mask
            // tests in executeBindings depend on these values.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.wxFriends);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }


    /**
     * Stores the view model only: no bit is set, no rebind is requested, and executeBindings reads
     * no view model state, so changing it updates no view.
     */
    public void setViewModel(@Nullable UserShareViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }

    @Override
    public void setPreView(@Nullable java.lang.Boolean PreView) {
        this.mPreView = PreView;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.preView);
        super.requestRebind();
    }

    @Override
    public void setCancelClick(@Nullable android.view.View.OnClickListener cancelClick) {
        this.mCancelClickListener = cancelClick;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.cancelClick);
        super.requestRebind();
    }

    @Override
    public void setWxMoments(@Nullable java.lang.Boolean WxMoments) {
        this.mWxMoments = WxMoments;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.wxMoments);
        super.requestRebind();
    }

    @Override
    public void setShareFriendsClick(@Nullable android.view.View.OnClickListener shareFriendsClick) {
        this.mShareFriendsClickListener = shareFriendsClick;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.shareFriendsClick);
        super.requestRebind();
    }

    @Override
    public void setShareMomentsClick(@Nullable android.view.View.OnClickListener shareMomentsClick) {
        this.mShareMomentsClickListener = shareMomentsClick;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.shareMomentsClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the mask inside the lock means a setter running during this pass
        // sets bits for the next pass rather than losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read after the lock is released, so a value can be newer than the copied
        // mask; its own bit then triggers another pass.
        java.lang.Boolean wxFriends = mWxFriends;
        java.lang.String imageUrl = mImageUrl;
        java.lang.Boolean preView = mPreView;
        android.view.View.OnClickListener cancelClick = mCancelClickListener;
        java.lang.Boolean wxMoments = mWxMoments;
        android.view.View.OnClickListener shareFriendsClick = mShareFriendsClickListener;
        android.view.View.OnClickListener shareMomentsClick = mShareMomentsClickListener;

        boolean wxFriendsVisible = false;
        boolean preViewVisible = false;
        boolean wxMomentsVisible = false;

        if ((dirtyFlags & 0x101L) != 0) {
                // safeUnbox maps null to false; for example setWxFriends(null) sets bit 0x1, 0x101
                // matches it, and the friends layout is hidden.
                wxFriendsVisible = ViewDataBinding.safeUnbox(wxFriends);
        }
        if ((dirtyFlags & 0x108L) != 0) {
                preViewVisible = ViewDataBinding.safeUnbox(preView);
        }
        if ((dirtyFlags & 0x120L) != 0) {
                wxMomentsVisible = ViewDataBinding.safeUnbox(wxMoments);
        }
        // Same 0x108 mask as the unboxing above, so preViewVisible is never used with its false
        // default when it should be fresh.
        if ((dirtyFlags & 0x108L) != 0) {
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.previewImage, preViewVisible);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // Example: after only setImageUrl, the mask is 0x2; 0x102 matches and the image
            // reloads, while the visibility masks 0x101, 0x108 and 0x120 and the listener masks
            // all miss, so no other view is touched.
            com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide(this.previewImage, imageUrl, null, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.previewImage.getContext(), R.drawable.business_share_ic_wait), 4, 24, null);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.wxFriendsLayout, wxFriendsVisible);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // A null listener clears the click handler on the friends layout.
            this.wxFriendsLayout.setOnClickListener(shareFriendsClick);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.wxMomentsLayout, wxMomentsVisible);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.wxMomentsLayout.setOnClickListener(shareMomentsClick);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // Cancel shares no bit with the other views, so changing its listener rebinds only
            // this view.
            this.cancelText.setOnClickListener(cancelClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): wxFriends
        flag 1 (0x2L): imageUrl
        flag 2 (0x4L): vm
        flag 3 (0x8L): preView
        flag 4 (0x10L): cancelClick
        flag 5 (0x20L): wxMoments
        flag 6 (0x40L): shareFriendsClick
        flag 7 (0x80L): shareMomentsClick
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
