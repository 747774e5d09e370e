/*
 * Binds the account card include layout to two LiveData values and a click listener: a Boolean
 * that controls the pay button's visibility, and an AccountDetailInfo that sets the card's
 * background and balance text and decides whether the normal card or the error card is visible.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then updates only the views
 * whose inputs changed. Slot 0 is the pay-button LiveData and slot 1 the account detail, and
 * onFieldChange must use the same numbering as updateLiveDataRegistration.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ralrarix.smart.adapter.dataprovider.CharacterType;
import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.buyer.mine.BindingVariableIds;
import com.ralrarix.smart.buyer.mine.R;
import com.ralrarix.smart.buyer.mine.repository.data.AccountDetailInfo;

public class BuyerMineIncludeCardBindingImpl extends BuyerMineIncludeCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to slots 5 to 7. Slots 0 to 4 are the tagged
     * views that mapBindings finds itself, giving the eight slots requested below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_card_logo2, 5);
        sViewsWithIds.put(R.id.ll_frozen_balance, 6);
        sViewsWithIds.put(R.id.iv_card_logo, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview balanceText;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat payButtonLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout errorCardLayout;

    public BuyerMineIncludeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BuyerMineIncludeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observer slots this binding uses. The three views passed
        // up are the ones reachable only through sViewsWithIds.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the view, which leaves the
        // view's tag free.
        this.rootLayout.setTag(null);
        this.cardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.cardLayout.setTag(null);
        this.balanceText = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[2];
        this.balanceText.setTag(null);
        this.payButtonLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
        this.payButtonLayout.setTag(null);
        this.errorCardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.errorCardLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 is the invalidate-all bit and is part of every mask tested in executeBindings (0x9, 0xa,
     * 0xc), so a single pass rebinds every view. Assigning rather than OR-ing drops finer bits,
     * which that pass covers anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings resets the field to zero. There are no child bindings to
     * ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not declare. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariableIds.payButtonShow == variableId) {
            setPayButtonShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (BindingVariableIds.cardClick == variableId) {
            setCardClick((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.accountDetail == variableId) {
            setAccountDetail((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.AccountDetailInfo>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the slot-0 observer onto the new LiveData before storing it, so onFieldChange case 0
     * follows the value now bound. A null LiveData unboxes to false, which is then passed to
     * bindVisible.
     */
    @Override
    public void setPayButtonShow(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> PayButtonShow) {
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) PayButtonShow);
        this.mPayButtonShow = PayButtonShow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.payButtonShow);
        super.requestRebind();
    }
    /**
     * A plain listener needs no observer; bit 0x4 only makes executeBindings reattach it.
     */
    @Override
    public void setCardClick(@Nullable android.view.View.OnClickListener CardClick) {
        this.mCardClick = CardClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariableIds.cardClick);
        super.requestRebind();
    }
    /**
     * Same pattern as setPayButtonShow, but on slot 1 and bit 0x2, which reruns the whole card and
     * error-card calculation.
     */
    @Override
    public void setAccountDetail(@Nullable androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.AccountDetailInfo> AccountDetail) {
        updateLiveDataRegistration(1, (androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.AccountDetailInfo>) AccountDetail);
        this.mAccountDetail = AccountDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.accountDetail);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration. A true result tells the base
     * class to schedule a rebind. LiveData reports its changes under _all, so the helpers ignore
     * every other field id.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePayButtonShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeAccountDetail((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.AccountDetailInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePayButtonShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PayButtonShow, int fieldId) {
        if (fieldId == BindingVariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountDetail(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.AccountDetailInfo> AccountDetail, int fieldId) {
        if (fieldId == BindingVariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits above 0x8 live only in the local dirtyFlags and record which way each derived boolean
     * went, so later steps run only when needed. For example, 0x8000 means the detail is non-null,
     * 0x2000 that isError is false, 0x20 that the card is available and 0x100 that the error card
     * was not forced.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> payButtonShow = mPayButtonShow;
        android.view.View.OnClickListener cardClick = mCardClick;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.AccountDetailInfo> accountDetail = mAccountDetail;
        boolean payButtonShowValue = false;
        AccountDetailInfo accountDetailValue = null;
        boolean accountDetailValueNotNull = false;
        java.lang.String accountType = null;
        java.lang.String accountBalance = null;
        boolean accountDetailIsError = false;
        boolean accountDetailNotError = false;
        Drawable cardBackground = null;

        if ((dirtyFlags & 0x9L) != 0) {
                // read safeUnbox(payButtonShow.getValue())
                payButtonShowValue = ViewDataBinding.safeUnbox(payButtonShow != null ? payButtonShow.getValue() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                java.lang.String buyerType = CharacterType.BUYER.getType();
                // Keeps slot 1 observing the current LiveData, so later value changes still reach
                // onFieldChange case 1.
                updateLiveDataRegistration(1, accountDetail);
                if (accountDetail != null) {
                    // read accountDetail.getValue()
                    accountDetailValue = accountDetail.getValue();
                }
                accountDetailValueNotNull = accountDetailValue != null;
                dirtyFlags |= accountDetailValueNotNull ? 0x8000L : 0x4000L;
                if (accountDetailValue != null) {
                    accountBalance = accountDetailValue.getAccountBalance();
                    accountDetailIsError = accountDetailValue.isError();
                    accountType = accountDetailValue.getAccountType();
                }
                // A null detail leaves accountDetailIsError false, so it counts as not in error
                // here.
                accountDetailNotError = !accountDetailIsError;
                dirtyFlags |= accountDetailNotError ? 0x2000L : 0x1000L;
                // A null account type never matches the buyer type, so a missing detail gets the
                // seller background.
                boolean buyerAccount = accountType != null ? accountType.equals(buyerType) : false;
                dirtyFlags |= buyerAccount ? 0x800L : 0x400L;
                // buyer and seller accounts use different card backgrounds
                cardBackground = buyerAccount ? AppCompatResources.getDrawable(this.cardLayout.getContext(), R.drawable.buyer_mine_bg_buyer_card)
                        : AppCompatResources.getDrawable(this.cardLayout.getContext(), R.drawable.buyer_mine_bg_seller_card);
        }
        boolean valueIsError = false;
        // Only a non-null detail can have isError true. Bit 0x40 marks isError false, which lets
        // getAccountError decide the error card later.
        if ((dirtyFlags & 0x8000L) != 0) {
                valueIsError = accountDetailIsError;
                dirtyFlags |= valueIsError ? 0x80L : 0x40L;
        }
        java.lang.Boolean accountError = null;
        boolean cardAvailable = false;
        // Runs only when isError is false, which includes a null detail. A null getAccountError
        // unboxes to false, so cardAvailable is true unless the account error is explicitly true.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (accountDetail != null) {
                    accountDetailValue = accountDetail.getValue();
                }
                if (accountDetailValue != null) {
                    accountError = accountDetailValue.getAccountError();
                }
                cardAvailable = !ViewDataBinding.safeUnbox(accountError);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // Example: isError false and getAccountError false give true and set 0x20. isError
                // true skips the step above and gives false with 0x10.
                cardAvailable = accountDetailNotError && cardAvailable;
                dirtyFlags |= cardAvailable ? 0x20L : 0x10L;
        } else {
                cardAvailable = false;
        }
        boolean accountTypeEmpty = false;
        boolean accountTypeNotEmpty = false;
        boolean showErrorCard = false;
        // The 0x20 branch reads the type for the normal card; the 0x40 branch reads the account
        // error for the error card.
        if ((dirtyFlags & 0x60L) != 0) {
                if (accountDetail != null) {
                    accountDetailValue = accountDetail.getValue();
                }
                if ((dirtyFlags & 0x20L) != 0) {
                    if (accountDetailValue != null) {
                        accountType = accountDetailValue.getAccountType();
                    }
                    accountTypeEmpty = TextUtils.isEmpty(accountType);
                    accountTypeNotEmpty = !accountTypeEmpty;
                }
                if ((dirtyFlags & 0x40L) != 0) {
                    showErrorCard = ViewDataBinding.safeUnbox(accountDetailValue != null ? accountDetailValue.getAccountError() : accountError);
                }
        }
        // the card shows only for an account without errors and with a type
        boolean cardVisible = (dirtyFlags & 0xaL) != 0 ? (cardAvailable ? accountTypeNotEmpty : false) : false;
        // isError true forces the error card; otherwise showErrorCard keeps the getAccountError
        // result. Bit 0x100 marks the not-forced case, in which the type check below can still
        // show it.
        if ((dirtyFlags & 0x8000L) != 0) {
                if (valueIsError) {
                    showErrorCard = true;
                }
                dirtyFlags |= showErrorCard ? 0x200L : 0x100L;
        } else {
                showErrorCard = false;
        }
        if ((dirtyFlags & 0x100L) != 0) {
                if (accountDetail != null) {
                    accountDetailValue = accountDetail.getValue();
                }
                accountTypeEmpty = TextUtils.isEmpty(accountDetailValue != null ? accountDetailValue.getAccountType() : accountType);
        }
        boolean errorCardShown = false;
        // Example: isError false, getAccountError false and an empty type give false || true, so
        // the error card shows while the normal card stays hidden.
        if ((dirtyFlags & 0x8000L) != 0) {
                errorCardShown = showErrorCard || accountTypeEmpty;
        }
        // A null detail hides the error card too; since its null type also hides the normal card,
        // neither card shows until data arrives.
        boolean errorCardVisible = (dirtyFlags & 0xaL) != 0 && accountDetailValueNotNull ? errorCardShown : false;

        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.bindVisible(this.cardLayout, cardVisible);
            ViewBindingAdapter.setBackground(this.cardLayout, cardBackground);
            TextViewBindingAdapter.setText(this.balanceText, accountBalance);
            BindingAdapters.bindVisible(this.errorCardLayout, errorCardVisible);
        }
        // The cardClick listener is attached to payButtonLayout.
        if ((dirtyFlags & 0xcL) != 0) {
            this.payButtonLayout.setOnClickListener(cardClick);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.bindVisible(this.payButtonLayout, payButtonShowValue);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8. Every read
     * and write happens under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): payButtonShow
        flag 1 (0x2L): accountDetail
        flag 2 (0x4L): cardClick
        flag 3 (0x8L): null
    flag mapping end*/
}
