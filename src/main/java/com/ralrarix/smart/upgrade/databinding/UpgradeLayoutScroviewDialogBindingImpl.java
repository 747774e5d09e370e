/*
 * Binds the upgrade scroll view dialog. Setters store listeners and a DialogBean, set a dirty bit
 * and request a rebind, and executeBindings later copies those values onto the mapped views.
 * mDirtyFlags is shared between the setters and executeBindings under the object's lock: bit 0x1
 * is cancelClick, 0x2 is closeClick, 0x10 is bean and 0x40 forces a full refresh. setErrorPage,
 * setIsBuyer and setOnRootViewClcickListener only store their values, so they change no view. The
 * constructor ends with invalidateAll so that the first pass writes every view.
 */
package com.ralrarix.smart.upgrade.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.container.dialogfragment.DialogBean;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.upgrade.BR;
import com.ralrarix.smart.upgrade.download.FpBar;

public class UpgradeLayoutScroviewDialogBindingImpl extends UpgradeLayoutScroviewDialogBinding  {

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
    private final ConstraintLayout rootLayout;

    public UpgradeLayoutScroviewDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root layout, and 1 to 5 are the title, scroll view, content
        // text, download progress and close button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UpgradeLayoutScroviewDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ScrollView) bindings[2]
            , (PingfangRegularTextview) bindings[3]
            , (FpBar) bindings[4]
            , (PingfangMediumTextview) bindings[1]
            );
        // Tags used to locate these views are cleared once the views are captured.
        this.closeButton.setTag(null);
        this.scrollView.setTag(null);
        this.contentText.setTag(null);
        this.downloadProgress.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings, so this bit alone makes
                // the next pass refresh all views.
                mDirtyFlags = 0x40L;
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
            // Each BR id is compared in turn; an id matching none of the six leaves variableSet
            // false, telling the caller the variable was not consumed.
            if (BR.bean == variableId) {
                setBean((DialogBean) variable);
            }
            else if (BR.onRootViewClcickListener == variableId) {
                setOnRootViewClcickListener((View.OnClickListener) variable);
            }
            else if (BR.cancelClick == variableId) {
                setCancelClick((View.OnClickListener) variable);
            }
            else if (BR.closeClick == variableId) {
                setCloseClick((View.OnClickListener) variable);
            }
            else if (BR.errorPage == variableId) {
                setErrorPage((Boolean) variable);
            }
            else if (BR.isBuyer == variableId) {
                setIsBuyer((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x1 selects the closeButton listener step (mask 0x41) on the next pass, in addition to
     * any bits already dirty.
     */
    public void setCancelClick(@Nullable View.OnClickListener cancelClick) {
        this.mCancelClick = cancelClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cancelClick);
        super.requestRebind();
    }

    @Override
    public void setCloseClick(@Nullable View.OnClickListener closeClick) {
        this.mCloseClick = closeClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.closeClick);
        super.requestRebind();
    }

    /**
     * Only stores the value; no dirty bit, notification or rebind follows.
     */
    public void setErrorPage(@Nullable Boolean errorPage) {
        this.mErrorPage = errorPage;
    }

    @Override
    public void setIsBuyer(@Nullable Boolean isBuyer) {
        this.mIsBuyer = isBuyer;
    }

    /**
     * Bit 0x10 selects the text, color and visibility steps guarded by mask 0x50.
     */
    public void setBean(@Nullable DialogBean bean) {
        this.mBean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    public void setOnRootViewClcickListener(@Nullable View.OnClickListener onRootViewClcickListener) {
        this.mOnRootViewClcickListener = onRootViewClcickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one locked step, so a setter that runs during this pass
        // sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener cancelClick = mCancelClick;
        View.OnClickListener closeClick = mCloseClick;
        DialogBean bean = mBean;

        String beanTitle = null;
        String beanContentText = null;
        String trimmedContentText = null;
        int beanContentTextColor = 0;
        boolean beanCanDismiss = false;
        boolean hasContentText = false;

        // Mask 0x50 is bean (0x10) or full refresh (0x40). For example, after only setBean the
        // flags are 0x10: 0x10 & 0x50 is nonzero, so the bean values are read, while 0x10 & 0x41
        // and 0x10 & 0x42 are 0, so both listener steps are skipped.
        if ((dirtyFlags & 0x50L) != 0) {
                // With a null bean the defaults stay: a null title and text, color 0 and
                // canDismiss false.
                if (bean != null) {
                    // read bean.title
                    beanTitle = bean.getTitle();
                    // read bean.contentText
                    beanContentText = bean.getContentText();
                    // read bean.contentTextColor
                    beanContentTextColor = bean.getContentTextColor();
                    // read bean.canDismiss
                    beanCanDismiss = bean.getCanDismiss();
                }

                // read !(TextUtils.isEmpty(bean.contentText))
                hasContentText = !TextUtils.isEmpty(beanContentText);
                // The displayed text is trimmed, but hasContentText tests the untrimmed text, so
                // whitespace-only text still counts as present.
                if (beanContentText != null) {
                    trimmedContentText = beanContentText.trim();
                }
        }
        if ((dirtyFlags & 0x50L) != 0) {
                    BindingAdapters.bindVisible(this.closeButton, beanCanDismiss);
                    BindingAdapters.bindVisible(this.scrollView, hasContentText);
                    TextViewBindingAdapter.setText(this.contentText, trimmedContentText);
                    // Written on every pass through this step, so a null bean sets color 0.
                    this.contentText.setTextColor(beanContentTextColor);
                    TextViewBindingAdapter.setText(this.titleText, beanTitle);
        }
        // Mask 0x41 is cancelClick or full refresh; the cancelClick listener is attached to
        // closeButton.
        if ((dirtyFlags & 0x41L) != 0) {
                    this.closeButton.setOnClickListener(cancelClick);
        }
        // Mask 0x42 is closeClick or full refresh; the closeClick listener is attached to
        // downloadProgress.
        if ((dirtyFlags & 0x42L) != 0) {
                    this.downloadProgress.setOnClickListener(closeClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cancelClick
        flag 1 (0x2L): closeClick
        flag 4 (0x10L): bean
        flag 6 (0x40L): null
    flag mapping end*/
}
