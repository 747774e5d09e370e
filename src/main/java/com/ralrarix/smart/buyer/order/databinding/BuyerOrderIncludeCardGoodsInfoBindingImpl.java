/*
 * Binds one order's goods details from a LiveData of OrderDetailInfo onto a card of text views,
 * and shows either a by-count row or a by-weight row. Setting the LiveData registers it in
 * observable slot 0 and sets dirty bit 0x1. Later value changes reach onFieldChange, which sets
 * the same bit, and invalidateAll sets bit 0x2. Each rebind request ends in executeBindings, which
 * snapshots and clears the bits under the instance lock, reads the order once and writes every
 * view when either bit was set. The metering mode decides which row is visible and which
 * unit-price label string is used.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.buyer.order.BR2;
import com.ralrarix.smart.buyer.order.R;
import com.ralrarix.smart.buyer.order.data.OrderDetailInfo;

public class BuyerOrderIncludeCardGoodsInfoBindingImpl extends BuyerOrderIncludeCardGoodsInfoBinding {

    /**
     * There are no included sub-layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the unit weight key label has an id and no binding tag. It is mapped to slot 14,
        // the last of the 15 slots that mapBindings fills, and handed to the base class as its
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_unit_weight_key, 14);
    }

    // views
    @NonNull
    private final LinearLayout cardLayout;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview tradeTypeName;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview tareWeight;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview netWeight;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview unitLabel;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview priceText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview goodsName;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview originCity;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview meteringModeDesc;
    @NonNull
    private final LinearLayout countLayout;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview unitWeight;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview unitAmount;
    @NonNull
    private final LinearLayout weightLayout;
    @NonNull
    private final PingfangMediumTextview roughWeight;
    // runtime
    private long mDirtyFlags = -1L; // initialize

    public BuyerOrderIncludeCardGoodsInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 15 bound views in slot order: slots 0 to 13 come from tagged
        // views and slot 14 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private BuyerOrderIncludeCardGoodsInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; only slot 0, the order LiveData, is used.
        super(bindingComponent, root, 1, (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[14]
        );
        this.cardLayout = (LinearLayout) bindings[0];
        // Each tag is cleared once its view has been captured, which removes the layout's binding
        // marker from that view.
        this.cardLayout.setTag(null);
        this.tradeTypeName = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[1];
        this.tradeTypeName.setTag(null);
        this.tareWeight = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[10];
        this.tareWeight.setTag(null);
        this.netWeight = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[11];
        this.netWeight.setTag(null);
        this.unitLabel = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[12];
        this.unitLabel.setTag(null);
        this.priceText = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[13];
        this.priceText.setTag(null);
        this.goodsName = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[2];
        this.goodsName.setTag(null);
        this.originCity = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[3];
        this.originCity.setTag(null);
        this.meteringModeDesc = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[4];
        this.meteringModeDesc.setTag(null);
        this.countLayout = (LinearLayout) bindings[5];
        this.countLayout.setTag(null);
        this.unitWeight = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[6];
        this.unitWeight.setTag(null);
        this.unitAmount = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[7];
        this.unitAmount.setTag(null);
        this.weightLayout = (LinearLayout) bindings[8];
        this.weightLayout.setTag(null);
        this.roughWeight = (PingfangMediumTextview) bindings[9];
        this.roughWeight.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are filled even before any LiveData is set. With
        // no data every text is set to null, both rows are hidden and the count label is chosen.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits instead of OR-ing them, because bit 0x2 alone already
            // forces every view to be rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one queued by a LiveData change that has
            // not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR2.orderInfo == variableId) {
            setOrderDetail((MutableLiveData<OrderDetailInfo>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderDetail(@Nullable MutableLiveData<OrderDetailInfo> OrderDetail) {
        // Registering in slot 0 before storing moves observation from the previous LiveData to the
        // new one, so the new one's value changes route to onFieldChange; passing null only drops
        // the observation.
        updateLiveDataRegistration(0, OrderDetail);
        this.orderDetail = OrderDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the bindable property, then requests a rebind that runs
        // executeBindings with bit 0x1 set.
        notifyPropertyChanged(BR2.orderInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so every other id reports no change.
        switch (localFieldId) {
            case 0:
                return handleOrderInfoChange((MutableLiveData<OrderDetailInfo>) object, fieldId);
        }
        return false;
    }

    private boolean handleOrderInfoChange(MutableLiveData<OrderDetailInfo> OrderInfo, int fieldId) {
        // A LiveData reports its updates under BR2._all. Any new value therefore sets bit 0x1, and
        // returning true makes the base class schedule a rebind.
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String tmpStr = null;
        OrderDetailInfo tmpInfo = null;
        MutableLiveData<OrderDetailInfo> tmpLiveData;

        boolean isCount = false;
        String xmlStringHolder = null;

        boolean isWeighing = false;
        Integer meteringMode = null;
        Resources resources = null;
        String goodsOriginCityName = null;
        String netWeight = null;
        String unitWeight = null;
        String goodsName = null;
        String unitPrice = null;
        String unitAmount = null;
        String roughWeight = null;
        String tradeTypeName = null;
        String tareWeight = null;
        String meteringModeDesc = null;

        synchronized (this) {
            // The flags are read and zeroed together under the lock, so a change that arrives
            // during binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tmpLiveData = orderDetail;
        // Mask 0x3 covers both the data bit and the full-rebind bit; with neither bit set, the
        // pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (tmpLiveData != null) {
                tmpInfo = tmpLiveData.getValue();
            }
            // With a null LiveData or a null value every field stays null, so the views are
            // cleared rather than left with old text.
            if (tmpInfo != null) {
                goodsOriginCityName = tmpInfo.getGoodsOriginCityName();
                netWeight = tmpInfo.getNetWeight();
                unitWeight = tmpInfo.getUnitWeight();
                meteringMode = tmpInfo.getMeteringMode();
                goodsName = tmpInfo.getGoodsName();
                unitPrice = tmpInfo.getUnitPrice();
                unitAmount = tmpInfo.getUnitAmount();
                roughWeight = tmpInfo.getRoughWeight();
                tradeTypeName = tmpInfo.getTradeTypeName();
                tareWeight = tmpInfo.getTareWeight();
                meteringModeDesc = tmpInfo.getMeteringModeDesc();
            }

            // safeUnbox turns a null mode into 0, which matches neither case and hides both rows.
            // For example, mode 1 makes isWeighing true, shows weightLayout and uses the weight
            // unit label, while mode 2 makes isCount true and shows countLayout.
            final int xMeteringMode = ViewDataBinding.safeUnbox(meteringMode); // 1:按重量 2:按数量
            // A price of "12.5" becomes "¥12.5", while a null price stays null instead of becoming
            // "¥null".
            tmpStr = unitPrice == null ? null : "¥" + unitPrice;
            isCount = xMeteringMode == 2;
            isWeighing = xMeteringMode == 1;
            if ((dirtyFlags & 0x3L) != 0)
                dirtyFlags |= isWeighing ? 0x8L : 0x4L;
            resources = unitLabel.getResources();
            // Any mode other than 1, including a null mode unboxed to 0, selects the count label
            // string.
            xmlStringHolder = resources.getString(isWeighing ? R.string.buyer_order_unit_price_weight : R.string.buyer_order_unit_price_num);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tradeTypeName, tradeTypeName);
            TextViewBindingAdapter.setText(this.tareWeight, tareWeight);
            TextViewBindingAdapter.setText(this.netWeight, netWeight);
            TextViewBindingAdapter.setText(this.unitLabel, xmlStringHolder);
            TextViewBindingAdapter.setText(this.priceText, tmpStr);
            TextViewBindingAdapter.setText(this.goodsName, goodsName);
            TextViewBindingAdapter.setText(this.originCity, goodsOriginCityName);
            TextViewBindingAdapter.setText(this.meteringModeDesc, meteringModeDesc);
            // bindVisible runs on both rows in every pass, so changing the mode of an order
            // already on screen swaps which row is shown.
            BindingAdapters.bindVisible(this.countLayout, isCount);
            TextViewBindingAdapter.setText(this.unitWeight, unitWeight);
            TextViewBindingAdapter.setText(this.unitAmount, unitAmount);
            BindingAdapters.bindVisible(this.weightLayout, isWeighing);
            TextViewBindingAdapter.setText(this.roughWeight, roughWeight);
        }
    }
}
