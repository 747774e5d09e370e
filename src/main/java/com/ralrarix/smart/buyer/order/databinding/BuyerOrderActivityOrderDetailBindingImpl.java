/*
 * Binds the order detail screen: a scroll view with two containers that together hold seven
 * included card bindings, and each card is handed the view model's order detail LiveData. Setting
 * the view model, or an emission from that LiveData, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings then snapshots and clears the bits, re-registers the LiveData observer
 * and passes the LiveData to every card. It finally runs each card's pending bindings in the same
 * pass. invalidateAll, hasPendingBindings and setLifecycleOwner each act on all seven cards as
 * well as on this binding.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.buyer.order.BR2;
import com.ralrarix.smart.buyer.order.R;
import com.ralrarix.smart.buyer.order.data.OrderDetailInfo;
import com.ralrarix.smart.buyer.order.viewmodel.OrderDetailViewModel;

public class BuyerOrderActivityOrderDetailBindingImpl extends BuyerOrderActivityOrderDetailBinding  {

    /**
     * Maps each included card layout to its parent container and to a slot in the bindings array
     * that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout linearLayout;
    @Nullable
    private final BuyerOrderIncludeCardOrderInfoBinding cardOrderInfo;
    @Nullable
    private final BuyerOrderIncludeCardBuyerSellerInfoBinding cardBuyerSellerInfo;
    @Nullable
    private final BuyerOrderIncludeCardGoodsInfoBinding cardGoodsInfo;
    @Nullable
    private final BuyerOrderIncludeCardDetectInfoBinding cardDetectInfo;
    @NonNull
    private final FrameLayout frameLayout;
    @Nullable
    private final BuyerOrderIncludeCardSaleMoneySettledAndUnsettledBinding cardSaleMoneySettledAndUnsettled;
    @Nullable
    private final BuyerOrderIncludeCardSaleMoneyFreereBinding cardSaleMoneyFreere;
    @Nullable
    private final BuyerOrderIncludeCardSaleMoneyCanceledBinding cardSaleMoneyCanceled;
    // Bit set of pending changes that still have to be bound
    private long dirtyFlags;

    static {
        // Ten slots: 0 is the scroll view, 1 the linear layout, 2 the frame layout, and 3 to 9 the
        // included card bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The container in slot 1 holds the order info, buyer and seller, goods and detect cards
        // in slots 3, 4, 5 and 9, paired in the order the layout names are listed.
        sIncludes.setIncludes(
                1,
                new String[]{"buyer_order_include_card_order_info", "buyer_order_include_card_buyer_seller_info", "buyer_order_include_card_goods_info", "buyer_order_include_card_detect_info"},
                new int[]{3, 4, 5, 9},
                new int[]{R.layout.buyer_order_include_card_order_info, R.layout.buyer_order_include_card_buyer_seller_info, R.layout.buyer_order_include_card_goods_info, R.layout.buyer_order_include_card_detect_info});
        // The container in slot 2 holds the three sale money cards in slots 6, 7 and 8.
        sIncludes.setIncludes(
                2,
                new String[]{"buyer_order_include_card_sale_money_settled_and_unsettled", "buyer_order_include_card_sale_money_freere", "buyer_order_include_card_sale_money_canceled"},
                new int[]{6, 7, 8},
                new int[]{R.layout.buyer_order_include_card_sale_money_settled_and_unsettled, R.layout.buyer_order_include_card_sale_money_freere, R.layout.buyer_order_include_card_sale_money_canceled});
        // No extra views are looked up by id; only the tagged containers and the includes are
        // mapped.
        sViewsWithIds = null;
    }

    public BuyerOrderActivityOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and returns the ten views and child bindings at
        // the slot indices set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BuyerOrderActivityOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: slot 0, the order detail LiveData observed through
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1);
        // All bits stay set until invalidateAll below replaces them with the full-rebind bit.
        this.dirtyFlags = -1;
        this.scrollView = (ScrollView) bindings[0];
        // Clears the tag that marked this view for mapBindings, now that the view is held in a
        // field.
        this.scrollView.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.cardOrderInfo = (BuyerOrderIncludeCardOrderInfoBinding) bindings[3];
        // Registers the card as a child of this binding, so rebind requests from the card are
        // routed through this binding.
        this.setContainedBinding(this.cardOrderInfo);
        this.cardBuyerSellerInfo = (BuyerOrderIncludeCardBuyerSellerInfoBinding) bindings[4];
        this.setContainedBinding(this.cardBuyerSellerInfo);
        this.cardGoodsInfo = (BuyerOrderIncludeCardGoodsInfoBinding) bindings[5];
        this.setContainedBinding(this.cardGoodsInfo);
        this.cardDetectInfo = (BuyerOrderIncludeCardDetectInfoBinding) bindings[9];
        this.setContainedBinding(this.cardDetectInfo);
        this.frameLayout = (FrameLayout) bindings[2];
        this.frameLayout.setTag(null);
        this.cardSaleMoneySettledAndUnsettled = (BuyerOrderIncludeCardSaleMoneySettledAndUnsettledBinding) bindings[6];
        this.setContainedBinding(this.cardSaleMoneySettledAndUnsettled);
        this.cardSaleMoneyFreere = (BuyerOrderIncludeCardSaleMoneyFreereBinding) bindings[7];
        this.setContainedBinding(this.cardSaleMoneyFreere);
        this.cardSaleMoneyCanceled = (BuyerOrderIncludeCardSaleMoneyCanceledBinding) bindings[8];
        this.setContainedBinding(this.cardSaleMoneyCanceled);
        // Tags the root with this binding so the binding can be found again from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit; together with bit 1 (LiveData emitted) and bit 2 (view
            // model set) it makes up the mask 7 tested in executeBindings.
            this.dirtyFlags = 4;
        }
        // Each card is invalidated as well, so a full rebind of this screen redraws every included
        // card.
        this.cardOrderInfo.invalidateAll();
        this.cardBuyerSellerInfo.invalidateAll();
        this.cardGoodsInfo.invalidateAll();
        this.cardSaleMoneySettledAndUnsettled.invalidateAll();
        this.cardSaleMoneyFreere.invalidateAll();
        this.cardSaleMoneyCanceled.invalidateAll();
        this.cardDetectInfo.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first under the lock; the seven cards are asked
            // only when no own bit is set, and the check stops at the first card with work
            // pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.cardOrderInfo.hasPendingBindings() || this.cardBuyerSellerInfo.hasPendingBindings() || this.cardGoodsInfo.hasPendingBindings() || this.cardSaleMoneySettledAndUnsettled.hasPendingBindings() || this.cardSaleMoneyFreere.hasPendingBindings() || this.cardSaleMoneyCanceled.hasPendingBindings() || this.cardDetectInfo.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows the
        // variable was not consumed.
        if (BR2.viewModel == variableId) {
            // A value of another type under this id fails the cast with a ClassCastException.
            this.setViewModel((OrderDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks the view model as changed; its LiveData is fetched and observed again on
            // the next executeBindings.
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every card gets the same owner, so the LiveData the cards observe follows the same
        // lifecycle as this binding's own observer.
        super.setLifecycleOwner(lifecycleOwner);
        this.cardOrderInfo.setLifecycleOwner(lifecycleOwner);
        this.cardBuyerSellerInfo.setLifecycleOwner(lifecycleOwner);
        this.cardGoodsInfo.setLifecycleOwner(lifecycleOwner);
        this.cardSaleMoneySettledAndUnsettled.setLifecycleOwner(lifecycleOwner);
        this.cardSaleMoneyFreere.setLifecycleOwner(lifecycleOwner);
        this.cardSaleMoneyCanceled.setLifecycleOwner(lifecycleOwner);
        this.cardDetectInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, so changes reported under any other id
        // are ignored.
        switch (localFieldId) {
            case 0:
                return this.onOrderDetailInfoChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onOrderDetailInfoChanged(MutableLiveData<OrderDetailInfo> MutableLiveData, int fieldId) {
        // Only the whole-object notification counts; returning true tells the base class that a
        // rebind is needed.
        if (fieldId == BR2._all) {
            synchronized (this) {
                // Bit 1 marks that the order detail LiveData emitted a value.
                this.dirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        MutableLiveData<OrderDetailInfo> value = null;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // bind sets fresh bits and schedules its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderDetailViewModel viewModel = this.viewModel;
        // Any of the three bits triggers the same work, because only one derived value, the
        // LiveData, is computed.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                // With no view model the LiveData stays null, which clears the observer in slot 0
                // and hands null to every card.
                value = viewModel.getOrderDetailInfo();
            }
            // Observes the current LiveData in slot 0 and drops the previous one, so later
            // emissions come back through onFieldChange.
            this.updateLiveDataRegistration(0, value);
            if (value != null) {
                OrderDetailInfo orderDetailInfo = value.getValue();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            // The cards receive the LiveData object itself rather than its current value.
            this.cardOrderInfo.setOrderInfo(value);
            this.cardBuyerSellerInfo.setOrderDetail(value);
            this.cardGoodsInfo.setOrderDetail(value);
            this.cardDetectInfo.setOrderDetail(value);
            this.cardSaleMoneySettledAndUnsettled.setOrderInfo(value);
            this.cardSaleMoneyFreere.setOrderInfo(value);
            this.cardSaleMoneyCanceled.setOrderInfo(value);
        }
        // Runs each card's pending bindings within this pass, so the cards update together with
        // the parent.
        this.executeBindingsOn(this.cardOrderInfo);
        this.executeBindingsOn(this.cardBuyerSellerInfo);
        this.executeBindingsOn(this.cardGoodsInfo);
        this.executeBindingsOn(this.cardSaleMoneySettledAndUnsettled);
        this.executeBindingsOn(this.cardSaleMoneyFreere);
        this.executeBindingsOn(this.cardSaleMoneyCanceled);
        this.executeBindingsOn(this.cardDetectInfo);
    }
}
