/*
 * Binds one goods cell: the goods item's image URL, promotion price and unit text go to the cell's
 * views, and a click on the cell root is passed to the item click action with the position and the
 * item. Each setter records its value, sets a dirty bit and requests a rebind, and executeBindings
 * acts only on the bits that change views. Nothing is observed, so views change only through these
 * setters or invalidateAll.
 */
package com.ralrarix.smart.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.search.BindingVariables;
import com.ralrarix.smart.search.R;
import com.ralrarix.smart.search.binding.callback.BindingClickListener;
import com.ralrarix.smart.search.data.GoodsDataItemBean;

import kotlin.jvm.functions.Function3;

public class BuyerSearchShposGoodsDataItemBindingImpl extends BuyerSearchShposGoodsDataItemBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; only the money-unit text is mapped by id alone, to slot 4
        // of the five-slot array, while slots 1 to 3 hold views that have bindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.moneyUnit, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public BuyerSearchShposGoodsDataItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BuyerSearchShposGoodsDataItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[2]
            , (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[4]
            );
        // Tags on bound views are cleared once mapping has located them.
        this.productImage.setTag(null);
        this.promotionPriceText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Source id 1 comes back in onBindingClick; creating the listener before invalidateAll
        // lets the first bind attach it.
        mCallback5 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is a full refresh; the setters use 0x1 for position, 0x2 for the click
                // action and 0x4 for the goods item.
                mDirtyFlags = 0x10L;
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
        if (BindingVariables.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BindingVariables.itemClickAction == variableId) {
            setItemClickAction((kotlin.jvm.functions.Function3) variable);
        }
        else if (BindingVariables.item == variableId) {
            setGoodsItem((com.ralrarix.smart.search.data.GoodsDataItemBean) variable);
        }
        else if (BindingVariables.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.position);
        super.requestRebind();
    }
    @Override
    public void setItemClickAction(@Nullable kotlin.jvm.functions.Function3 ItemClickAction) {
        this.mItemClickAction = ItemClickAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.itemClickAction);
        super.requestRebind();
    }
    @Override
    public void setGoodsItem(@Nullable com.ralrarix.smart.search.data.GoodsDataItemBean GoodsItem) {
        this.mGoodsItem = GoodsItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies under the item id as well, which matches setVariable.
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        java.lang.String goodsItemProductUint = null;
        kotlin.jvm.functions.Function3 itemClickAction = mItemClickAction;
        com.ralrarix.smart.search.data.GoodsDataItemBean goodsItem = mGoodsItem;
        java.lang.String goodsItemImgUrl = null;
        java.lang.String goodsItemPromotionPrice = null;

        // Mask 0x14 is the goods item bit (0x4) or the full refresh bit (0x10). setItemClickAction
        // alone sets 0x2, which masks to 0, so no field is read and no view is touched.
        if ((dirtyFlags & 0x14L) != 0) {
            // With a null item, all three strings stay null and are passed on as null.
            if(goodsItem != null) {
                // read goodsItem.productUint
                goodsItemProductUint = goodsItem.getProductUint();
                // read goodsItem.imgUrl
                goodsItemImgUrl = goodsItem.getImgUrl();
                // read goodsItem.promotionPrice
                goodsItemPromotionPrice = goodsItem.getPromotionPrice();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A drawable from the base_widget_ic_wait_icon resource is passed to the image loader
            // along with the URL; the other options are left null.
            com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide(this.productImage, goodsItemImgUrl, (android.graphics.Bitmap) null, (android.graphics.drawable.Drawable)null, getDrawableFromResource(productImage, R.drawable.base_widget_ic_wait_icon), (java.lang.Integer)null, (java.lang.Integer)null, (com.bumptech.glide.request.RequestListener) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionPriceText, goodsItemPromotionPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, goodsItemProductUint);
        }
        // Attached only on a full refresh, since the callback reads the current fields when the
        // cell is clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback5);
        }
    }

    // forwards a click on the item to the item click action
    @Override
    public final void onBindingClick(int sourceId, View callbackArg_0) {
        // Reading the fields here means the values last set before the click are used; if no
        // action is set, the click is ignored.
        Integer position = mPosition;
        GoodsDataItemBean goodsItem = mGoodsItem;
        Function3 itemClickAction = mItemClickAction;
        if (itemClickAction != null) {
            itemClickAction.invoke(callbackArg_0, position, goodsItem);
        }
    }

    /**
     * All ones until the constructor's invalidateAll replaces it with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
