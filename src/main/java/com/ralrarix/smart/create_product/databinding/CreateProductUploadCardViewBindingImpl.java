/*
 * Concrete binding of the upload card. mapBindings finds the three bound views (root LinearLayout,
 * title text, image RecyclerView), and one dirty bit, 0x1, tracks the bean. setBean, or
 * setVariable with BR.bean, stores the bean, sets that bit and asks for a rebind. The later
 * executeBindings pass takes the flags under the lock. It then writes the bean's name into
 * titleText and asks for the title to be visible only when that name is non-empty. The
 * RecyclerView is only looked up here and is never written by a binding pass.
 */
package com.ralrarix.smart.create_product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.BR;
import com.ralrarix.smart.create_product.R;

/**
 * Binds the variables of create_product_upload_card_view to its views (written in the form of the generated bindings).
 */
public class CreateProductUploadCardViewBindingImpl extends CreateProductUploadCardViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the first binding pass applies all expressions even before any
     * variable is set.
     */
    private long mDirtyFlags = -1L;

    public CreateProductUploadCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the count of bound views. With no includes and no id-only views, bindings[0], [1]
        // and [2] hold the root, the title and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CreateProductUploadCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.imageRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BR.bean == variableId) {
            setBean((com.ralrarix.smart.create_product.data.UploadImageCardBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBean(@Nullable com.ralrarix.smart.create_product.data.UploadImageCardBean bean) {
        this.mBean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags inside the lock matters. A setBean that lands during
            // this pass sets the bit again and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.create_product.data.UploadImageCardBean bean = mBean;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null bean gives null text and a false visibility flag. A name of "" gives empty
            // text and also false. A name of "Front" gives that text and true.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bean != null ? bean.getName() : null);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.titleText, bean != null && !android.text.TextUtils.isEmpty(bean.getName()));
        }
    }
}
