/*
 * Binds one shop row: the item's name, address, logo image and shop-page flag are written to the
 * card's views, and a click on the card is passed to the item click action together with the row
 * position and the item. Each setter stores its variable, sets its dirty bit and requests a
 * rebind, and executeBindings then updates views only for the bits that touch them. The click
 * listener is attached once and reads the current fields at click time, so changing the position
 * or the action needs no view update.
 */
package com.ralrarix.smart.search.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.search.BindingVariables;
import com.ralrarix.smart.search.R;
import com.ralrarix.smart.search.binding.callback.BindingClickListener;
import com.ralrarix.smart.search.data.ShopsDataItemBean;

import kotlin.jvm.functions.Function3;

public class BuyerSearchShopsDataItemBindingImpl extends BuyerSearchShopsDataItemBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the goods-number text and the goods recycler view carry
        // ids only and are mapped to slots 4 and 5 of the six-slot array.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shopsGoodsNumber, 4);
        sViewsWithIds.put(R.id.goodsRv, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public BuyerSearchShopsDataItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BuyerSearchShopsDataItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so rebinds come only from the setters and
        // invalidateAll.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.shopImage.setTag(null);
        this.shopNameText.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to onBindingClick; the listener is built before invalidateAll
        // so that the first bind can attach it.
        mCallback4 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means a full refresh; the setters use 0x1 for position, 0x2 for the
                // click action and 0x4 for the item.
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
            setItem((com.ralrarix.smart.search.data.ShopsDataItemBean) variable);
        }
        else if (BindingVariables.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            // Any other id returns false, so the caller knows this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Position is only used by onBindingClick, so bit 0x1 leads to a rebind pass that
            // changes no view.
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
    public void setItem(@Nullable com.ralrarix.smart.search.data.ShopsDataItemBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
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
        java.lang.String itemShopsAddress = null;
        kotlin.jvm.functions.Function3 itemClickAction = mItemClickAction;
        com.ralrarix.smart.search.data.ShopsDataItemBean item = mItem;
        boolean itemIsShopsPage = false;
        java.lang.String itemShopsimgUrl = null;
        java.lang.String itemShopsName = null;

        // Mask 0x14 is the item bit (0x4) or the full refresh bit (0x10). For example, setPosition
        // alone leaves 0x1, and 0x1 & 0x14 is 0, so no field is read.
        if ((dirtyFlags & 0x14L) != 0) {
            // A null item leaves all three strings null and the flag false, so the text views get
            // null text and bindVisible gets false.
            if(item != null) {
                // read item.isShopsPage
                itemIsShopsPage = item.isShopsPage();
                // read item.shopsAddress
                itemShopsAddress = item.getShopsAddress();
                // read item.shopsimgUrl
                itemShopsimgUrl = item.getShopsimgUrl();
                // read item.shopsName
                itemShopsName = item.getShopsName();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full refresh, because the callback reads mPosition, mItem and
            // mItemClickAction itself when the card is clicked.
            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemShopsAddress);
            // The address text is passed to bindVisible with isShopsPage, so its visibility
            // follows that flag.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView3, itemIsShopsPage);
            com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide(this.shopImage, itemShopsimgUrl, (android.graphics.Bitmap) null, (Drawable) null, (Drawable) null, 2, 12, (com.bumptech.glide.request.RequestListener) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameText, itemShopsName);
        }
    }

    // forwards a click on the card to the item click action
    @Override
    public final void onBindingClick(int sourceId, View callbackArg_0) {
        // The fields are read at click time, so the position, item and action set most recently
        // are used; with no action set, the click does nothing.
        Integer position = mPosition;
        ShopsDataItemBean item = mItem;
        Function3 itemClickAction = mItemClickAction;
        if (itemClickAction != null) {
            itemClickAction.invoke(callbackArg_0, position, item);
        }
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
