/*
 * Implements the scroll-view dialog binding with a dirty-bit mask: 0x1 for cancelClick, 0x2 for
 * bean, 0x4 for enterClick and 0x8 for a full refresh. Setters store the value, set their bit
 * under the object lock, notify observers and request a rebind. executeBindings takes and clears
 * the mask, reads the DialogBean when bit 0x2 or 0x8 is set, and pushes texts, colours,
 * backgrounds and visibility into the views. It then reattaches each listener whose own bit or 0x8
 * is set. The constructor maps six views, clears their tags and calls invalidateAll, so the first
 * pass binds everything.
 */
package com.ralrarix.smart.base.container.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.base.container.BR;

public class BaseContainerLayoutScroviewDialogBindingImpl extends BaseContainerLayoutScroviewDialogBinding  {

    /**
     * With no included layouts and no extra views to collect by ID, mapBindings collects only the
     * six indexed views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Slots are 0 for the root ConstraintLayout, 1 for the title, 2 for the scroll view, 3 for the
     * content text, 4 for cancel and 5 for the ok button; the private constructor casts each slot
     * to its view type.
     */
    public BaseContainerLayoutScroviewDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BaseContainerLayoutScroviewDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4]
            , (android.widget.ScrollView) bindings[2]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[5]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[1]
            );
        // Clears the markers mapBindings used to locate each view.
        this.cancel.setTag(null);
        this.contentScrollview.setTag(null);
        this.contentText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okLayout.setTag(null);
        this.title.setTag(null);
        // Attaches this binding to the root view; invalidateAll then requests the first full bind
        // once every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x8, which appears in all three test masks (0xa, 0x9 and 0xc), so
     * one pass rebinds every view and listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Unknown ids return false and change nothing; a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.cancelClick == variableId) {
            setCancelClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.ralrarix.smart.base.container.dialogfragment.DialogBean) variable);
        }
        else if (BR.enterClick == variableId) {
            setEnterClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All three setters follow the same steps: store the value, set the bit under the lock, notify
     * the property, then request a rebind. Bits from several calls in a row accumulate until the
     * next pass clears them.
     */
    @Override
    public void setCancelClick(@Nullable android.view.View.OnClickListener CancelClick) {
        this.mCancelClick = CancelClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cancelClick);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.ralrarix.smart.base.container.dialogfragment.DialogBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }
    @Override
    public void setEnterClick(@Nullable android.view.View.OnClickListener EnterClick) {
        this.mEnterClick = EnterClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.enterClick);
        super.requestRebind();
    }

    /**
     * The local field count is 0, so no fields are observed and this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is snapshotted and reset under the lock, so a set made during this pass is kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener cancelClick = mCancelClick;
        com.ralrarix.smart.base.container.dialogfragment.DialogBean bean = mBean;
        android.view.View.OnClickListener enterClick = mEnterClick;
        java.lang.String beanCancelText = null;
        android.graphics.drawable.Drawable beanEnterBtnBackground = null;
        java.lang.String beanEnterText = null;
        java.lang.String beanTitle = null;
        java.lang.String beanContentText = null;
        int beanCancelTextColor = 0;
        int beanContentTextColor = 0;
        boolean beanCanDismiss = false;
        android.graphics.drawable.Drawable beanCancelBtnBackground = null;
        int beanEnterTextColor = 0;
        boolean beanContentTextJavaLangObjectNull = false;

        // 0xa is the bean bit plus the full-refresh bit. Example: setCancelClick alone leaves 0x1,
        // which fails 0xa and 0xc and passes only 0x9, so only the cancel listener is reset.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null bean leaves every local at its default: null texts and drawables, colours
                // 0 and canDismiss false. As a result, cancel and the scroll view both receive
                // false from bindVisible.
                if (bean != null) {
                    // read bean.cancelText
                    beanCancelText = bean.getCancelText();
                    // read bean.enterBtnBackground
                    beanEnterBtnBackground = bean.getEnterBtnBackground();
                    // read bean.enterText
                    beanEnterText = bean.getEnterText();
                    // read bean.title
                    beanTitle = bean.getTitle();
                    // read bean.contentText
                    beanContentText = bean.getContentText();
                    // read bean.cancelTextColor
                    beanCancelTextColor = bean.getCancelTextColor();
                    // read bean.contentTextColor
                    beanContentTextColor = bean.getContentTextColor();
                    // read bean.cancelBtnBackground
                    beanCancelBtnBackground = bean.getCancelBtnBackground();
                    // read bean.enterTextColor
                    beanEnterTextColor = bean.getEnterTextColor();
                    // read bean.canDismiss
                    beanCanDismiss = bean.getCanDismiss();
                }

            // read !TextUtils.isEmpty(bean.contentText)
            beanContentTextJavaLangObjectNull = !android.text.TextUtils.isEmpty(beanContentText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Cancel's visibility follows canDismiss, and the scroll view's follows non-empty
            // content, with null and "" both counted as empty by TextUtils.isEmpty.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.cancel, beanCanDismiss);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cancel, beanCancelBtnBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancel, beanCancelText);
            this.cancel.setTextColor(beanCancelTextColor);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.contentScrollview, beanContentTextJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, beanContentText);
            this.contentText.setTextColor(beanContentTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.okLayout, beanEnterBtnBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.okLayout, beanEnterText);
            this.okLayout.setTextColor(beanEnterTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, beanTitle);
        }
        // A listener is rebound only when its own bit or 0x8 is set: 0x9 for the cancel button and
        // 0xc for the ok button.
        if ((dirtyFlags & 0x9L) != 0) {

            this.cancel.setOnClickListener(cancelClick);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.okLayout.setOnClickListener(enterClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
