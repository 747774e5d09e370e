/*
 * Pushes a DialogBean and two click listeners into the dialog views. Each setter stores its value,
 * sets its own dirty bit (enterClick 0x1, cancleClick 0x2, bean 0x4) and schedules a rebind, while
 * invalidateAll sets 0x8. executeBindings clears the bits under the lock and refreshes only the
 * groups whose own bit or the 0x8 bit is set, so a new listener does not re-read the bean. Nothing
 * is observed: the bean is read once per rebind, so changes inside it show only after setBean or
 * invalidateAll.
 */
package com.ralrarix.smart.base.container.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.base.container.BR;

public class BaseContainerLayoutCallDialogBindingImpl extends BaseContainerLayoutCallDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings locates all six views by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public BaseContainerLayoutCallDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 image, 2 titleIcon, 3 title, 4 contentText, 5
        // buyerSettingPingfangbutton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BaseContainerLayoutCallDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because no LiveData or observable is registered, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[5]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[4]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.buyerSettingPingfangbutton.setTag(null);
        this.contentText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        this.titleIcon.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the initial null bean and null listeners.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.enterClick == variableId) {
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
    public void setEnterClick(@Nullable android.view.View.OnClickListener EnterClick) {
        // Only bit 0x1 is set, so the next rebind updates just the enter button's listener unless
        // another bit is also pending.
        this.mEnterClick = EnterClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enterClick);
        super.requestRebind();
    }
    @Override
    public void setCancleClick(@Nullable android.view.View.OnClickListener CancleClick) {
        this.mCancleClick = CancleClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cancleClick);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.ralrarix.smart.base.container.dialogfragment.DialogBean Bean) {
        // Bit 0x4 makes executeBindings re-read every bean field and redo all texts, colors,
        // drawables and visibilities, while the listeners stay as they are.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bean);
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
            // Taking and clearing the bits together under the lock means a setter running during
            // binding leaves new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener enterClick = mEnterClick;
        android.view.View.OnClickListener cancleClick = mCancleClick;
        com.ralrarix.smart.base.container.dialogfragment.DialogBean bean = mBean;
        android.graphics.drawable.Drawable beanValueTitleDrawable = null;
        java.lang.String beanValueTitle = null;
        int beanValueContentTextColor = 0;
        int beanValueEnterTextColor = 0;
        java.lang.String beanValueEnterText = null;
        int boolGoneShowClose = 0;
        java.lang.String beanValueContentText = null;
        android.graphics.drawable.Drawable beanValueEnterBtnBackground = null;
        boolean beanValueTitleIsEmpty = false;
        boolean beanValueContentTextIsEmpty = false;
        boolean beanValueShowClose = false;
        boolean beanValueHasTitleDrawable = false;

        // 0xc is bean (0x4) or invalidateAll (0x8). A null bean leaves every text and drawable
        // null, both colors 0 and showClose false.
        if ((dirtyFlags & 0xcL) != 0) {
                if (bean != null) {
                    // read bean.enterBtnBackground
                    beanValueEnterBtnBackground = bean.getEnterBtnBackground();
                    // read bean.enterText
                    beanValueEnterText = bean.getEnterText();
                    // read bean.contentTextColor
                    beanValueContentTextColor = bean.getContentTextColor();
                    // read bean.enterTextColor
                    beanValueEnterTextColor = bean.getEnterTextColor();
                    // read bean.showClose
                    beanValueShowClose = bean.getShowClose();
                    // read bean.title
                    beanValueTitle = bean.getTitle();
                    // read bean.contentText
                    beanValueContentText = bean.getContentText();
                    // read bean.titleDrawable
                    beanValueTitleDrawable = bean.getTitleDrawable();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(beanValueShowClose) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read bean.showClose ? View.VISIBLE : View.GONE
                boolGoneShowClose = beanValueShowClose ? android.view.View.VISIBLE : android.view.View.GONE;
                // read TextUtils.isEmpty(bean.title)
                beanValueTitleIsEmpty = android.text.TextUtils.isEmpty(beanValueTitle);
                // read TextUtils.isEmpty(bean.contentText)
                beanValueContentTextIsEmpty = android.text.TextUtils.isEmpty(beanValueContentText);
                // read bean.titleDrawable != null
                beanValueHasTitleDrawable = beanValueTitleDrawable != null;
        }

        // Example: title "" and contentText "Hi" make beanValueTitleIsEmpty true, so bindVisible
        // gets false for title and true for contentText; titleIcon gets true only when
        // titleDrawable is non-null. The slot-1 image uses setVisibility directly and is GONE
        // unless showClose is true.
        if ((dirtyFlags & 0xcL) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buyerSettingPingfangbutton, beanValueEnterBtnBackground);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyerSettingPingfangbutton, beanValueEnterText);
                this.buyerSettingPingfangbutton.setTextColor(beanValueEnterTextColor);
                com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.contentText, !beanValueContentTextIsEmpty);
                this.contentText.setTextColor(beanValueContentTextColor);
                com.ralrarix.smart.base.widget.density.TextBindingAdapters.bindAutoLinkText(this.contentText, beanValueContentText, (java.lang.Boolean) null);
                this.mboundView1.setVisibility(boolGoneShowClose);
                com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.title, !beanValueTitleIsEmpty);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, beanValueTitle);
                com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.titleIcon, beanValueHasTitleDrawable);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.titleIcon, beanValueTitleDrawable);
        }
        // 0x9 is enterClick (0x1) or invalidateAll (0x8), so setting only the bean leaves the
        // current listener attached.
        if ((dirtyFlags & 0x9L) != 0) {
                this.buyerSettingPingfangbutton.setOnClickListener(enterClick);
        }
        // 0xa is cancleClick (0x2) or invalidateAll (0x8); the listener goes to the slot-1 image
        // whose visibility follows showClose.
        if ((dirtyFlags & 0xaL) != 0) {
                this.mboundView1.setOnClickListener(cancleClick);
        }
    }
}
