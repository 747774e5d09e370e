/*
 * Binds a BankCardInfo to a row that shows the card number and a chosen-or-normal icon, and
 * forwards row clicks to a Kotlin callback. Setters set dirty bits: 0x2 for the callback and 0x4
 * for the card, while invalidateAll sets 0x8. The card's observable choose flag is watched as
 * local field 0 and sets 0x1 when it changes. executeBindings takes the bits and refreshes only
 * the views whose inputs changed. onItemClick is reached through the ItemClickListener built in
 * the constructor and reads the current callback and card when the click happens.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;

import com.ralrarix.smart.buyer.order.BR;
import com.ralrarix.smart.buyer.order.R;
import com.ralrarix.smart.buyer.order.callback.ItemClickListener;

public class BuyerOrderItemBankCardBindingImpl extends BuyerOrderItemBankCardBinding implements ItemClickListener.Callback2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout llRoot;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview tvCardNo;
    private final android.widget.ImageView ivChoose;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public BuyerOrderItemBankCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The three bound views fill indices 0 to 2 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BuyerOrderItemBankCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for the card's choose ObservableField.
        super(bindingComponent, root, 1
            );
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvCardNo = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1];
        this.tvCardNo.setTag(null);
        this.ivChoose = (android.widget.ImageView) bindings[2];
        this.ivChoose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the click listener, and it also passes the 0xd
                // and 0xc tests. The first pass therefore sets every view.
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
        boolean variableSet = true;
        // The card arrives under the generic data id and goes to setBankCardInfo.
        if (BR.onItemClick == variableId) {
            setOnItemClick((kotlin.jvm.functions.Function1) variable);
        }
        else if (BR.data == variableId) {
            setBankCardInfo((com.ralrarix.smart.buyer.order.data.BankCardInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClick(kotlin.jvm.functions.Function1 OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            // Bit 0x2 is in no mask in executeBindings, so a new callback redraws nothing. The
            // click path reads mOnItemClick at the moment of the click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onItemClick);
        super.requestRebind();
    }

    @Override
    public void setBankCardInfo(com.ralrarix.smart.buyer.order.data.BankCardInfo BankCardInfo) {
        this.mBankCardInfo = BankCardInfo;
        synchronized(this) {
            // Bit 0x4 passes both 0xd and 0xc, so a new card refreshes the card number and the
            // icon.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChooseChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Runs when the registered choose field notifies. A set() on an ObservableField reports the
     * whole-object id, so this sets 0x1 and reruns only the icon part of the pass through the 0xd
     * mask.
     */
    private boolean onChooseChanged(androidx.databinding.ObservableField<java.lang.Boolean> Choose, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function1 OnItemClick = mOnItemClick;
        com.ralrarix.smart.buyer.order.data.BankCardInfo BankCardInfo = mBankCardInfo;
        java.lang.String BankCardInfoCardNo = null;
        androidx.databinding.ObservableField<java.lang.Boolean> Choose = null;
        android.graphics.drawable.Drawable ChooseDrawable = null;
        java.lang.Boolean ChooseGetJavaLangBooleanFalseJavaLangBooleanFalse = null;
        boolean ChooseGetJavaLangBooleanTrueJavaLangBooleanGet = false;

        // Mask 0xd covers a choose-flag change, a new card, or a full invalidate, since each of
        // these can change the icon.
        if ((dirtyFlags & 0xdL) != 0) {

                if (BankCardInfo != null) {
                    // read BankCardInfo.choose
                    Choose = BankCardInfo.isChoose();
                }

            // Re-registered on each pass, so slot 0 follows the current card's flag. When the card
            // or its flag is null, Choose is null and nothing is watched.
            updateRegistration(0, Choose);


                if (Choose != null) {
                    // read BankCardInfo.choose.get()
                    ChooseGetJavaLangBooleanFalseJavaLangBooleanFalse = Choose.get();
                }


                // read BankCardInfo.choose.get()
                ChooseGetJavaLangBooleanTrueJavaLangBooleanGet = androidx.databinding.ViewDataBinding.safeUnbox(ChooseGetJavaLangBooleanFalseJavaLangBooleanFalse);
            // Bits 0x20 and 0x10 only record the branch taken; no later test reads them.
            if ((dirtyFlags & 0xdL) != 0) {
                if(ChooseGetJavaLangBooleanTrueJavaLangBooleanGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // The drawable is loaded through AppCompatResources with ivChoose's own context, so it
            // resolves against that view's theme.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read BankCardInfo.choose.get() ? @drawable/buyer_order_ic_bank_choosed : @drawable/buyer_order_ic_bank_normal
                    ChooseDrawable = ChooseGetJavaLangBooleanTrueJavaLangBooleanGet ?
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(ivChoose.getContext(), R.drawable.buyer_order_ic_bank_choosed)
                    :
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(ivChoose.getContext(), R.drawable.buyer_order_ic_bank_normal);
            }
        }
        // The card number depends only on the card or a full invalidate, not on choose changes,
        // hence mask 0xc.
        if ((dirtyFlags & 0xcL) != 0) {

                if (BankCardInfo != null) {
                    // read BankCardInfo.cardNo
                    BankCardInfoCardNo = BankCardInfo.getCardNo();
                }
        }
        // The listener is attached only on a full invalidate; later passes keep the same listener
        // instance.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llRoot.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardNo, BankCardInfoCardNo);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivChoose, ChooseDrawable);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // OnItemClick
        kotlin.jvm.functions.Function1 OnItemClick = null;
        // BankCardInfo
        com.ralrarix.smart.buyer.order.data.BankCardInfo BankCardInfo = null;
        // OnItemClick != null
        boolean OnItemClickJavaLangObjectNull = false;

        // Fields are read into locals when the click happens, so the callback and card used are
        // the ones current at that moment. A null card is passed through to the callback as is.
        OnItemClick = mOnItemClick;

        BankCardInfo = mBankCardInfo;

        OnItemClickJavaLangObjectNull = (OnItemClick) != (null);
        // With no callback set, the click is ignored.
        if (OnItemClickJavaLangObjectNull) {



            OnItemClick.invoke(BankCardInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
