/*
 * Binds one DeclareTag to a single text view inside a LinearLayout item. Setting the declareTag
 * variable sets a dirty bit and requests a rebind, and executeBindings later copies the tag's desc
 * into declareTagView. State lives in the dirtyFlags bitmask: bit 0x1 means the tag changed and
 * bit 0x2 means a full refresh, and either one leads to the same text update. The constructor ends
 * with invalidateAll, so the first pass has work to do even before any tag is set.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.buyer.shop.BindingVariables;

public class BuyerShopInfoItemBindingImpl extends BuyerShopInfoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout container;

    // runtime flag for identifying all dirty states (properties and variables)
    private long dirtyFlags = -1L;

    public BuyerShopInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array: slot 0 is the root container and slot 1 is the text
        // view passed up to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BuyerShopInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.declareTagView.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 set, so the first pass writes the text even if no tag is ever
        // assigned; with a null tag that text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-refresh bit 0x2 already passes the 0x3
                // mask that a pending 0x1 bit would have passed.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.declareTag == variableId) {
            setDeclareTag((com.ralrarix.smart.buyer.shop.data.DeclareTag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeclareTag(@Nullable com.ralrarix.smart.buyer.shop.data.DeclareTag DeclareTag) {
        this.mDeclareTag = DeclareTag;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.declareTag);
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
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means a setDeclareTag call that races with this
            // pass sets a fresh bit, so its change is picked up by a later pass rather than lost.
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // declareTag
        com.ralrarix.smart.buyer.shop.data.DeclareTag mDeclareTag = this.mDeclareTag;
        // declareTag.desc
        java.lang.String dDesc = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (mDeclareTag != null) {
                    dDesc = mDeclareTag.getDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.declareTagView, dDesc);
        }
    }
}
