/*
 * Fills one order row from an OrderContent, a seller flag and a click function, and sends taps on
 * the row root to that function. Each setter stores its value, sets one dirty bit under the
 * instance lock and requests a rebind. executeBindings later takes and clears the bits, works out
 * which side of the seller choice is needed, and calls only the content getters that side uses. It
 * then writes text only into views whose inputs changed. The constructor calls invalidateAll, so
 * the first pass writes every view and attaches the click listener.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.order.BR2;
import com.ralrarix.smart.buyer.order.R;
import com.ralrarix.smart.buyer.order.callback.ItemClickListener;
import com.ralrarix.smart.buyer.order.data.OrderContent;

import kotlin.jvm.functions.Function1;

public class BuyerOrderItemOrderFreereBindingImpl extends BuyerOrderItemOrderFreereBinding implements ItemClickListener.Callback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression take the slots after the bound views:
        // line at 7, then the two layouts, the key label and the price row at 8 to 11. The private
        // constructor casts them back by these same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.cl_buyer_name, 8);
        sViewsWithIds.put(R.id.cl_goods_name, 9);
        sViewsWithIds.put(R.id.tv_goods_name_key, 10);
        sViewsWithIds.put(R.id.ll_freeze_price, 11);
    }
    // dirty bits: 0x1 onItemClick, 0x2 seller, 0x4 content, 0x8 full rebind; higher bits mark the seller branch taken
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 3 to 6 hold bound views without ids, reachable only through these fields: 3 shows the
     * partner name, 4 the goods name, 5 the frozen amount and 6 the trade time.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView3;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView4;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview mboundView5;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Asks mapBindings to collect 12 views (slots 0 to 11) from the root, finding the id-only
     * views through sViewsWithIds, then passes the array to the private constructor.
     */
    public BuyerOrderItemOrderFreereBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BuyerOrderItemOrderFreereBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[10]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared once the view is fetched, because mapBindings has
        // already used it to locate the view. setRootTag below records this binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[6];
        this.mboundView6.setTag(null);
        this.tvPartnerLabel.setTag(null);
        this.tvOrderNo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // This call must come after mCallback1 is created, because the full rebind it schedules
        // attaches that listener to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, not all bits. Every low mask executeBindings tests (0xe, 0xa,
                // 0xc, 0x8) includes 0x8, so each view is rewritten and the name-branch bits are
                // derived again from the current seller value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because invalidateAll
            // leaves 0x8 set. It is true again after any setter until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends the three known variable ids to their typed setters and returns false for any
        // other id, leaving state unchanged. A value of the wrong type throws ClassCastException
        // at the cast.
        boolean variableSet = true;
        if (BR2.onItemClick == variableId) {
            setOnItemClick((Function1) variable);
        }
        else if (BR2.seller == variableId) {
            setSeller((Boolean) variable);
        }
        else if (BR2.content == variableId) {
            setContent((OrderContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnItemClick(@Nullable Function1 OnItemClick) {
        this.mOnItemClick = OnItemClick;
        // 0x1 marks a pending binding but causes no view write, because no mask in executeBindings
        // includes it. onItemClick reads mOnItemClick at tap time instead.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.onItemClick);
        super.requestRebind();
    }
    public void setSeller(@Nullable Boolean Seller) {
        this.mSeller = Seller;
        synchronized(this) {
            // 0x2 re-evaluates the partner label (mask 0xa) and the shown name (mask 0xe), but not
            // the content-only texts under 0xc.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.seller);
        super.requestRebind();
    }
    public void setContent(@Nullable OrderContent Content) {
        this.mContent = Content;
        synchronized(this) {
            // 0x4 rewrites the goods name, amount, time and order number (mask 0xc) and the shown
            // name (mask 0xe). The partner label keeps its text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR2.content);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared inside the lock, and the rest of the pass uses the local
        // copy. A setter that runs meanwhile therefore sets bits for the next pass instead of
        // having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentSellerName = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentFrozenAmount = null;
        kotlin.jvm.functions.Function1 onItemClick = mOnItemClick;
        java.lang.Boolean seller = mSeller;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentGoodsName = null;
        com.ralrarix.smart.buyer.order.data.OrderContent content = mContent;
        boolean androidxDatabindingViewDataBindingSafeUnboxSeller = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentBuyerName = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentOrderNo = null;
        java.lang.String partnerLabelText = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentTradeTime = null;

        // Example: after only setSeller(true), dirtyFlags is 0x2. 0x2 & 0xe unboxes true, and 0x2
        // & 0xa picks the seller-name label. 0x80 is then set, so getSellerName() is read below.
        // 0x2 & 0xc is 0, so the order texts are left as they are.
        if ((dirtyFlags & 0xeL) != 0) {
            // read seller
            androidxDatabindingViewDataBindingSafeUnboxSeller = ViewDataBinding.safeUnbox(seller);
            // safeUnbox turns a null seller into false, so an unset flag takes the buyer side of
            // every choice below.
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSeller) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // This test repeats the outer mask, so it always runs here. 0x80 or 0x40 records
            // whether the seller name or the buyer name must be fetched from content.
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSeller) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                // read seller ? @string/buyer_order_seller_name : @string/buyer_order_buyer_name
                partnerLabelText = androidxDatabindingViewDataBindingSafeUnboxSeller ? tvPartnerLabel.getResources().getString(R.string.buyer_order_seller_name) : tvPartnerLabel.getResources().getString(R.string.buyer_order_buyer_name);
            }
        }
        // Runs for content or full rebinds. With null content all four texts stay null, yet the
        // order number string is still looked up with a null argument.
        if ((dirtyFlags & 0xcL) != 0) {



                if (content != null) {
                    // read content.orderNo
                    androidxDatabindingViewDataBindingSafeUnboxContentOrderNo = content.getOrderNo();
                    // read content.tradeTime
                    androidxDatabindingViewDataBindingSafeUnboxContentTradeTime = content.getTradeTime();
                    // read content.goodsName
                    androidxDatabindingViewDataBindingSafeUnboxContentGoodsName = content.getGoodsName();
                    // read content.frozenAmount
                    androidxDatabindingViewDataBindingSafeUnboxContentFrozenAmount = content.getFrozenAmount();
                }


                // read @string/buyer_order_no
                androidxDatabindingViewDataBindingSafeUnboxContentOrderNo = tvOrderNo.getResources().getString(R.string.buyer_order_no, androidxDatabindingViewDataBindingSafeUnboxContentOrderNo);
        }
        // Only the getter for the chosen side is called. Each time the 0xe block runs, exactly one
        // of 0x80 (seller) and 0x40 (buyer) is set.
        if ((dirtyFlags & 0x80L) != 0) {



                if (content != null) {
                    // read content.sellerName
                    androidxDatabindingViewDataBindingSafeUnboxContentSellerName = content.getSellerName();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {



                if (content != null) {
                    // read content.buyerName
                    androidxDatabindingViewDataBindingSafeUnboxContentBuyerName = content.getBuyerName();
                }
        }
        // The seller-name local is reused to hold whichever name was chosen, so mboundView3 below
        // gets the buyer name when seller is false.
        if ((dirtyFlags & 0xeL) != 0) {



                // read seller ? content.sellerName : content.buyerName
                androidxDatabindingViewDataBindingSafeUnboxContentSellerName = androidxDatabindingViewDataBindingSafeUnboxSeller ? androidxDatabindingViewDataBindingSafeUnboxContentSellerName : androidxDatabindingViewDataBindingSafeUnboxContentBuyerName;
        }
        // mCallback1 never changes, so it is attached only on a full rebind. The function it leads
        // to is read from mOnItemClick at tap time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxContentSellerName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxContentGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxContentFrozenAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxContentTradeTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNo, androidxDatabindingViewDataBindingSafeUnboxContentOrderNo);
        }
        // The partner label is written only under the same mask that computed partnerLabelText.
        // Under any other mask that local would still be null.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPartnerLabel, partnerLabelText);
        }
    }

    /**
     * Runs when the root is tapped, through the ItemClickListener built with this binding. The
     * flag and view arguments are not used. The function and content are read at this moment, so a
     * new function takes effect without a rebind, and content may be passed as null. While no
     * function is set, a tap does nothing.
     */
    @Override
    public final void onItemClick(int flag, android.view.View callbackArg_0) {

        // onItemClick
        kotlin.jvm.functions.Function1 onItemClick = mOnItemClick;
        // onItemClick != null
        boolean onItemClickJavaLangObjectNull = false;
        // content
        com.ralrarix.smart.buyer.order.data.OrderContent content = mContent;



        onItemClickJavaLangObjectNull = (onItemClick) != (null);
        if (onItemClickJavaLangObjectNull) {


            onItemClick.invoke(content);
        }
    }

    /**
     * Returns false because zero local fields were passed to super, so no observable is watched
     * for changes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

}
