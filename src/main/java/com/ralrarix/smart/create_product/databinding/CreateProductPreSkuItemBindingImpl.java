/*
 * Binds one SKU row whose root is a single text view: the SKU's name becomes its text, and the
 * selected flag picks between two background drawables and two text colors. Each setter stores the
 * new value, marks a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the lock and updates only the view properties tied to the bits that were set. Bit 0x1
 * stands for sku, 0x2 for selected and 0x4 for a full refresh, which the constructor requests so
 * every property is written on the first pass.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.create_product.R;
import com.ralrarix.smart.create_product.BR;

public class CreateProductPreSkuItemBindingImpl extends CreateProductPreSkuItemBinding  {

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
private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView0;

/**
 * Maps the inflated root into a one-slot array, where slot 0 is the root text view itself, since
 * no included layouts or id-mapped views are declared.
 */
public CreateProductPreSkuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
}
private CreateProductPreSkuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
);
// Clearing the view's tag drops its layout marker after mapping, and setRootTag then ties the root
// to this binding.
this.mboundView0 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[0];
this.mboundView0.setTag(null);
setRootTag(root);
// Forces the first executeBindings to write text, background and color even if no variable is ever
// set.
invalidateAll();
}

@Override
public void invalidateAll() {
synchronized(this) {
        // Assigns rather than ORs: the full-refresh bit 0x4 falls inside both the 0x5 and 0x6
        // masks, so it covers every property.
        mDirtyFlags = 0x4L;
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
    if (BR.sku == variableId) {
        setSku((com.ralrarix.smart.create_product.data.SkuBean) variable);
    }
    else if (BR.selected == variableId) {
        setSelected((java.lang.Boolean) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
}

@Override
public void setSku(@Nullable com.ralrarix.smart.create_product.data.SkuBean Sku) {
        this.mSku = Sku;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sku);
        super.requestRebind();
    }
@Override
public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
return false;
}

@Override
protected void executeBindings() {
// Copying and zeroing the flags under the lock means a setter running during this pass sets fresh
// bits for the next pass instead of being lost.
long dirtyFlags = 0;
synchronized(this) {
dirtyFlags = mDirtyFlags;
mDirtyFlags = 0;
}
// localize variables for thread safety
            // Sku
        com.ralrarix.smart.create_product.data.SkuBean sku = mSku;
        // selected
        java.lang.Boolean selected = mSelected;
        // Sku.name
        java.lang.String skuName = null;
        // SafeUnbox selected
        boolean selectedSafeUnbox = false;
        // selected ? @color/common_c12AD45 : @color/c_262626
        int colorAndroidColorCommon_c12AD45AndroidColorC_262626 = 0;
        // selected ? @drawable/create_product_pre_flex_select_bg : @drawable/create_product_attribute_flex_bg
        android.graphics.drawable.Drawable drawableCreateProductPreFlexSelectBgCreateProductAttributeFlexBg = null;

        // 0x5 matches a sku change or a full refresh; for example setSelected(true) alone leaves
        // 0x2, and 0x2 & 0x5 is 0, so the name is neither read nor rewritten.
        if ((dirtyFlags & 0x5L) != 0) {



                if (sku != null) {
                    // read Sku.name
                    skuName = sku.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // read SafeUnbox selected
                selectedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedSafeUnbox) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read selected ? @drawable/create_product_pre_flex_select_bg : @drawable/create_product_attribute_flex_bg
                drawableCreateProductPreFlexSelectBgCreateProductAttributeFlexBg = getDrawableFromResource(mboundView0, ((selectedSafeUnbox) ? (R.drawable.create_product_pre_flex_select_bg) : (R.drawable.create_product_attribute_flex_bg)));
                // read selected ? @color/common_c12AD45 : @color/c_262626
                colorAndroidColorCommon_c12AD45AndroidColorC_262626 = ((selectedSafeUnbox) ? (getColorFromResource(mboundView0, R.color.common_c12AD45)) : (getColorFromResource(mboundView0, R.color.c_262626)));
        }
        // Background and text color are written only when selected changed or a full refresh is
        // pending.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, drawableCreateProductPreFlexSelectBgCreateProductAttributeFlexBg);
            this.mboundView0.setTextColor(colorAndroidColorCommon_c12AD45AndroidColorC_262626);
        }
        // Text is written only on a sku change or full refresh; a null sku leaves skuName null,
        // which is passed on to setText.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, skuName);
        }
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
        flag 0 (0x1L): sku
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
        flags 3 and 5 (0x8L, 0x20L): selected == false
        flags 4 and 6 (0x10L, 0x40L): selected == true
flag mapping end*/
}
