/*
 * Fills a settled order row from an OrderContent, a seller flag and a click function. The seller
 * flag decides the partner label and name, the price label, which amount is shown and the
 * bindVisible call for llSeller. Setters store a value, set one dirty bit under the instance lock
 * and request a rebind. executeBindings takes and clears the bits, turns the seller flag into
 * branch bits, calls only the needed content getters, and writes only the views whose inputs
 * changed. The root's click listener is an ItemClickListener given this binding as callback.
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

public class BuyerOrderItemOrderSettledBindingImpl extends BuyerOrderItemOrderSettledBinding implements ItemClickListener.Callback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take slots 10 to 14 (line, the two layouts, the key label and the price
        // row), and the private constructor casts them back by the same indices. This map, the
        // slot count of 15 and those casts must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.cl_buyer_name, 11);
        sViewsWithIds.put(R.id.cl_goods_name, 12);
        sViewsWithIds.put(R.id.tv_goods_name_key, 13);
        sViewsWithIds.put(R.id.ll_goods_price, 14);
    }
    // dirty bits: 0x1 onItemClick, 0x2 seller, 0x4 content, 0x8 full rebind; higher bits mark the seller branches taken
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bound views without ids sit in slots 3 to 9, except slot 5: 3 shows the partner name, 4 the
     * goods name, 6 the trade weight, 7 the price label, 8 the amount and 9 the trade time. Slot 5
     * is llSeller, which is kept as a public field in the base class.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView3;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView4;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView6;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView7;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview mboundView8;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Collects 15 views (slots 0 to 14) from the root through mapBindings, finding the id-only
     * views via sViewsWithIds, then passes the array to the private constructor.
     */
    public BuyerOrderItemOrderSettledBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BuyerOrderItemOrderSettledBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[13]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[1]
            );
        // Clears the tag mapBindings used to find each bound view, starting with llSeller.
        // setRootTag below records this binding on the root.
        this.llSeller.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[9];
        this.mboundView9.setTag(null);
        this.tvPartnerLabel.setTag(null);
        this.tvOrderNo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // This call has to follow the creation of mCallback1, because the full rebind it schedules
        // attaches that listener to the root view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set. It is part of every low mask executeBindings tests (0xe, 0xa,
                // 0xc, 0x8), so a full pass rewrites all views and derives the branch bits again
                // from the current seller value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until the first executeBindings, because invalidateAll
            // leaves 0x8 set. It is non-zero again after any setter until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends the three known variable ids to their typed setters and returns false for any
        // other id without touching state. A value of the wrong type throws ClassCastException at
        // the cast.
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
        // includes it. onItemClick reads mOnItemClick when the row is tapped.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.onItemClick);
        super.requestRebind();
    }
    public void setSeller(@Nullable Boolean Seller) {
        this.mSeller = Seller;
        synchronized(this) {
            // 0x2 refreshes everything the seller flag drives. Labels and the llSeller call update
            // through 0xa, and the shown name and amount through 0xe. The content-only texts under
            // 0xc are not touched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.seller);
        super.requestRebind();
    }
    public void setContent(@Nullable OrderContent Content) {
        this.mContent = Content;
        synchronized(this) {
            // 0x4 refreshes the content texts under 0xc and, through 0xe, the seller-dependent
            // name and amount. The labels and the llSeller call stay as they were.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR2.content);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen inside the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentSellerName = null;
        java.lang.String contentBuyerActualAmount = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentBuyerName = null;
        kotlin.jvm.functions.Function1 onItemClick = mOnItemClick;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentTradeTime = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentGoodsAmount = null;
        java.lang.String amountText = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentTradeWeigth = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentOrderNo = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentGoodsName = null;
        java.lang.String partnerLabelText = null;
        java.lang.String priceLabelText = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSeller = false;
        com.ralrarix.smart.buyer.order.data.OrderContent content = mContent;
        java.lang.Boolean seller = mSeller;

        // Example: setContent alone with seller true gives dirtyFlags 0x4. 0x4 & 0xe unboxes true,
        // and 0x4 & 0xa is 0, so the labels are skipped. The second test adds 0x200 and 0x800, so
        // sellerName and buyerActualAmount are read. 0xc then rewrites goods name, weight, time
        // and order number. A null seller unboxes to false and takes the buyer side.
        if ((dirtyFlags & 0xeL) != 0) {
            // read seller
            androidxDatabindingViewDataBindingSafeUnboxSeller = ViewDataBinding.safeUnbox(seller);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSeller) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // This test repeats the outer mask, so it always runs here and records which getters
            // are needed. A seller needs 0x200 (sellerName) and 0x800 (buyerActualAmount);
            // otherwise 0x100 (buyerName) and 0x400 (goodsAmount) are set.
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSeller) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            // Both labels depend only on seller, so they are read from resources only for seller
            // or full changes. On a content-only pass they stay null and are not written.
            if((dirtyFlags & 0xaL) != 0) {
                // read seller ? @string/buyer_order_seller_name : @string/buyer_order_buyer_name
                partnerLabelText = androidxDatabindingViewDataBindingSafeUnboxSeller ? tvPartnerLabel.getResources().getString(R.string.buyer_order_seller_name) : tvPartnerLabel.getResources().getString(R.string.buyer_order_buyer_name);
                // read seller ? @string/buyer_order_real_pay1 : @string/buyer_order_goods_price
                priceLabelText = androidxDatabindingViewDataBindingSafeUnboxSeller ? mboundView7.getResources().getString(R.string.buyer_order_real_pay1) : mboundView7.getResources().getString(R.string.buyer_order_goods_price);
            }
        }



        // With null content the four texts stay null, yet the order number string is still looked
        // up with a null argument.
        if ((dirtyFlags & 0xcL) != 0) {


                if (content != null) {
                    // read content.tradeWeigth
                    androidxDatabindingViewDataBindingSafeUnboxContentTradeWeigth = content.getTradeWeigth();
                    // read content.orderNo
                    androidxDatabindingViewDataBindingSafeUnboxContentOrderNo = content.getOrderNo();
                    // read content.tradeTime
                    androidxDatabindingViewDataBindingSafeUnboxContentTradeTime = content.getTradeTime();
                    // read content.goodsName
                    androidxDatabindingViewDataBindingSafeUnboxContentGoodsName = content.getGoodsName();
                }


                // read @string/buyer_order_no
                androidxDatabindingViewDataBindingSafeUnboxContentOrderNo = tvOrderNo.getResources().getString(R.string.buyer_order_no, androidxDatabindingViewDataBindingSafeUnboxContentOrderNo);
        }
        // 0xf00 covers all four branch bits, and only one pair is set per pass, so only two
        // getters run. For example, with seller false, 0x100 and 0x400 fetch buyerName and
        // goodsAmount.
        if ((dirtyFlags & 0xf00L) != 0) {


                if (content != null) {
                    if ((dirtyFlags & 0x800L) != 0) {
                        // read content.buyerActualAmount
                        contentBuyerActualAmount = content.getBuyerActualAmount();
                    }
                    if ((dirtyFlags & 0x400L) != 0) {
                        // read content.goodsAmount
                        androidxDatabindingViewDataBindingSafeUnboxContentGoodsAmount = content.getGoodsAmount();
                    }
                    if ((dirtyFlags & 0x200L) != 0) {
                        // read content.sellerName
                        androidxDatabindingViewDataBindingSafeUnboxContentSellerName = content.getSellerName();
                    }
                    if ((dirtyFlags & 0x100L) != 0) {
                        // read content.buyerName
                        androidxDatabindingViewDataBindingSafeUnboxContentBuyerName = content.getBuyerName();
                    }
                }
        }
        // Folds each chosen pair into one value. The seller-name local is reused for the shown
        // name, and amountText takes buyerActualAmount for a seller or goodsAmount otherwise. The
        // unchosen local of each pair stays null.
        if ((dirtyFlags & 0xeL) != 0) {



                // read seller ? content.sellerName : content.buyerName
                androidxDatabindingViewDataBindingSafeUnboxContentSellerName = androidxDatabindingViewDataBindingSafeUnboxSeller ? androidxDatabindingViewDataBindingSafeUnboxContentSellerName : androidxDatabindingViewDataBindingSafeUnboxContentBuyerName;
                // read seller ? content.buyerActualAmount : content.goodsAmount
                amountText = androidxDatabindingViewDataBindingSafeUnboxSeller ? contentBuyerActualAmount : androidxDatabindingViewDataBindingSafeUnboxContentGoodsAmount;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // bindVisible gets the seller flag for llSeller only on seller or full changes,
            // together with the two labels computed under the same mask.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.llSeller, androidxDatabindingViewDataBindingSafeUnboxSeller);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, priceLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPartnerLabel, partnerLabelText);
        }
        // mCallback1 never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxContentSellerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, amountText);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxContentGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxContentTradeWeigth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, androidxDatabindingViewDataBindingSafeUnboxContentTradeTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNo, androidxDatabindingViewDataBindingSafeUnboxContentOrderNo);
        }
    }

    /**
     * The flag and view arguments are unused. The function and content are read at tap time, so a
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
     * Returns false because zero local fields were passed to super, so no observable is watched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

}
