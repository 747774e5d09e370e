/*
 * Binds a compact goods item: it loads the item image, shows the promotion price and product unit
 * from a GoodsDataItemBean, and forwards clicks on the root layout to a click function with the
 * current position and item. Each setter raises a dirty bit and requests a rebind. executeBindings
 * takes and clears the bits under the lock, rewrites the three data views when the item bit or the
 * full-invalidate bit is set, and attaches the listener only on a full invalidate.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.buyer.shop.BindingVariables;
import com.ralrarix.smart.buyer.shop.R;

public class BuyerShopGoodsItemBindingImpl extends BuyerShopGoodsItemBinding implements com.ralrarix.smart.buyer.shop.binding.callback.BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 holds the view with id moneyUnit, which the constructor hands to the superclass
        // as productNameView.
        sViewsWithIds.put(R.id.moneyUnit, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview productUnitView;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public BuyerShopGoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 slots, numbered 0 to 4, which the private constructor casts by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BuyerShopGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 4 become image, promotionPriceView and productNameView. The constructor
        // keeps slots 0 and 3 itself.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[2]
            , (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[4]
            );
        this.image.setTag(null);
        this.promotionPriceView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productUnitView = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[3];
        this.productUnitView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.ralrarix.smart.buyer.shop.binding.callback.BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x10, which both masks in executeBindings contain, so a
                // full rebind follows.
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
        // Accepts the same ids as the goods data item binding: itemActionFunction maps to
        // setOnItemClick and goodsDataItem maps to setGoodsItem. Unknown ids return false.
        if (BindingVariables.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BindingVariables.itemActionFunction == variableId) {
            setOnItemClick((kotlin.jvm.functions.Function3) variable);
        }
        else if (BindingVariables.goodsDataItem == variableId) {
            setGoodsItem((com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean) variable);
        }
        else if (BindingVariables.itemClickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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
            // Bit 0x1 is in neither mask, so no view changes; the click callback reads mPosition
            // directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.position);
        super.requestRebind();
    }
    @Override
    public void setOnItemClick(@Nullable kotlin.jvm.functions.Function3 OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.itemActionFunction);
        super.requestRebind();
    }
    @Override
    public void setGoodsItem(@Nullable com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean GoodsItem) {
        this.mGoodsItem = GoodsItem;
        synchronized(this) {
            // Bit 0x4 is part of the 0x14 mask, so a new item rewrites the image, promotion price
            // and unit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.goodsDataItem);
        super.requestRebind();
    }

    /**
     * Stores the listener without a dirty bit or a rebind, and nothing in this binding reads
     * mClickListener.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because the constructor registered no observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the setters' lock, so bits raised during this pass
        // survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsItemProductUint = null;
        java.lang.String goodsItemImgUrl = null;
        java.lang.String goodsItemPromotionPrice = null;
        java.lang.Integer position = this.mPosition;
        kotlin.jvm.functions.Function3 onItemClick = this.mOnItemClick;
        com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean goodsItem = this.mGoodsItem;

        if ((dirtyFlags & 0x14L) != 0) {


                // A null item leaves the URL and both strings null, and those nulls are still
                // pushed to the views below.
                if (goodsItem != null) {
                    // read goodsItem.productUint
                    goodsItemProductUint = goodsItem.getProductUint();
                    // read goodsItem.imgUrl
                    goodsItemImgUrl = goodsItem.getImgUrl();
                    // read goodsItem.promotionPrice
                    goodsItemPromotionPrice = goodsItem.getPromotionPrice();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Only the image, the promotion price and the unit are bound; productNameView receives
            // no text here.
            com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide(this.image, goodsItemImgUrl, (android.graphics.Bitmap) null, (android.graphics.drawable.Drawable) null, getDrawableFromResource(image, R.drawable.base_widget_ic_wait_icon), (java.lang.Integer) null, (java.lang.Integer) null, (com.bumptech.glide.request.RequestListener) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionPriceView, goodsItemPromotionPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productUnitView, goodsItemProductUint);
        }
        // The listener is attached only on a full invalidate, because clickCallback is final and
        // never needs replacing.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(clickCallback);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Values are read when the click happens, not from the last bind. A null onItemClick means
        // the click does nothing; otherwise it gets the view, the position and the item.
        java.lang.Integer position = this.mPosition;
        com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean goodsItem = this.mGoodsItem;
        // onItemClick != null
        boolean onItemClickJavaLangObjectNull = false;
        kotlin.jvm.functions.Function3 onItemClick = this.mOnItemClick;



        onItemClickJavaLangObjectNull = (onItemClick) != (null);
        if (onItemClickJavaLangObjectNull) {




            onItemClick.invoke(callbackArg_0, position, goodsItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): position
            flag 1 (0x2L): onItemClick
            flag 2 (0x4L): goodsItem
            flag 4 (0x10L): invalidate all
        flag mapping end*/
}
