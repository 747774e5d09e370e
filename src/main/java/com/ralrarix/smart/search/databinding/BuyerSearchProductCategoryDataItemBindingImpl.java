/*
 * Shows one product category as a text label whose text, background and text colour follow the
 * bound bean. setProductCategory stores the bean, sets dirty bit 1 and requests a rebind.
 * executeBindings then reads the name and checked state and applies all three values to the label
 * in one pass. No observable fields are registered, so edits made inside the same bean appear only
 * after setProductCategory or invalidateAll is called again.
 */
package com.ralrarix.smart.search.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.search.R;
import com.ralrarix.smart.search.BR;
import com.ralrarix.smart.search.data.ProductCategoryDataItemBean;

public class BuyerSearchProductCategoryDataItemBindingImpl extends BuyerSearchProductCategoryDataItemBinding {

    /**
     * There are no includes and no untagged views to map, so mapBindings collects only tagged
     * views: the root at 0 and the label at 1.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = null;
    /**
     * Bit 1 means productCategory was set and bit 2 means a full rebind. Mask 3 in executeBindings
     * accepts either.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    private final PingfangTextview mboundView1;

    public BuyerSearchProductCategoryDataItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    private BuyerSearchProductCategoryDataItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        PingfangTextview pingfangTextview = (PingfangTextview) bindings[1];
        this.mboundView1 = pingfangTextview;
        pingfangTextview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone forces a full pass, because executeBindings tests mask 3.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.productCategory == variableId) {
            setProductCategory((ProductCategoryDataItemBean) variable);
        } else {
            // Any other id is reported as not consumed.
            variableSet = false;
        }
        return variableSet;
    }

    @Override // com.ralrarix.smart.search.databinding.BuyerSearchProductCategoryDataItemBinding
    public void setProductCategory(ProductCategoryDataItemBean productCategory) {
        this.productCategory = productCategory;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.productCategory);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProductCategoryDataItemBean productCategory = this.productCategory;
        // These are the defaults used when the bean is null: no text and unchecked.
        boolean productCategoryChecked = false;
        String productCategoryName = null;
        int mboundView1TextColor = 0;
        Drawable mboundView1Background;
        if ((3 & dirtyFlags) != 0) {
            // A null bean leaves the name null and checked false, so the label shows no text with
            // buyer_search_tag_bg_nomal and colour common_c262626.
            if (productCategory != null) {
                productCategoryName = productCategory.getName();
                productCategoryChecked = productCategory.isChecked();
            }
            if ((dirtyFlags & 3) != 0) {
                // Marks which branch was chosen: 8 and 32 when checked, 4 and 16 otherwise.
                dirtyFlags |= productCategoryChecked ? 8L | 32L : 4L | 16L;
            }
            // checked categories get the highlighted background and text color
            mboundView1Background = getDrawableFromResource(this.mboundView1,
                    productCategoryChecked ? R.drawable.buyer_search_tag_bg_select : R.drawable.buyer_search_tag_bg_nomal);
            // Resolves the colour resource to a colour int through the label's context. A checked
            // bean gives common_c12AD45.
            mboundView1TextColor = getColorFromResource(this.mboundView1,
                    productCategoryChecked ? R.color.common_c12AD45 : R.color.common_c262626);
        } else {
            mboundView1Background = null;
        }
        // Background, text and colour are written together, so they change only when the bean is
        // set or a full rebind runs.
        if ((3 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
            TextViewBindingAdapter.setText(this.mboundView1, productCategoryName);
            this.mboundView1.setTextColor(mboundView1TextColor);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing here that can report a change.
        return false;
    }
}
