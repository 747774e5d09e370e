/*
 * Binds one goods search result card. executeBindings copies the name, unit, promotion price,
 * price, currency symbol and image url out of a GoodsDataItemBean into the card's views. A click
 * on the root card calls a Function3 with the view, the position and the item. The setters OR
 * their bit into mDirtyFlags (position 0x1, handler 0x2, item 0x4) and request a rebind, while
 * 0x10 marks a full rebind. Only the item bit and the full bit drive view updates, because
 * onBindingClick reads the position and handler itself.
 */
package com.ralrarix.smart.search.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr;
import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview;
import com.ralrarix.smart.base.widget.font.JDzhengheiTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.search.BindingVariables;
import com.ralrarix.smart.search.R;
import com.ralrarix.smart.search.binding.PriceTextHelper;
import com.ralrarix.smart.search.binding.callback.BindingClickListener;
import com.ralrarix.smart.search.data.GoodsDataItemBean;

import kotlin.jvm.functions.Function3;

public class BuyerSearchGoodsDataItemBindingImpl extends BuyerSearchGoodsDataItemBinding implements BindingClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    /**
     * These views from slots 0, 3 and 5 to 8 have no public field and are kept here for
     * executeBindings.
     */
    private final CardView mboundView0;
    private final AppCompatImageView mboundView3;
    private final JDzhengheiTextview mboundView5;
    private final PingfangTextview mboundView6;
    private final JDzhengHeiRegularTextview mboundView7;
    private final JDzhengHeiRegularTextview mboundView8;
    /**
     * One fixed click listener for the whole card, built once in the constructor.
     */
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public BuyerSearchGoodsDataItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root card at 0 plus the eight child views cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }


    private BuyerSearchGoodsDataItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData slots are reserved, since every input is a plain variable.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (PingfangTextview) bindings[4]
                , (AppCompatImageView) bindings[2]
        );
        this.containerLayout.setTag(null);
        this.productNameText.setTag(null);
        this.productImage.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (JDzhengheiTextview) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (PingfangTextview) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (JDzhengHeiRegularTextview) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (JDzhengHeiRegularTextview) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit lies inside both the 0x14 and the 0x10 masks, so the first pass
            // fills every view and also attaches the click listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.position == variableId) {
            setPosition((Integer) variable);
        } else if (BindingVariables.clickHandler == variableId) {
            setClickHandler((Function3) variable);
        } else if (BindingVariables.goodsDataItem == variableId) {
            setGoodsDataItem((GoodsDataItemBean) variable);
        } else if (BindingVariables.itemClickListener == variableId) {
            setItemClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            // Bit 0x1 matches no mask in executeBindings, so the rebind it requests leaves the
            // views unchanged. The new position takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.position);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable Function3 clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Like position, bit 0x2 only matters when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setGoodsDataItem(@Nullable GoodsDataItemBean goodsDataItem) {
        this.goodsDataItem = goodsDataItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.goodsDataItem);
        super.requestRebind();
    }

    public void setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
        // Only stores the listener; no dirty bit is set and no rebind is requested.
        this.clickListener = itemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at a default, so a null item yields null strings, a stock of 0 and
        // equal prices.
        String goodsDataItemProductName = null;
        boolean viewStockEquals0l = false;
        int containerBackgroundColor = 0;
        String goodsDataItemRMBSymbol = null;
        long goodsDataItemWareInStockSafeUnbox0 = 0;
        Long goodsDataItemWareInStock = null;
        String goodsDataItemPromotionPrice = null;
        String goodsDataItemProductUint = null;
        int priceVisibility = 0;
        boolean priceEqualsPromotionPrice = false;
        String goodsDataItemImgUrl = null;
        GoodsDataItemBean goodsDataItem = this.goodsDataItem;
        String goodsDataItemPrice = null;

        if ((dirtyFlags & 0x14L) != 0) {

                if (goodsDataItem != null) {
                    // read goodsDataItem.getProductUint()
                    goodsDataItemProductUint = goodsDataItem.getProductUint();
                    // read goodsDataItem.imgUrl
                    goodsDataItemImgUrl = goodsDataItem.getImgUrl();
                    // read goodsDataItem.price
                    goodsDataItemPrice = goodsDataItem.getPrice();
                    // read goodsDataItem.wareInStock
                    goodsDataItemWareInStock = goodsDataItem.getWareInStock();
                    // read goodsDataItem.promotionPrice
                    goodsDataItemPromotionPrice = goodsDataItem.getPromotionPrice();
                    // read goodsDataItem.productName
                    goodsDataItemProductName = goodsDataItem.getProductName();
                    // read goodsDataItem.RMBSymbol
                    goodsDataItemRMBSymbol = goodsDataItem.getRMBSymbol();
                }

                // A null wareInStock unboxes to 0, so an item without stock data takes the
                // stock-zero branch.
                goodsDataItemWareInStockSafeUnbox0 = ViewDataBinding.safeUnbox(goodsDataItemWareInStock);

                // read TextUtils.equals(goodsDataItem.price, goodsDataItem.promotionPrice)
                priceEqualsPromotionPrice = TextUtils.equals(goodsDataItemPrice, goodsDataItemPromotionPrice);
            if((dirtyFlags & 0x14L) != 0) {
                if(priceEqualsPromotionPrice) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                    // read goodsDataItem.wareInStock == (0l)
                    viewStockEquals0l = (goodsDataItemWareInStockSafeUnbox0) == ((0l));
        // Example: price "12.00" with promotionPrice "9.90" gives VISIBLE for mboundView7 and
        // mboundView8. Equal strings give GONE for both, while mboundView5 still receives the
        // promotion price.
        priceVisibility = priceEqualsPromotionPrice ? View.GONE : View.VISIBLE;
            if((dirtyFlags & 0x14L) != 0) {
                if(viewStockEquals0l) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

        // A stock of exactly 0 selects common_white as the container color, and any other value
        // selects transparent. The color is resolved through the container view.
        containerBackgroundColor = getColorFromResource(this.containerLayout, viewStockEquals0l ? R.color.common_white : android.R.color.transparent);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The resolved color int is wrapped in a drawable before it is set as the background.
            ViewBindingAdapter.setBackground(this.containerLayout, Converters.convertColorToDrawable(containerBackgroundColor));
            TextViewBindingAdapter.setText(this.productNameText, goodsDataItemProductName);
            // Passes the image url and a drawable resolved through productImage; the remaining
            // options are null or 0.
            DataBindingAttr.loadImageWithGlide(this.productImage, goodsDataItemImgUrl, (android.graphics.Bitmap) null, (Drawable)null, getDrawableFromResource(this.productImage, R.drawable.base_widget_ic_wait_icon), 0, (Integer)null, (com.bumptech.glide.request.RequestListener) null);
            // Passes the stock-zero flag to bindVisible for the image at slot 3.
            BindingAdapters.bindVisible(this.mboundView3, viewStockEquals0l);
            TextViewBindingAdapter.setText(this.mboundView5, goodsDataItemPromotionPrice);
            TextViewBindingAdapter.setText(this.mboundView6, goodsDataItemProductUint);
            this.mboundView7.setVisibility(priceVisibility);
            PriceTextHelper.bindPriceText(this.mboundView7, goodsDataItemRMBSymbol);
            this.mboundView8.setVisibility(priceVisibility);
            PriceTextHelper.bindPriceText(this.mboundView8, goodsDataItemPrice);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full rebind, since mCallback1 never changes.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onBindingClick(int sourceId , View callbackArg_0) {

        Integer handlerPosition = this.position;
        GoodsDataItemBean handlerItem = this.goodsDataItem;
        Function3 handlerClickHandler = this.clickHandler;
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handlerClickHandler) != (null);
        if (handlerJavaLangObjectNull) {
            handlerClickHandler.invoke(callbackArg_0, handlerPosition, handlerItem);
        }
    }
}
