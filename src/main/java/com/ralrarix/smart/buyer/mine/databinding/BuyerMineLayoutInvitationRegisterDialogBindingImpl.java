/*
 * Data binding implementation of the invitation dialog: each setter stores its value, sets a bit
 * in mDirtyFlags and requests a rebind, and executeBindings later takes and clears the flags and
 * updates only the views whose inputs changed. setVariable routes the base dialog's ids to the
 * setters; the bean fills the four texts and the two listeners go on the confirm and cancel texts.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrarix.smart.base.container.dialogfragment.DialogBean;
import com.ralrarix.smart.buyer.mine.BR;

/**
 * The invitation dialog is shown by the base's DialogShowFragment, which hands it the dialog data
 * (bean) and its enter and cancel listeners (enterClick, cancleClick): here they are the
 * dialogBean, confirmClickListener and cancelClickListener of the layout.
 */
public class BuyerMineLayoutInvitationRegisterDialogBindingImpl extends BuyerMineLayoutInvitationRegisterDialogBinding {

    /**
     * The layout has no includes and no id-only views, so both lookup tables are null.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview contentText;

    // dirty flags: 0x1 dialogBean, 0x2 confirmClickListener, 0x4 cancelClickListener, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public BuyerMineLayoutInvitationRegisterDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the count of bound views; index 0 is the root and 2 the content text, the others go
        // to the base class's views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BuyerMineLayoutInvitationRegisterDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[1]
                , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[4]
                , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.contentText = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2];
        this.contentText.setTag(null);
        this.cancelText.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x8, which every mask in executeBindings includes, so the
        // first pass writes all texts and both listeners, nulls included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes this lock, so a setter's bit cannot be lost
        // between executeBindings' read and its clear.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The names are the base's shared ones, so enterClick and cancleClick reach the confirm
        // and cancel setters; any other id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (BR.bean == variableId) {
            setDialogBean((DialogBean) variable);
        } else if (BR.enterClick == variableId) {
            setConfirmClickListener((View.OnClickListener) variable);
        } else if (BR.cancleClick == variableId) {
            setCancelClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDialogBean(@Nullable DialogBean DialogBean) {
        this.mDialogBean = DialogBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear the change under bean, the id the caller used.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    public void setConfirmClickListener(@Nullable View.OnClickListener ConfirmClickListener) {
        this.mConfirmClickListener = ConfirmClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enterClick);
        super.requestRebind();
    }

    public void setCancelClickListener(@Nullable View.OnClickListener CancelClickListener) {
        this.mCancelClickListener = CancelClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cancleClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor watches no observable fields (count 0), so no field change ever needs
        // handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogBean dialogBean = mDialogBean;
        // 0x9 is bean or full rebind: after setDialogBean alone the flags are 0x1, 0x1 & 0x9 =
        // 0x1, and only this branch runs. A null bean writes null to all four texts.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, dialogBean != null ? dialogBean.getTitle() : null);
            TextViewBindingAdapter.setText(this.contentText, dialogBean != null ? dialogBean.getContentText() : null);
            TextViewBindingAdapter.setText(this.confirmText, dialogBean != null ? dialogBean.getEnterText() : null);
            TextViewBindingAdapter.setText(this.cancelText, dialogBean != null ? dialogBean.getCancelText() : null);
        }
        // 0xa is the confirm listener bit 0x2 plus 0x8; 0xc below is the cancel bit 0x4 plus 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            this.confirmText.setOnClickListener(mConfirmClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.cancelText.setOnClickListener(mCancelClickListener);
        }
    }
}
