/*
 * Binds one shop list item: shopsDataItem supplies the address, image URL and name. A click on the
 * root card goes to mCallback1, a BindingClickListener created with this binding as its
 * ClickCallback; _internalCallbackOnClick then forwards to itemClickListener. The setters for
 * position, itemClickListener and shopsDataItem set dirty bits 0x1, 0x2 and 0x4 and request a
 * rebind, and executeBindings consumes the bits under the lock. Only 0x4 and the full-invalidate
 * bit 0x10 change views; position and itemClickListener are read at click time instead.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.buyer.shop.BR;
import com.ralrarix.smart.buyer.shop.R;
import com.ralrarix.smart.buyer.shop.binding.callback.BindingClickListener;

public class BuyerShopDataItemBindingImpl extends BuyerShopDataItemBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no bound values sit at indices 4 and 5 of the six-slot binding array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralrarix.smart.buyer.shop.R.id.shopsGoodsNumber, 4);
        sViewsWithIds.put(com.ralrarix.smart.buyer.shop.R.id.goodsRv, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BuyerShopDataItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
        // Six slots: 0 root card, 1 image, 2 name, 3 address, 4 goods number, 5 goods list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BuyerShopDataItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: the item bean is read directly, not observed, so later
        // changes inside it need another setShopsDataItem or invalidateAll to reach the views.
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
        this.ivShopImg.setTag(null);
        this.shopsNameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x10 is set, replacing the all-ones initial value; masks 0x10 and 0x14 both
            // include it, so the first pass attaches the click handler and writes all item fields.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves variableSet false, so the caller knows this layout does not use it.
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.itemClickListener == variableId) {
            setItemClickListener((kotlin.jvm.functions.Function3) variable);
        }
        else if (BR.shopsDataItem == variableId) {
            setShopsDataItem((com.ralrarix.smart.buyer.shop.data.ShopsDataItemBean) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so the rebind it requests rewrites
            // nothing; the new position is used at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable kotlin.jvm.functions.Function3 ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // Likewise for bit 0x2: the listener takes effect at the next click without any view
            // update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }
    @Override
    public void setShopsDataItem(@Nullable com.ralrarix.smart.buyer.shop.data.ShopsDataItemBean ShopsDataItem) {
        this.mShopsDataItem = ShopsDataItem;
        synchronized(this) {
            // Bit 0x4 falls in mask 0x14, so the address, image and name are rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.shopsDataItem);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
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
            // Flags are read and cleared under the lock, so bits set during the pass survive for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        kotlin.jvm.functions.Function3 itemClickListener = mItemClickListener;
        com.ralrarix.smart.buyer.shop.data.ShopsDataItemBean shopsDataItem = mShopsDataItem;
        java.lang.String shopsDataItemShopsAddress = null;
        java.lang.String shopsDataItemShopsimgUrl = null;
        java.lang.String shopsDataItemShopsName = null;

        if ((dirtyFlags & 0x14L) != 0) {

                    // A null item leaves all three strings null, and they are still written to the
                    // views.
                    if (shopsDataItem != null) {
                        // read shopsDataItem.shopsAddress
                        shopsDataItemShopsAddress = shopsDataItem.getShopsAddress();
                        // read shopsDataItem.shopsimgUrl
                        shopsDataItemShopsimgUrl = shopsDataItem.getShopsimgUrl();
                        // read shopsDataItem.shopsName
                        shopsDataItemShopsName = shopsDataItem.getShopsName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // The callback object never changes, so it is only attached on a full invalidate.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, shopsDataItemShopsAddress);
            // Unlike the shop header, the first drawable argument is null and only the second is
            // the wait icon.
            com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide(this.ivShopImg, shopsDataItemShopsimgUrl, (android.graphics.Bitmap) null, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) getDrawableFromResource(ivShopImg, R.drawable.base_widget_ic_wait_icon), 2, 12, (com.bumptech.glide.request.RequestListener) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopsNameText, shopsDataItemShopsName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // position
        java.lang.Integer position = mPosition;
        // shopsDataItem
        com.ralrarix.smart.buyer.shop.data.ShopsDataItemBean shopsDataItem = mShopsDataItem;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;
        // itemClickListener
        kotlin.jvm.functions.Function3 itemClickListener = mItemClickListener;

        // Position and item are read when the click happens, not when bound, so a click after
        // setPosition sees the new value even before any rebind.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {
            // Arguments go in the order view, position, item; a null itemClickListener makes the
            // click do nothing.
            itemClickListener.invoke(callbackArg_1, position, shopsDataItem);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): shopsDataItem
        flag 4 (0x10L): null
    flag mapping end*/
}
