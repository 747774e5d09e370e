/*
 * Renders a GoodsInfo product card: the image, names, price, per-unit text, a times-bought
 * counter, and stock-dependent state for the buy button and an out-of-stock overlay. Setters set
 * bits in mDirtyFlags (0x2 for the item listener, 0x4 for the goods) and request a rebind, and
 * invalidateAll sets 0x8. executeBindings snapshots and clears the bits. When mask 0xc matches, it
 * derives every goods-driven value and writes those views together; when mask 0xa matches, it
 * re-attaches the item listener to the product image.
 */
package com.ralrarix.smart.cms.databinding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bumptech.glide.request.RequestListener;
import com.ralrarix.smart.adapter.data.GoodsInfo;
import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr;
import com.ralrarix.smart.cms.BindingVariableIds;
import com.ralrarix.smart.cms.R;

public class CmsOrderOftenBuyerItemBindingImpl extends CmsOrderOftenBuyerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id-only views (container, buyArea, shopInfo and bottomLine) take slots 10 to 13 of the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.buyArea, 11);
        sViewsWithIds.put(R.id.shopInfo, 12);
        sViewsWithIds.put(R.id.bottomLine, 13);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * The LinearLayoutCompat in slot 2, shown only when the goods have no stock.
     */
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;

    public CmsOrderOftenBuyerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout has 14 slots: indices 0 to 9 hold views with expressions, and 10 to 13 hold
        // the id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CmsOrderOftenBuyerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (com.ralrarix.smart.base.widget.view.PriceJDZhengHeiTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[6]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[8]
            );
        this.buyButton.setTag(null);
        this.buyCountView.setTag(null);
        this.productImage.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.priceView.setTag(null);
        this.shopNameView.setTag(null);
        this.skuNameView.setTag(null);
        this.stockArea.setTag(null);
        this.unitView.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both mask 0xc and mask 0xa, so the next pass rewrites the goods
                // views and the image listener.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than buyClickListener, itemClickListener and item.
        boolean variableSet = true;
        if (BindingVariableIds.buyClickListener == variableId) {
            setBuyClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.itemClickListener == variableId) {
            setItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.item == variableId) {
            setGoodsInfo((com.ralrarix.smart.adapter.data.GoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBuyClickListener(android.view.View.OnClickListener buyClickListener) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.buyClickListener = buyClickListener;
    }
    @Override
    public void setItemClickListener(android.view.View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        synchronized(this) {
            // 0x2 matches only the 0xa mask, so changing the item listener leaves the goods views
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.itemClickListener);
        super.requestRebind();
    }
    @Override
    public void setGoodsInfo(com.ralrarix.smart.adapter.data.GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariableIds.item);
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
            // Snapshot then clear under the lock, so bits set by a concurrent setter carry over to
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener itemClickListener = this.itemClickListener;
        GoodsInfo goodsInfo = this.goodsInfo;
        // Nonzero for a goods change (0x4) or a full invalidate (0x8).
        long goodsInfoDirty = dirtyFlags & 0xcL;
        String goodsInfoSkuName;
        String goodsInfoShopName;
        boolean goodsInfoSkuHasStock;
        String unitStr;
        boolean showBuyCount;
        String buyTimesText;
        int noStockVisibility;
        Drawable buyButtonBackground;
        String goodsInfoSkuImgUrl;
        String goodsInfoSkuPrice;
        if (goodsInfoDirty != 0L) {
            Boolean skuHasStock;
            Integer goodsInfoSkuBuyCount;
            String goodsInfoSkuUnit;
            if (goodsInfo != null) {
                goodsInfoSkuImgUrl = goodsInfo.getSkuImgUrl();
                goodsInfoSkuName = goodsInfo.getSkuName();
                goodsInfoShopName = goodsInfo.getShopName();
                skuHasStock = goodsInfo.getSkuHasStock();
                goodsInfoSkuPrice = goodsInfo.getSkuPrice();
                goodsInfoSkuUnit = goodsInfo.getSkuUnit();
                goodsInfoSkuBuyCount = goodsInfo.getSkuBuyCount();
            } else {
                goodsInfoSkuBuyCount = null;
                goodsInfoSkuImgUrl = null;
                goodsInfoSkuName = null;
                goodsInfoSkuUnit = null;
                goodsInfoShopName = null;
                skuHasStock = null;
                goodsInfoSkuPrice = null;
            }
            // safeUnbox turns a null Boolean into false, so unknown stock is treated as out of
            // stock.
            goodsInfoSkuHasStock = ViewDataBinding.safeUnbox(skuHasStock);
            // Prefixes the unit with a slash, so unit kg gives /kg; a null unit is appended as the
            // text null.
            unitStr = "/" + goodsInfoSkuUnit;
            // A null count unboxes to 0, which hides the counter below.
            int buyCount = ViewDataBinding.safeUnbox(goodsInfoSkuBuyCount);
            String buyTimesFormat = buyCountView.getResources().getString(R.string.cms_often_buy_times);
            showBuyCount = true;
            // Formatted with the boxed count, so this text is built even when the counter ends up
            // hidden.
            buyTimesText = String.format(buyTimesFormat, goodsInfoSkuBuyCount);
            if (goodsInfoDirty != 0L) {
                long stockFlags;
                long backgroundFlag;
                if (goodsInfoSkuHasStock) {
                    stockFlags = dirtyFlags | 0x20L | 0x80L;
                    backgroundFlag = 0x200L;
                } else {
                    stockFlags = dirtyFlags | 0x10L | 0x40L;
                    backgroundFlag = 0x100L;
                }
                // Records the stock branch taken: 0x20, 0x80 and 0x200 when in stock, 0x10, 0x40
                // and 0x100 otherwise.
                dirtyFlags = stockFlags | backgroundFlag;
            }
            // the out-of-stock area is shown only when the item has no stock
            noStockVisibility = goodsInfoSkuHasStock ? View.GONE : View.VISIBLE;
            // Chooses the clickable or the unclickable button background according to stock.
            buyButtonBackground = AppCompatResources.getDrawable(buyButton.getContext(),
                    goodsInfoSkuHasStock ? R.drawable.base_widget_bg_buyer_enterbtn_clickable
                    : R.drawable.base_widget_bg_buyer_enterbtn_unclickable);
            // A count of zero or below hides the times-bought text; for example, 3 shows it, while
            // 0 or null hides it.
            if (buyCount <= 0) {
                showBuyCount = false;
            }
        } else {
            unitStr = null;
            goodsInfoSkuPrice = null;
            buyTimesText = null;
            // These defaults are never applied, because views are written only under mask 0xc,
            // which is exactly when the branch above runs.
            noStockVisibility = 0;
            showBuyCount = false;
            goodsInfoSkuName = null;
            buyButtonBackground = null;
            goodsInfoShopName = null;
            goodsInfoSkuHasStock = false;
            goodsInfoSkuImgUrl = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setBackground(this.buyButton, buyButtonBackground);
            TextViewBindingAdapter.setText(this.buyCountView, buyTimesText);
            BindingAdapters.bindVisible(this.buyCountView, showBuyCount);
            // Loads the image URL through DataBindingAttr.loadImageWithGlide, passing the
            // base_widget_ic_wait_icon drawable and null or 0 for the other options.
            DataBindingAttr.loadImageWithGlide(this.productImage, goodsInfoSkuImgUrl, (Bitmap) null, (Drawable) null,
                    AppCompatResources.getDrawable(this.productImage.getContext(), R.drawable.base_widget_ic_wait_icon), 0,
                    (Integer) null, (RequestListener) null);
            this.mboundView2.setVisibility(noStockVisibility);
            // The price string goes through DataBindingAttr.setPriceStr with a null second
            // argument.
            DataBindingAttr.setPriceStr(this.priceView, goodsInfoSkuPrice, (String) null);
            TextViewBindingAdapter.setText(this.shopNameView, goodsInfoShopName);
            TextViewBindingAdapter.setText(this.skuNameView, goodsInfoSkuName);
            // The stock area accepts clicks only when the goods have stock.
            this.stockArea.setClickable(goodsInfoSkuHasStock);
            TextViewBindingAdapter.setText(this.unitView, unitStr);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs for bit 0x2 or 0x8, and the item listener is attached only to the product
            // image.
            this.productImage.setOnClickListener(itemClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
