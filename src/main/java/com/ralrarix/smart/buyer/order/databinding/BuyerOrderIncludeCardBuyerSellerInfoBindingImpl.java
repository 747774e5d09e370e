/*
 * Fills a six-text-view card with a name and two card numbers, all taken from one OrderDetailInfo
 * LiveData. Which party is shown depends on the detail's character type. setOrderDetail registers
 * the LiveData in slot 0 and sets flag 0x1, and a LiveData update arrives through onFieldChange
 * and sets the same flag. executeBindings then takes the flags, decides buyer versus seller once,
 * and sets branch bits that select which getters to call. It then writes titles and values
 * together. A buyer sees the seller's name, otherwise the buyer's name is shown, and both card
 * numbers appear in swapped order.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.ralrarix.smart.buyer.order.R;
import com.ralrarix.smart.buyer.order.BR2;

public class BuyerOrderIncludeCardBuyerSellerInfoBindingImpl extends BuyerOrderIncludeCardBuyerSellerInfoBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views, so mapBindings fills exactly the seven slots
        // the constructor unpacks.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView1;
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview mboundView2;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView3;
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview mboundView4;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView5;
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview mboundView6;

    public BuyerOrderIncludeCardBuyerSellerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BuyerOrderIncludeCardBuyerSellerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData slot, id 0, is used for the order detail.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit, and executeBindings treats it like a detail change
                // through its 0x3 mask, so all six views are rewritten.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other id returns false; a value of the wrong type for orderDetail fails the cast.
        if (BR2.orderDetail == variableId) {
            setOrderDetail((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.order.data.OrderDetailInfo>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderDetail(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.order.data.OrderDetailInfo> OrderDetail) {
        // Registering before storing moves the observer to the new LiveData, or drops it when the
        // argument is null, before the rebind runs.
        updateLiveDataRegistration(0, OrderDetail);
        this.mOrderDetail = OrderDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.orderDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onOrderDetailChange((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.order.data.OrderDetailInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onOrderDetailChange(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.order.data.OrderDetailInfo> OrderDetail
            , int fieldId) {
        // A whole-value change of the detail LiveData sets 0x1, the same bit as replacing the
        // LiveData itself.
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so updates that arrive during the pass set new
            // bits and trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.buyer.order.data.OrderDetailInfo orderDetailGetValue = null;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.order.data.OrderDetailInfo> orderDetail = mOrderDetail;
        java.lang.String sellerName = null;
        java.lang.String sellerCardNo = null;
        boolean orderDetailCharacterTypeEqualsBuyer = false;
        java.lang.String buyerName = null;
        java.lang.String buyerCardNo = null;
        java.lang.String userNameTitle = null;
        java.lang.String userCardNoTitle = null;
        java.lang.String otherCardNoTitle = null;
        java.lang.String userNameValue = null;
        java.lang.String userCardNoValue = null;
        java.lang.String otherCardNoValue = null;

        // Either 0x1 or 0x2 leads here. A null LiveData or null value passes null to
        // TextUtils.equals, which takes the seller branch unless BUYER's type is itself null.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read CharacterType.BUYER.getType()
                    java.lang.String buyerType = com.ralrarix.smart.adapter.dataprovider.CharacterType.BUYER.getType();
            // Re-registering here keeps slot 0 on the current mOrderDetail after invalidateAll,
            // which does not go through the setter.
            updateLiveDataRegistration(0, orderDetail);

                    // read OrderDetail.getValue()
                    orderDetailGetValue = (orderDetail != null) ? orderDetail.getValue() : null;


                    // read TextUtils.equals(OrderDetailInfo != null ? OrderDetailInfo.characterType : null, CharacterType.BUYER.getType())
                    orderDetailCharacterTypeEqualsBuyer = android.text.TextUtils.equals(
                        (orderDetailGetValue != null) ? orderDetailGetValue.getCharacterType() : null, buyerType);
            // branch flags: odd bits for the buyer case, even bits for the seller case
            if((dirtyFlags & 0x3L) != 0) {
                // Buyer case: bits 0x20, 0x80 and 0x8 later select the seller's name, the seller's
                // card number and the buyer's card number, and the buyer's name is never read.
                if(orderDetailCharacterTypeEqualsBuyer) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        // Seller case: bits 0x10, 0x4 and 0x40 select the buyer's name, the
                        // seller's card number and the buyer's card number, and the seller's name
                        // is never read.
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


                    // read orderDetailCharacterTypeEqualsBuyer ? @string/buyer_order_seller_name : @string/buyer_order_buyer_name
                    userNameTitle = this.mboundView1.getResources().getString(orderDetailCharacterTypeEqualsBuyer
                        ? R.string.buyer_order_seller_name
                        : R.string.buyer_order_buyer_name);


                    // read orderDetailCharacterTypeEqualsBuyer ? @string/buyer_order_seller_card_no : @string/buyer_order_buyer_card_no
                    userCardNoTitle = this.mboundView3.getResources().getString(orderDetailCharacterTypeEqualsBuyer
                        ? R.string.buyer_order_seller_card_no
                        : R.string.buyer_order_buyer_card_no);


                    // read orderDetailCharacterTypeEqualsBuyer ? @string/buyer_order_buyer_card_no : @string/buyer_order_seller_card_no
                    otherCardNoTitle = orderDetailCharacterTypeEqualsBuyer
                        ? this.mboundView5.getResources().getString(R.string.buyer_order_buyer_card_no)
                        : this.mboundView5.getResources().getString(R.string.buyer_order_seller_card_no);

        }
        // 0x20 is set only in the buyer branch; a null detail leaves sellerName null.
        if ((dirtyFlags & 0x20L) != 0) {

                    if (orderDetailGetValue != null) {
                        // read OrderDetailInfo.getSellerName()
                        sellerName = orderDetailGetValue.getSellerName();
                    }
        }
        // 0x84 combines seller-branch bit 0x4 and buyer-branch bit 0x80, because the seller's card
        // number is shown in both cases.
        if ((dirtyFlags & 0x84L) != 0) {

                    if (orderDetailGetValue != null) {
                        // read OrderDetailInfo.getSellerCardNo()
                        sellerCardNo = orderDetailGetValue.getSellerCardNo();
                    }
        }
        // 0x10 is set only in the seller branch, so the buyer's name is read only for a non-buyer
        // viewer.
        if ((dirtyFlags & 0x10L) != 0) {

                    if (orderDetailGetValue != null) {
                        // read OrderDetailInfo.getBuyerName()
                        buyerName = orderDetailGetValue.getBuyerName();
                    }
        }
        // 0x48 combines buyer-branch 0x8 and seller-branch 0x40, because the buyer's card number
        // is shown in both cases.
        if ((dirtyFlags & 0x48L) != 0) {

                    if (orderDetailGetValue != null) {
                        // read OrderDetailInfo.getBuyerCardNo()
                        buyerCardNo = orderDetailGetValue.getBuyerCardNo();
                    }
        }

        // Buyer example: the name and first card show the seller's values and the second card the
        // buyer's. For a seller, the buyer's name and card come first and the seller's card
        // second. Each chosen value was read above under its branch bit.
        if ((dirtyFlags & 0x3L) != 0) {
                    userNameValue = orderDetailCharacterTypeEqualsBuyer ? sellerName : buyerName;
                    userCardNoValue = orderDetailCharacterTypeEqualsBuyer ? sellerCardNo : buyerCardNo;
                    otherCardNoValue = orderDetailCharacterTypeEqualsBuyer ? buyerCardNo : sellerCardNo;
        }
        // Titles and values are rewritten together on any 0x3 bit, so a label and its value always
        // refer to the same party.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userNameTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userNameValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userCardNoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userCardNoValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, otherCardNoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, otherCardNoValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
