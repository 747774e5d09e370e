/*
 * Implements the default dialog binding by recording which of its four variables changed in a bit
 * mask and pushing only the affected values into the views. Each setter stores its value, sets one
 * bit in mDirtyFlags under the object lock, notifies observers of the property and requests a
 * rebind. executeBindings later takes and clears the mask. It reads every DialogBean property when
 * the bean bit or the full-refresh bit is set, and reapplies a click listener only when that
 * listener's own bit or the full-refresh bit is set. The constructor locates the views, clears
 * their tags and calls invalidateAll, so the first pass binds everything.
 */
package com.ralrarix.smart.base.container.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.base.container.BR;

public class BaseContainerLayoutDefaultDialogBindingImpl extends BaseContainerLayoutDefaultDialogBinding  {

    /**
     * Null tables tell mapBindings that there are no included layouts and no extra views to
     * collect by ID, so only the seven indexed views end up in the bindings array.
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
    @NonNull
    private final android.widget.ImageView mboundView1;

    /**
     * mapBindings walks root and fills a seven-slot array. Slot 0 is the root ConstraintLayout,
     * slot 1 is the ImageView that receives closeClick and is kept private, and slots 2 to 6 are
     * the views handed to the superclass.
     */
    public BaseContainerLayoutDefaultDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BaseContainerLayoutDefaultDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[6]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[5]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to locate each view.
        this.buyerSettingPingfangbutton.setTag(null);
        this.cancel.setTag(null);
        this.contentText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        this.titleIcon.setTag(null);
        // Stores this binding on the root view so it can be found from the view later, for example
        // by DataBindingUtil.getBinding.
        setRootTag(root);
        // Must come after every view field is assigned, because the bind it requests writes into
        // those fields.
        invalidateAll();
    }

    /**
     * Replaces the mask with exactly 0x10 rather than OR-ing it in. 0x10 is part of every mask
     * executeBindings tests (0x18, 0x12, 0x14 and 0x11), so this one bit refreshes all views and
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from any setter call or invalidateAll until executeBindings clears the mask.
     */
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
     * Routes a variable by its BR id to the typed setter. A value of the wrong type fails the cast
     * with ClassCastException, and an unknown id returns false without touching any state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.closeClick == variableId) {
            setCloseClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.enterClick == variableId) {
            setEnterClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.cancleClick == variableId) {
            setCancleClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.ralrarix.smart.base.container.dialogfragment.DialogBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCloseClick(@Nullable android.view.View.OnClickListener CloseClick) {
        this.mCloseClick = CloseClick;
        synchronized(this) {
            // Bit 0x1 marks closeClick; the other setters use 0x2 for enterClick, 0x4 for
            // cancleClick and 0x8 for bean. Together with 0x10 these are the bits executeBindings
            // tests.
            mDirtyFlags |= 0x1L;
        }
        // Observers of closeClick are notified at once, but the views are only updated when the
        // requested rebind runs.
        notifyPropertyChanged(BR.closeClick);
        super.requestRebind();
    }
    @Override
    public void setEnterClick(@Nullable android.view.View.OnClickListener EnterClick) {
        this.mEnterClick = EnterClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enterClick);
        super.requestRebind();
    }
    @Override
    public void setCancleClick(@Nullable android.view.View.OnClickListener CancleClick) {
        this.mCancleClick = CancleClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cancleClick);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.ralrarix.smart.base.container.dialogfragment.DialogBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, because the constructor passes a local field count of 0,
     * so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock so that a setter called while this pass
        // runs sets a fresh bit and is bound on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener closeClick = mCloseClick;
        android.view.View.OnClickListener enterClick = mEnterClick;
        android.view.View.OnClickListener cancleClick = mCancleClick;
        com.ralrarix.smart.base.container.dialogfragment.DialogBean bean = mBean;
        java.lang.String beanCancelText = null;
        android.graphics.drawable.Drawable beanEnterBtnBackground = null;
        java.lang.String beanEnterText = null;
        int beanEnterTextColor = 0;
        boolean beanShowClose = false;
        java.lang.String beanContentText = null;
        boolean beanContentTextJavaLangObjectNull = false;
        int beanShowCloseViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable beanCancelBtnBackground = null;
        android.graphics.drawable.Drawable beanTitleDrawable = null;
        java.lang.String beanTitle = null;
        int beanCancelTextColor = 0;
        boolean beanTitleStringIsEmpty = false;
        boolean beanContentTextIsEmpty = false;
        boolean covertToTitle = false;

        // 0x18 is the bean bit plus the full-refresh bit. Example: after setEnterClick alone the
        // mask is 0x2, so this block and the view updates below are skipped, and only the
        // enter-listener test (0x12) passes.
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null bean every local keeps its default: null texts and drawables and
                // colours 0. showClose is false, so the close view gets GONE, and all three
                // bindVisible calls receive false.
                if (bean != null) {
                    // read bean.cancelText
                    beanCancelText = bean.getCancelText();
                    // read bean.enterBtnBackground
                    beanEnterBtnBackground = bean.getEnterBtnBackground();
                    // read bean.enterText
                    beanEnterText = bean.getEnterText();
                    // read bean.enterTextColor
                    beanEnterTextColor = bean.getEnterTextColor();
                    // read bean.showClose
                    beanShowClose = bean.getShowClose();
                    // read bean.title
                    beanTitle = bean.getTitle();
                    // read bean.contentText
                    beanContentText = bean.getContentText();
                    // read bean.titleDrawable
                    beanTitleDrawable = bean.getTitleDrawable();
                    // read bean.cancelTextColor
                    beanCancelTextColor = bean.getCancelTextColor();
                    // read bean.cancelBtnBackground
                    beanCancelBtnBackground = bean.getCancelBtnBackground();
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(beanShowClose) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read bean.showClose ? View.VISIBLE : View.GONE
            beanShowCloseViewVISIBLEViewGONE = ((beanShowClose) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // read TextUtils.isEmpty(bean.title)
            beanTitleStringIsEmpty = android.text.TextUtils.isEmpty(beanTitle);
            // read TextUtils.isEmpty(bean.contentText)
            beanContentTextIsEmpty = android.text.TextUtils.isEmpty(beanContentText);
            // read bean.titleDrawable != null
            covertToTitle = (beanTitleDrawable) != (null);


            // read !TextUtils.isEmpty(bean.contentText)
            beanContentTextJavaLangObjectNull = !beanContentTextIsEmpty;
        }
        // Text colours are applied even when the bean supplies 0, and an int colour of 0 is fully
        // transparent, so a bean that leaves them at 0 gets invisible button text.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buyerSettingPingfangbutton, beanEnterBtnBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyerSettingPingfangbutton, beanEnterText);
            this.buyerSettingPingfangbutton.setTextColor(beanEnterTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cancel, beanCancelBtnBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancel, beanCancelText);
            this.cancel.setTextColor(beanCancelTextColor);
            // Content and title visibility follow TextUtils.isEmpty, which treats null and ""
            // alike. The title icon depends only on titleDrawable being non-null.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.contentText, beanContentTextJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, beanContentText);
            // The close ImageView uses plain setVisibility with VISIBLE or GONE, so when it is
            // hidden it takes no layout space.
            this.mboundView1.setVisibility(beanShowCloseViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, beanTitle);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.title, !beanTitleStringIsEmpty);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.titleIcon, covertToTitle);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.titleIcon, beanTitleDrawable);
        }
        // Each listener is reapplied when its own bit or 0x10 is set: 0x12 for enterClick on the
        // enter button, 0x14 for cancleClick on cancel, and 0x11 for closeClick on the close
        // image.
        if ((dirtyFlags & 0x12L) != 0) {

            this.buyerSettingPingfangbutton.setOnClickListener(enterClick);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.cancel.setOnClickListener(cancleClick);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView1.setOnClickListener(closeClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
