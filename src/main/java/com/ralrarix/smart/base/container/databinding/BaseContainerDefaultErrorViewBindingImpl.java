/*
 * Copies the fields of the current ErrorPageInfo into the error-page views. setErrorPage registers
 * the LiveData as observable slot 0 and sets dirty bit 0x1, and a later value change reaches
 * onFieldChange and sets the same bit. invalidateAll sets bit 0x2, and each of these paths asks
 * for a rebind. executeBindings then takes and clears the bits under the lock and, if either bit
 * was set, reads every field once and pushes all of them to the views, so even a single changed
 * field refreshes everything.
 */
package com.ralrarix.smart.base.container.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.base.container.BR;
import com.ralrarix.smart.base.container.R;

public class BaseContainerDefaultErrorViewBindingImpl extends BaseContainerDefaultErrorViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id instead of by tag; ll_back has none
        // and is placed in slot 11 of the 12-slot bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_back, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview mboundView9;
    // dirty flag
    private long mDirtyFlags = -1L;

    public BaseContainerDefaultErrorViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 12-entry array, by binding tag for
        // expression-bound views and through sViewsWithIds for ll_back.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BaseContainerDefaultErrorViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local observable count, matching the single slot used by
        // updateLiveDataRegistration(0, ...); array slots follow the layout's tag numbering, e.g.
        // 1 is layoutTitle, 2 is ivBack and 11 is llBack.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[7]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[6]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4]
            );
        // Clearing the binding tags frees the views' tags for app code; setRootTag then marks root
        // so DataBindingUtil.getBinding can find this binding from it.
        this.ivBack.setTag(null);
        this.ivClose.setTag(null);
        this.ivEmptyView.setTag(null);
        this.layoutTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[9];
        this.mboundView9.setTag(null);
        this.tvBtn.setTag(null);
        this.tvEmptyView.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views reflect the initial, still null, errorPage.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone already makes executeBindings refresh
                // every view.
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
        // Only BR.errorPage is handled; any other id returns false, and a value that is not a
        // MutableLiveData fails the cast with ClassCastException.
        if (BR.errorPage == variableId) {
            setErrorPage((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.base.container.data.ErrorPageInfo>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorPage(@Nullable androidx.lifecycle.MutableLiveData<com.ralrarix.smart.base.container.data.ErrorPageInfo> ErrorPage) {
        // Moves the observer from the previous LiveData to the new one, or just drops it for null,
        // so changes to the old object no longer schedule rebinds.
        updateLiveDataRegistration(0, ErrorPage);
        this.mErrorPage = ErrorPage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorPage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so any other slot id falls through to false.
                return onChangeErrorPage((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.base.container.data.ErrorPageInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorPage(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.base.container.data.ErrorPageInfo> ErrorPage, int fieldId) {
        // Only whole-object notifications (BR._all) mark the bindings dirty; returning true is
        // what makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear together under the lock, so a change arriving while binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.base.container.data.ErrorPageInfo> errorPage = mErrorPage;
        java.lang.String msg = null;
        java.lang.String title = null;
        java.lang.String btnText = null;
        android.graphics.drawable.Drawable btnBackGround = null;
        android.graphics.drawable.Drawable iconDrawable = null;
        java.lang.String detailText = null;
        android.view.View.OnClickListener btnClick = null;
        com.ralrarix.smart.base.container.data.ErrorPageInfo errorPageValue = null;
        java.lang.String detailTitle = null;
        int btnTextColor = 0;
        android.view.View.OnClickListener titleBackClick = null;
        android.view.View.OnClickListener titleCloseClick = null;
        boolean msgVisible = false;
        boolean titleVisible = false;
        boolean btnVisible = false;
        boolean detailTitleVisible = false;

        // 0x3 covers both the errorPage bit and the invalidateAll bit, so either one re-reads
        // every field. Example: a null errorPage leaves errorPageValue null, so all strings stay
        // null, every visibility flag is false, all listeners are null and btnTextColor is 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (errorPage != null) {
                    // read errorPage.value
                    errorPageValue = errorPage.getValue();
                }

                // A LiveData that holds no value returns null from getValue(), and the defaults
                // declared above then stay in place.
                if (errorPageValue != null) {
                    // read errorPage.value.msg
                    msg = errorPageValue.getMsg();
                    // read errorPage.value.title
                    title = errorPageValue.getTitle();
                    // read errorPage.value.btnText
                    btnText = errorPageValue.getBtnText();
                    // read errorPage.value.btnBackGround
                    btnBackGround = errorPageValue.getBtnBackGround();
                    // read errorPage.value.iconDrawable
                    iconDrawable = errorPageValue.getIconDrawable();
                    // read errorPage.value.detailText
                    detailText = errorPageValue.getDetailText();
                    // read errorPage.value.btnClick
                    btnClick = errorPageValue.getBtnClick();
                    // read errorPage.value.detailTitle
                    detailTitle = errorPageValue.getDetailTitle();
                    // read errorPage.value.btnTextColor
                    btnTextColor = errorPageValue.getBtnTextColor();
                    // read errorPage.value.titleBackClick
                    titleBackClick = errorPageValue.getTitleBackClick();
                    // read errorPage.value.titleCloseClick
                    titleCloseClick = errorPageValue.getTitleCloseClick();
                }

                // read !TextUtils.isEmpty(errorPage.value.msg)
                msgVisible = !TextUtils.isEmpty(msg);
                // read !TextUtils.isEmpty(errorPage.value.title)
                titleVisible = !TextUtils.isEmpty(title);
                // read !TextUtils.isEmpty(errorPage.value.btnText)
                btnVisible = !TextUtils.isEmpty(btnText);
                // read !TextUtils.isEmpty(errorPage.value.detailTitle)
                detailTitleVisible = !TextUtils.isEmpty(detailTitle);
        }

        // Visibility follows string emptiness: a non-empty title gives layoutTitle true, msg gives
        // the root container true, detailTitle gives the detail block true and btnText gives tvBtn
        // true. Example: msg "" gives msgVisible false for the root even when title is set.
        if ((dirtyFlags & 0x3L) != 0) {
                this.ivBack.setOnClickListener(titleBackClick);
                this.ivClose.setOnClickListener(titleCloseClick);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivEmptyView, iconDrawable);
                com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.layoutTitle, titleVisible);
                com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView0, msgVisible);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, detailText);
                com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView8, detailTitleVisible);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, detailTitle);
                com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.tvBtn, btnVisible);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvBtn, btnBackGround);
                this.tvBtn.setOnClickListener(btnClick);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtn, btnText);
                // A btnTextColor of 0 is the fully transparent ARGB color, which is what the
                // button gets when no ErrorPageInfo is present.
                this.tvBtn.setTextColor(btnTextColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmptyView, msg);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
}
