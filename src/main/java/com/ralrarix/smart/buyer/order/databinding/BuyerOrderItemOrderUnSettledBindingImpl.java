/*
 * Binds one unsettled-order row by pushing an OrderContent, a nullable Boolean kept in the field
 * seller, and a Kotlin click callback into the row's text views and root click handling. Each
 * setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes a snapshot of those bits under the lock, clears them, and updates only the views whose
 * inputs changed. The Boolean picks both the label on tvTradeTime and whether the seller or the
 * buyer name is shown, and a click on the root passes the content current at click time to the
 * callback.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.buyer.order.BR2;
import com.ralrarix.smart.buyer.order.R;
import com.ralrarix.smart.buyer.order.callback.ItemClickListener;

/**
 * Dirty bits: 0x1 is the click callback, 0x2 the Boolean, 0x4 the content and 0x8 a full
 * invalidation. 0x10/0x20 and 0x40/0x80 are only added inside executeBindings, to record which
 * branch of the Boolean was taken.
 */
public class BuyerOrderItemOrderUnSettledBindingImpl extends BuyerOrderItemOrderUnSettledBinding implements ItemClickListener.Callback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get fixed slots 5 to 8 in the bindings
        // array so mapBindings can place them; slots 0 to 4 hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.cl_buyer_name, 6);
        sViewsWithIds.put(R.id.cl_goods_name, 7);
        sViewsWithIds.put(R.id.tv_goods_name_key, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    /**
     * Shows the seller or buyer name, chosen by the Boolean.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView3;
    /**
     * Shows the goods name taken from content.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView4;
    /**
     * Created once in the constructor, but attached to the root view only when a rebind carries
     * bit 0x8.
     */
    private final android.view.View.OnClickListener rootClickListener;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    public BuyerOrderItemOrderUnSettledBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BuyerOrderItemOrderUnSettledBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to; there are none, which
        // is why onFieldChange always answers false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[5]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[8]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[1]
            );
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate each bound view.
        this.constraintRoot.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTradeTime.setTag(null);
        this.tvOrderNo.setTag(null);
        setRootTag(root);
        // listeners
        this.rootClickListener = new ItemClickListener(this, 1);
        // Schedules the first bind so every view is filled and the root listener attached even if
        // no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 alone is enough: every view mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id changes nothing and returns false. A value of the wrong type
        // fails with ClassCastException at the cast.
        if (BR2.onRootViewClickListener == variableId) {
            setOnRootViewClickListener((kotlin.jvm.functions.Function1<com.ralrarix.smart.buyer.order.data.OrderContent, kotlin.Unit>) variable);
        }
        else if (BR2.buyer == variableId) {
            setBuyer((java.lang.Boolean) variable);
        }
        else if (BR2.data == variableId) {
            setData((com.ralrarix.smart.buyer.order.data.OrderContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Changing the callback only sets bit 0x1, which no view mask tests, so no view is redrawn;
     * onItemClick reads the new value on the next click.
     */
    public void setOnRootViewClickListener(@Nullable kotlin.jvm.functions.Function1<com.ralrarix.smart.buyer.order.data.OrderContent, kotlin.Unit> OnRootViewClickListener) {
        this.onRootViewClickListener = OnRootViewClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.onRootViewClickListener);
        super.requestRebind();
    }
    public void setBuyer(@Nullable java.lang.Boolean Buyer) {
        // The Boolean passed as buyer is stored in the field named seller; true selects the
        // seller-name label and the seller name.
        this.seller = Buyer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.buyer);
        super.requestRebind();
    }
    public void setData(@Nullable com.ralrarix.smart.buyer.order.data.OrderContent Data) {
        this.content = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR2.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setter running during the bind leaves fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function1<com.ralrarix.smart.buyer.order.data.OrderContent, kotlin.Unit> onRootViewClickListener = this.onRootViewClickListener;
        java.lang.Boolean seller = this.seller;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSellerJavaLangStringTvTradeTimeAndroidStringBuyerNameTvTradeTimeAndroidStringBuyerOrderSellerName = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSellerJavaLangStringContentGetSellerNameContentGetBuyerName = null;
        java.lang.String orderData = null;
        com.ralrarix.smart.buyer.order.data.OrderContent content = this.content;
        java.lang.String contentGetGoodsName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSeller = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSellerJavaLangStringTvTradeTimeAndroidStringBuyerNameTvTradeTimeAndroidStringSellerOrderBuyerName = null;
        java.lang.String tvTradeTimeAndroidStringBuyerOrderNo = null;

        // Mask 0xe covers the Boolean, content and full invalidation. safeUnbox turns a null
        // Boolean into false, so null behaves exactly like false.
        if ((dirtyFlags & 0xeL) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(seller)
                    androidxDatabindingViewDataBindingSafeUnboxSeller = androidx.databinding.ViewDataBinding.safeUnbox(seller);
            // Example: setBuyer(true) alone gives dirty 0x2. Since 0x2 & 0xa is nonzero, 0x20 is
            // added here, and the 0xe test below adds 0x80.
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSeller) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSeller) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // The trade-time label comes from resources, read through tvTradeTime, and depends
            // only on the Boolean and full invalidation (0xa), never on content.
            if ((dirtyFlags & 0xaL) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(seller) ? @string/buyer_order_seller_name : @string/buyer_order_buyer_name
                    androidxDatabindingViewDataBindingSafeUnboxSellerJavaLangStringTvTradeTimeAndroidStringBuyerNameTvTradeTimeAndroidStringBuyerOrderSellerName = ((androidxDatabindingViewDataBindingSafeUnboxSeller) ? (tvTradeTime.getResources().getString(R.string.buyer_order_seller_name)) : (tvTradeTime.getResources().getString(R.string.buyer_order_buyer_name)));
            }
            }

                // Runs when content changed or on full invalidation. With content null, the goods
                // name stays null and orderData is passed as null into the buyer_order_no format.
                if ((dirtyFlags & 0xcL) != 0) {
                        if(content != null) {
                            // read content.goodsName
                            contentGetGoodsName = content.getGoodsName();
                            // read content.orderNo
                            orderData = content.getOrderNo();
                        }


                    // read @string/buyer_order_no
                    tvTradeTimeAndroidStringBuyerOrderNo = tvOrderNo.getResources().getString(R.string.buyer_order_no, orderData);
                }
                // 0x80 means the Boolean was true and sellerName is read; 0x40 means false and
                // buyerName is read. The blocks above set one of them whenever 0xe matched.
                if ((dirtyFlags & 0xc0L) != 0) {

                        if ((dirtyFlags & 0x80L) != 0) {
                                if(content != null) {
                                    // read content.sellerName
                                    androidxDatabindingViewDataBindingSafeUnboxSellerJavaLangStringContentGetSellerNameContentGetBuyerName = content.getSellerName();
                                }
                        }
                        if ((dirtyFlags & 0x40L) != 0) {
                                if(content != null) {
                                    // read content.buyerName
                                    androidxDatabindingViewDataBindingSafeUnboxSellerJavaLangStringContentGetSellerNameContentGetBuyerName = content.getBuyerName();
                                }
                        }
                }

            // Both branches copy the name already chosen by the 0x80/0x40 reads; with content null
            // it stays null.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(seller)
                    if (androidxDatabindingViewDataBindingSafeUnboxSeller) {
                            // read androidx.databinding.ViewDataBinding.safeUnbox(seller) ? SellerName : BuyerName
                            androidxDatabindingViewDataBindingSafeUnboxSellerJavaLangStringTvTradeTimeAndroidStringBuyerNameTvTradeTimeAndroidStringSellerOrderBuyerName = androidxDatabindingViewDataBindingSafeUnboxSellerJavaLangStringContentGetSellerNameContentGetBuyerName;
                    }
                    else {
                            // read androidx.databinding.ViewDataBinding.safeUnbox(seller) ? SellerName : BuyerName
                            androidxDatabindingViewDataBindingSafeUnboxSellerJavaLangStringTvTradeTimeAndroidStringBuyerNameTvTradeTimeAndroidStringSellerOrderBuyerName = androidxDatabindingViewDataBindingSafeUnboxSellerJavaLangStringContentGetSellerNameContentGetBuyerName;
                    }
            }
        // The root click listener is attached only on a full invalidation, not on ordinary setter
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.constraintRoot.setOnClickListener(rootClickListener);
        }
        // For the example above (dirty 0x2|0x20|0x80) this block and the 0xa block run, while the
        // 0xc block is skipped so the goods name and order number keep their text.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxSellerJavaLangStringTvTradeTimeAndroidStringBuyerNameTvTradeTimeAndroidStringSellerOrderBuyerName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, contentGetGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNo, tvTradeTimeAndroidStringBuyerOrderNo);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTradeTime, androidxDatabindingViewDataBindingSafeUnboxSellerJavaLangStringTvTradeTimeAndroidStringBuyerNameTvTradeTimeAndroidStringBuyerOrderSellerName);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        // onRootViewClickListener != null
        boolean onRootViewClickListenerJavaLangObjectNull = false;
        // onRootViewClickListener
        kotlin.jvm.functions.Function1<com.ralrarix.smart.buyer.order.data.OrderContent, kotlin.Unit> onRootViewClickListener = this.onRootViewClickListener;
        // content
        com.ralrarix.smart.buyer.order.data.OrderContent content = this.content;



        // The position and view arguments are not used; only the callback and content copied above
        // matter.
        onRootViewClickListenerJavaLangObjectNull = (onRootViewClickListener) != (null);
        if (onRootViewClickListenerJavaLangObjectNull) {


            // content may be null here and is passed unchanged.
            onRootViewClickListener.invoke(content);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }
}
