/*
 * Fills the dialog layout from a DialogBean and wires the left and right buttons to their
 * listeners. Each setter marks one bit in mDirtyFlags and requests a rebind; executeBindings takes
 * and clears the bits and updates only the views that depend on them. The title and content texts
 * are re-read on a new DialogBean or a full invalidation, and the content view's visibility
 * depends on whether the content text is empty.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.container.dialogfragment.DialogBean;
import com.ralrarix.smart.buyer.setting.BindingVariables;

public class BuyerSettingEntertitleBindingImpl extends BuyerSettingEntertitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no included layouts, and every captured view has a binding
        // expression.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BuyerSettingEntertitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root, 1 the title, 2 the content, 3 the right button and 4 the left
        // button, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BuyerSettingEntertitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, so a change inside a DialogBean that is already set reaches the
        // views only when setDialogBean or invalidateAll runs again.
        super(bindingComponent, root, 0
            , (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[4]
            , (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[3]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[2]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[1]
            );
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.contentView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit, included in every mask executeBindings checks
                // (0xa, 0xc and 0x9).
                mDirtyFlags = 0x8L;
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
        // Returns false for ids this layout does not have; a value of the wrong type fails at the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (BindingVariables.rightClickListener == variableId) {
            setRightClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.dialogBean == variableId) {
            setDialogBean((DialogBean) variable);
        }
        else if (BindingVariables.leftClickListener == variableId) {
            setLeftClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRightClickListener(@Nullable android.view.View.OnClickListener RightClickListener) {
        // Bit 0x1; executeBindings sets this listener on rightButton.
        this.mRightClickListener = RightClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.rightClickListener);
        super.requestRebind();
    }
    public void setDialogBean(@Nullable DialogBean DialogBean) {
        // Bit 0x2; executeBindings re-reads the title and content from this bean.
        this.mDialogBean = DialogBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.dialogBean);
        super.requestRebind();
    }
    public void setLeftClickListener(@Nullable android.view.View.OnClickListener LeftClickListener) {
        // Bit 0x4; executeBindings sets this listener on leftButton.
        this.mLeftClickListener = LeftClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.leftClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so setters called during this pass mark bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener rightClickListener = mRightClickListener;
        java.lang.String dialogBeanContentText = null;
        java.lang.String dialogBeanTitle = null;
        DialogBean dialogBean = mDialogBean;
        boolean dialogBeanContnetViewNotEmpty = false;
        android.view.View.OnClickListener leftClickListener = mLeftClickListener;

        // 0xa is DialogBean 0x2 or invalidation 0x8; a null bean leaves both texts null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (dialogBean != null) {
                    // read dialogBean.contentText
                    dialogBeanContentText = dialogBean.getContentText();
                    // read dialogBean.title
                    dialogBeanTitle = dialogBean.getTitle();
                }


                // read android.text.TextUtils.isEmpty(dialogBean.contentText)
                dialogBeanContnetViewNotEmpty = !android.text.TextUtils.isEmpty(dialogBeanContentText);
        }
        // 0xc is the left-listener bit 0x4 or invalidation; 0x9 below is the right-listener bit
        // 0x1 or invalidation.
        if ((dirtyFlags & 0xcL) != 0) {

            this.leftButton.setOnClickListener(leftClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.rightButton.setOnClickListener(rightClickListener);
        }
        // TextUtils.isEmpty is true for null or a zero-length string, so a null bean or empty
        // content passes false to bindVisible for contentView.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, dialogBeanContentText);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.contentView, dialogBeanContnetViewNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dialogBeanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
