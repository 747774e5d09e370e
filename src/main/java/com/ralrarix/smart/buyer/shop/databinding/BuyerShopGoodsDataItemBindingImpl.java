/*
 * Binds one goods card to a GoodsDataItemBean. executeBindings copies the name, image URL, RMB
 * symbol, price, promotion price and unit into the views. It hides the regular price pair when
 * that price equals the promotion price, and it switches the background and the stock icon when
 * the stock count is zero. Each setter stores its variable, raises a dirty bit and asks for a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose mask matches. A click on the card reads the current position, item and action
 * function at that moment and calls the function with the clicked view.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.buyer.shop.BindingVariables;
import com.ralrarix.smart.buyer.shop.R;

public class BuyerShopGoodsDataItemBindingImpl extends BuyerShopGoodsDataItemBinding implements com.ralrarix.smart.buyer.shop.binding.callback.BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 9 is given to the view with id llDreDisPrice, and mapBindings fills slots 0 to 8
        // from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llDreDisPrice, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView stockIcon;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview rmbSymbolView;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview priceView;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengheiTextview promotionPriceView;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview unitView;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public BuyerShopGoodsDataItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 10 view slots. The private constructor
        // casts each slot to a fixed view type, so slot numbers here, in sViewsWithIds and in the
        // layout must stay in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BuyerShopGoodsDataItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observed-field count because this binding registers nothing to observe.
        // Slots 1, 4, 2 and 9 go to the superclass in the order its constructor takes them.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Once each view has been picked out of bindings and stored in a field, its tag is
        // cleared.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.iconImage.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.stockIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.stockIcon.setTag(null);
        this.rmbSymbolView = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[5];
        this.rmbSymbolView.setTag(null);
        this.priceView = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[6];
        this.priceView.setTag(null);
        this.promotionPriceView = (com.ralrarix.smart.base.widget.font.JDzhengheiTextview) bindings[7];
        this.promotionPriceView.setTag(null);
        this.unitView = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[8];
        this.unitView.setTag(null);
        // setRootTag ties this binding to root, and the invalidateAll call at the end schedules
        // the first full bind.
        setRootTag(root);
        // listeners
        clickCallback = new com.ralrarix.smart.buyer.shop.binding.callback.BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so earlier bits are dropped. No update is lost,
                // because 0x10 alone satisfies both the 0x14 view mask and the 0x10 listener mask,
                // and every view is rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit waits for executeBindings, which zeroes them all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by BindingVariables id and returns false for any id this layout does not use. A
        // value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BindingVariables.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BindingVariables.itemActionFunction == variableId) {
            setItemActionFunction((kotlin.jvm.functions.Function3) variable);
        }
        else if (BindingVariables.goodsDataItem == variableId) {
            setGoodsDataItem((com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean) variable);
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
        this.position = Position;
        synchronized(this) {
            // Bit 0x1 is in neither mask checked by executeBindings, so no view is refreshed from
            // position. The click callback reads the field directly instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.position);
        super.requestRebind();
    }
    @Override
    public void setItemActionFunction(@Nullable kotlin.jvm.functions.Function3 ItemActionFunction) {
        this.itemActionFunction = ItemActionFunction;
        synchronized(this) {
            // Bit 0x2 matches no view mask either; the function is only used at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.itemActionFunction);
        super.requestRebind();
    }
    @Override
    public void setGoodsDataItem(@Nullable com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean GoodsDataItem) {
        this.goodsDataItem = GoodsDataItem;
        synchronized(this) {
            // Bit 0x4 is part of the 0x14 mask, so a new item refreshes every data view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.goodsDataItem);
        super.requestRebind();
    }

    /**
     * Stores the listener without raising a dirty bit or requesting a rebind, and executeBindings
     * never reads itemClickListener.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no observable field was registered (count 0 in the
        // constructor).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the same lock the setters use, so a setter that runs
        // during this pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long androidxDatabindingViewDataBindingSafeUnboxGoodsDataItemWareInStock = 0;
        java.lang.Long goodsDataItemWareInStockLong0 = null;
        java.lang.String goodsDataItemProductUint = null;
        java.lang.String goodsDataItemPromotionPrice = null;
        boolean goodsDataItemPromotionPriceEqualsGoodsDataItemPrice = false;
        java.lang.String goodsDataItemPrice = null;
        java.lang.Integer position = this.position;
        kotlin.jvm.functions.Function3 itemActionFunction = this.itemActionFunction;
        com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean goodsDataItem = this.goodsDataItem;
        java.lang.String goodsDataItemProductName = null;
        java.lang.String goodsDataItemImgUrl = null;
        boolean goodsDataItemWareInStock = false;
        java.lang.String goodsDataItemRMBSymbol = null;
        int goodsDataItemPromotionPriceEqualsGoodsDataItemPriceViewGONEViewVISIBLE = 0;
        int goodsDataItemWareInStockViewTransparentViewCommonWhite = 0;

        if ((dirtyFlags & 0x14L) != 0) {


                // With a null item, every string stays null and the stock count stays null.
                // Further down, safeUnbox turns the null count into 0 and TextUtils.equals treats
                // two nulls as equal, so a null item reads as zero stock with matching prices.
                if (goodsDataItem != null) {
                    // read goodsDataItem.productUint
                    goodsDataItemProductUint = goodsDataItem.getProductUint();
                    // read goodsDataItem.imgUrl
                    goodsDataItemImgUrl = goodsDataItem.getImgUrl();
                    // read goodsDataItem.price
                    goodsDataItemPrice = goodsDataItem.getPrice();
                    // read goodsDataItem.wareInStock
                    goodsDataItemWareInStockLong0 = goodsDataItem.getWareInStock();
                    // read goodsDataItem.promotionPrice
                    goodsDataItemPromotionPrice = goodsDataItem.getPromotionPrice();
                    // read goodsDataItem.productName
                    goodsDataItemProductName = goodsDataItem.getProductName();
                    // read goodsDataItem.RMBSymbol
                    goodsDataItemRMBSymbol = goodsDataItem.getRMBSymbol();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(goodsDataItem.wareInStock)
                androidxDatabindingViewDataBindingSafeUnboxGoodsDataItemWareInStock = androidx.databinding.ViewDataBinding.safeUnbox(goodsDataItemWareInStockLong0);
                // read TextUtils.equals(goodsDataItem.price, goodsDataItem.promotionPrice)
                goodsDataItemPromotionPriceEqualsGoodsDataItemPrice = android.text.TextUtils.equals(goodsDataItemPrice, goodsDataItemPromotionPrice);
            if((dirtyFlags & 0x14L) != 0) {
                // Example: price "12.50" with promotionPrice "12.50" gives GONE for rmbSymbolView
                // and priceView, leaving only the promotion price. Price "12.50" with
                // promotionPrice "9.90" gives VISIBLE for both.
                if(goodsDataItemPromotionPriceEqualsGoodsDataItemPrice) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read (goodsDataItem.promotionPrice.equals(goodsDataItem.price)) ? View.GONE : View.VISIBLE
                goodsDataItemPromotionPriceEqualsGoodsDataItemPriceViewGONEViewVISIBLE = ((goodsDataItemPromotionPriceEqualsGoodsDataItemPrice) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read androidx.databinding.ViewDataBinding.safeUnbox(goodsDataItem.wareInStock) == 0
                goodsDataItemWareInStock = androidxDatabindingViewDataBindingSafeUnboxGoodsDataItemWareInStock == 0L;
            if((dirtyFlags & 0x14L) != 0) {
                // Example: a stock count of 0 or null gives true, which yields a common_white
                // background and true passed to bindVisible for stockIcon. A count of 5 gives a
                // transparent background and false.
                if(goodsDataItemWareInStock) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // Both colors are resolved through rootLayout on each pass. The chosen int is then
                // wrapped into a ColorDrawable by convertColorToDrawable for setBackground.
                goodsDataItemWareInStockViewTransparentViewCommonWhite = ((goodsDataItemWareInStock) ? (getColorFromResource(rootLayout, R.color.common_white)) : (getColorFromResource(rootLayout, android.R.color.transparent)));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(goodsDataItemWareInStockViewTransparentViewCommonWhite));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, goodsDataItemProductName);
            // The image URL goes to loadImageWithGlide with base_widget_ic_wait_icon in the fifth
            // argument and null for the other options; a null URL is passed through as is.
            com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide(this.iconImage, goodsDataItemImgUrl, (android.graphics.Bitmap) null, (android.graphics.drawable.Drawable) null, getDrawableFromResource(iconImage, R.drawable.base_widget_ic_wait_icon), (java.lang.Integer) null, (java.lang.Integer) null, (com.bumptech.glide.request.RequestListener) null);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.stockIcon, goodsDataItemWareInStock);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rmbSymbolView, goodsDataItemRMBSymbol);
            // rmbSymbolView and priceView share one visibility value, so the symbol is shown or
            // hidden together with the price.
            this.rmbSymbolView.setVisibility(goodsDataItemPromotionPriceEqualsGoodsDataItemPriceViewGONEViewVISIBLE);
            this.priceView.setVisibility(goodsDataItemPromotionPriceEqualsGoodsDataItemPriceViewGONEViewVISIBLE);
            // The regular price text is set through bindPriceText, not plain setText.
            com.ralrarix.smart.search.binding.PriceTextHelper.bindPriceText(this.priceView, goodsDataItemPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionPriceView, goodsDataItemPromotionPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitView, goodsDataItemProductUint);
        }
        // Bit 0x10 is set only by invalidateAll, so the click listener is attached on the first
        // pass and after any later full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.cardView.setOnClickListener(clickCallback);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three fields are read at click time, so a click that comes after setPosition but
        // before the pending rebind still sees the new position. sourceId is not checked because
        // only one listener uses this callback.
        java.lang.Integer position = this.position;
        com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean goodsDataItem = this.goodsDataItem;
        kotlin.jvm.functions.Function3 itemActionFunction = this.itemActionFunction;
        // itemActionFunction != null
        boolean itemActionFunctionJavaLangObjectNull = false;



        itemActionFunctionJavaLangObjectNull = (itemActionFunction) != (null);
        // If the function is null, the click is ignored. Otherwise it receives the clicked view,
        // the position and the item, in that order.
        if (itemActionFunctionJavaLangObjectNull) {




            itemActionFunction.invoke(callbackArg_0, position, goodsDataItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): position
            flag 1 (0x2L): itemActionFunction
            flag 2 (0x4L): goodsDataItem
            flag 4 (0x10L): invalidate all
            flag 5 (0x20L): price differs from promotionPrice
            flag 6 (0x40L): price equals promotionPrice
            flag 7 (0x80L): wareInStock != 0
            flag 8 (0x100L): wareInStock == 0
        flag mapping end*/
}
