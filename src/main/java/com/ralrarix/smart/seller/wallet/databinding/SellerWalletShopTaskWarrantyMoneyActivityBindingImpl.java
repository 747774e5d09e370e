/*
 * Binds the shop task warranty deposit screen. It wires five click listeners and a
 * ShopTaskViewModel into fixed views, and it observes three LiveData fields: available balance,
 * business category warranty and bank card info. Each setter and each LiveData change raises one
 * bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits
 * under the object lock, recomputes only the values whose inputs changed, and pushes them into the
 * views. The central derived value is whether the available balance covers the deposit, which
 * drives the pay button's enabled state, text color and background, the see button's visibility
 * and the insufficient-balance prompt.
 */
package com.ralrarix.smart.seller.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.seller.wallet.BindingVariableIds;
import com.ralrarix.smart.seller.wallet.R;

public class SellerWalletShopTaskWarrantyMoneyActivityBindingImpl extends SellerWalletShopTaskWarrantyMoneyActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are found by id and placed at slots 11
        // to 13 of the bindings array; mapBindings fills slots 0 to 10 from the layout's binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flActionBar, 11);
        sViewsWithIds.put(R.id.llSuccess, 12);
        sViewsWithIds.put(R.id.topProgress, 13);
    }
    /**
     * Each of these private view references is cast from a fixed slot in the bindings array built
     * by mapBindings, and only this binding drives it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView warrantyImage;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangButton payButton;
    @NonNull
    private final android.widget.LinearLayout successLayout;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview userNameText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview agreementText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview businessCategoryText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengheiTextview depositAmountText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangButton seeButton;

    public SellerWalletShopTaskWarrantyMoneyActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the size of the bindings array, one slot for each mapped index from 0 to 13.
        // If the layout's view count changes, this number and every bindings[n] index below must
        // change with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SellerWalletShopTaskWarrantyMoneyActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching LiveData slots 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange. The views passed here go to the superclass
        // constructor, which is where titleText (slot 4) and confirmText (slot 8) used below come
        // from.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (com.ralrarix.smart.base.widget.view.TopProgressView) bindings[13]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[8]
            );
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings read to locate the view.
        this.rootLayout3.setTag(null);
        this.warrantyImage = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.warrantyImage.setTag(null);
        this.payButton = (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[10];
        this.payButton.setTag(null);
        this.successLayout = (android.widget.LinearLayout) bindings[2];
        this.successLayout.setTag(null);
        this.userNameText = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[3];
        this.userNameText.setTag(null);
        this.agreementText = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[5];
        this.agreementText.setTag(null);
        this.businessCategoryText = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[6];
        this.businessCategoryText.setTag(null);
        this.depositAmountText = (com.ralrarix.smart.base.widget.font.JDzhengheiTextview) bindings[7];
        this.depositAmountText.setTag(null);
        this.seeButton = (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[9];
        this.seeButton.setTag(null);
        this.titleText.setTag(null);
        this.confirmText.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by the single
                // invalidate bit 0x200. Every mask tested in executeBindings includes 0x200, so
                // the next pass recomputes every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, that is, from a setter call or LiveData change
            // until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id returns false, so the caller can tell the variable does not
        // belong to this layout. Each known id casts the value, and a value of the wrong type
        // fails with ClassCastException.
        boolean variableSet = true;
        if (BindingVariableIds.retryClickListener == variableId) {
            setRetryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.helpClickListener == variableId) {
            setHelpClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.seller.wallet.viewmodel.ShopTaskViewModel) variable);
        }
        else if (BindingVariableIds.confirmClickListener == variableId) {
            setConfirmClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.backClickListener == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.hintClickListener == variableId) {
            setPayClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRetryClickListener(@Nullable android.view.View.OnClickListener RetryClickListener) {
        this.retryClickListener = RetryClickListener;
        synchronized(this) {
            // Raising bit 0x8 before the rebind means the next pass reattaches only the see
            // button's click listener, whose mask 0x208 tests this bit.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariableIds.retryClickListener);
        super.requestRebind();
    }
    @Override
    public void setHelpClickListener(@Nullable android.view.View.OnClickListener HelpClickListener) {
        this.helpClickListener = HelpClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariableIds.helpClickListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarix.smart.seller.wallet.viewmodel.ShopTaskViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of masks 0x223 and 0x224. Replacing the view model therefore
            // re-reads all three LiveData fields and moves their observers to the new model's
            // instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariableIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setConfirmClickListener(@Nullable android.view.View.OnClickListener ConfirmClickListener) {
        this.confirmClickListener = ConfirmClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariableIds.confirmClickListener);
        super.requestRebind();
    }
    @Override
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.backClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariableIds.backClickListener);
        super.requestRebind();
    }
    @Override
    public void setPayClickListener(@Nullable android.view.View.OnClickListener PayClickListener) {
        this.payClickListener = PayClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariableIds.hintClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateLiveDataRegistration: 0 is the available
        // balance, 1 the business category warranty and 2 the bank card info. Any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onAvailableBalanceChanged((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
            case 1 :
                return onBusinessCategoryChanged((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.wallet.data.BusinessCategoryWarrantyBean>) object, fieldId);
            case 2 :
                return onBankCardInfoChanged((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.wallet.data.TopUpInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onAvailableBalanceChanged(androidx.lifecycle.MutableLiveData<java.lang.Double> object, int fieldId) {
        // Only a change under the LiveData's value id marks bit 0x1. A true result tells the
        // binding machinery to schedule a rebind; false leaves the views untouched.
        if (fieldId == BindingVariableIds.liveData) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBusinessCategoryChanged(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.wallet.data.BusinessCategoryWarrantyBean> object, int fieldId) {
        if (fieldId == BindingVariableIds.liveData) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBankCardInfoChanged(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.wallet.data.TopUpInfoBean> object, int fieldId) {
        if (fieldId == BindingVariableIds.liveData) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter or LiveData update that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bankCardInfoUserName = null;
        java.lang.Double businessCategoryDepositAmount = null;
        com.ralrarix.smart.seller.wallet.data.TopUpInfoBean bankCardInfoValue = null;
        java.lang.String businessCategoryDepositAmountW = null;
        java.lang.Double availableBalanceValue = null;
        android.view.View.OnClickListener retryClickListener = this.retryClickListener;
        android.view.View.OnClickListener helpClickListener = this.helpClickListener;
        com.ralrarix.smart.seller.wallet.viewmodel.ShopTaskViewModel viewModel = this.viewModel;
        java.lang.String confirmTextAndroidStringSellerWalletInsufficientBalancePromptAvailableBalanceW = null;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.wallet.data.BusinessCategoryWarrantyBean> viewModelBusinessCategoryWarranty = null;
        android.view.View.OnClickListener confirmClickListener = this.confirmClickListener;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.wallet.data.TopUpInfoBean> viewModelBankCardInfo = null;
        java.lang.String bankCardInfoBankCardNo = null;
        int colorCFF333333ColorCommonPayButtonCommonCFF333333Common4D222222 = 0;
        android.view.View.OnClickListener backClickListener = this.backClickListener;
        android.view.View.OnClickListener payClickListener = this.payClickListener;
        boolean availableBalanceValueGetBusinessCategoryDepositAmount = false;
        androidx.lifecycle.MutableLiveData<java.lang.Double> viewModelAvailableBalance = null;
        int seeButtonVISIBLEGONE = 0;
        com.ralrarix.smart.seller.wallet.data.BusinessCategoryWarrantyBean businessCategoryValue = null;
        java.lang.String confirmTextAndroidStringSellerWalletInsufficientBalancePrompt = null;
        boolean availableBalanceValueGetBusinessCategoryDepositAmountW = false;
        int payButtonCommonPayButtonBgCommoneeF3F9FFPayButtonGrayBtBg = 0;
        java.lang.String businessCategoryBusinessCategory = null;

        // The outer test also admits the bank card bit 0x4, but only the 0x223 branch inside does
        // any work. A bank card change alone therefore computes nothing here.
        if ((dirtyFlags & 0x227L) != 0) {


                if((dirtyFlags & 0x223L) != 0) {

                    // With a null view model both LiveData references stay null. Registering null
                    // below then drops any observers left on a previous view model.
                    if (viewModel != null) {
                        // read viewModel.availableBalance
                        viewModelAvailableBalance = viewModel.getAvailableBalance();
                        // read viewModel.businessCategoryWarranty
                        viewModelBusinessCategoryWarranty = viewModel.getBusinessCategoryWarranty();
                    }
                    // Registration ties slots 0 and 1 to these LiveData, so their updates reach
                    // onFieldChange with the matching slot number.
                    updateLiveDataRegistration(0, viewModelAvailableBalance);
                    updateLiveDataRegistration(1, viewModelBusinessCategoryWarranty);

                    if (viewModelAvailableBalance != null) {
                        // read viewModel.availableBalance.getValue()
                        availableBalanceValue = viewModelAvailableBalance.getValue();
                    }
                    if (viewModelBusinessCategoryWarranty != null) {
                        // read viewModel.businessCategoryWarranty.getValue()
                        businessCategoryValue = viewModelBusinessCategoryWarranty.getValue();
                    }


                    // The prompt depends on the balance alone, so it is rebuilt only when the
                    // balance, the view model or invalidate changed (mask 0x221). The formatted
                    // amount is passed as the format argument of the string resource.
                    if ((dirtyFlags & 0x221L) != 0) {
                        // read ViewVisibilityHelper.formatAmount(viewModel.availableBalance.getValue())
                        confirmTextAndroidStringSellerWalletInsufficientBalancePromptAvailableBalanceW = com.ralrarix.smart.seller.wallet.bankcard.BankCardBindingAdapter.formatAmount(availableBalanceValue);

                        confirmTextAndroidStringSellerWalletInsufficientBalancePrompt = confirmText.getResources().getString(R.string.seller_wallet_insufficient_balance_prompt, confirmTextAndroidStringSellerWalletInsufficientBalancePromptAvailableBalanceW);
                    }
                    if(businessCategoryValue != null) {
                        // read viewModel.businessCategoryWarranty.depositAmount
                        businessCategoryDepositAmount = businessCategoryValue.getDepositAmount();
                    }


                    // safeUnbox turns a null Double into 0.0, so a missing balance or deposit
                    // compares as zero. For example, balance 50.0 against deposit 100.0 gives
                    // false, while a null balance with a null deposit gives 0.0 >= 0.0, which is
                    // true.
                    if (androidx.databinding.ViewDataBinding.safeUnbox(availableBalanceValue) >= androidx.databinding.ViewDataBinding.safeUnbox(businessCategoryDepositAmount)) {
                        availableBalanceValueGetBusinessCategoryDepositAmount = true;
                    } else {
                        availableBalanceValueGetBusinessCategoryDepositAmount = false;
                    }
                    if((dirtyFlags & 0x223L) != 0) {
                        if(availableBalanceValueGetBusinessCategoryDepositAmount) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                    }


                    // balance does not cover the deposit
                    availableBalanceValueGetBusinessCategoryDepositAmountW = !availableBalanceValueGetBusinessCategoryDepositAmount;
                    // balance covers deposit ? R.color.common_cFF333333 : R.color.common_c4D222222
                    colorCFF333333ColorCommonPayButtonCommonCFF333333Common4D222222 = availableBalanceValueGetBusinessCategoryDepositAmount ? getColorFromResource(payButton, R.color.common_cFF333333) : getColorFromResource(payButton, R.color.common_c4D222222);
                    // balance covers deposit ? View.GONE : View.VISIBLE
                    seeButtonVISIBLEGONE = availableBalanceValueGetBusinessCategoryDepositAmount ? android.view.View.GONE : android.view.View.VISIBLE;
                    // balance covers deposit ? R.drawable.seller_wallet_pay_bt_bg : R.drawable.seller_wallet_pay_gray_bt_bg
                    payButtonCommonPayButtonBgCommoneeF3F9FFPayButtonGrayBtBg = availableBalanceValueGetBusinessCategoryDepositAmount ? R.drawable.seller_wallet_pay_bt_bg : R.drawable.seller_wallet_pay_gray_bt_bg;


                    // The deposit text and category name depend only on the category LiveData.
                    // When only the balance bit is set, 0x1 & 0x222 is zero and this formatting is
                    // skipped.
                    if((dirtyFlags & 0x222L) != 0) {


                            // read ViewVisibilityHelper.formatAmount(viewModel.businessCategoryWarranty.depositAmount)
                            businessCategoryDepositAmountW = com.ralrarix.smart.seller.wallet.bankcard.BankCardBindingAdapter.formatAmount(businessCategoryDepositAmount);
                        // A null warranty bean leaves the category name null, so the setText call
                        // for businessCategoryText receives null.
                        if (businessCategoryValue != null) {
                            // read viewModel.businessCategoryWarranty.businessCategory
                            businessCategoryBusinessCategory = businessCategoryValue.getBusinessCategory();
                        }
                    }
                }
        }
        // Bank card fields are read only under mask 0x224, so balance or category updates never
        // touch the user name and card number views.
        if ((dirtyFlags & 0x224L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bankCardInfo
                    viewModelBankCardInfo = viewModel.getBankCardInfo();
                }
                updateLiveDataRegistration(2, viewModelBankCardInfo);


                if (viewModelBankCardInfo != null) {
                    // read viewModel.bankCardInfo.getValue()
                    bankCardInfoValue = viewModelBankCardInfo.getValue();
                }


                // A null bean leaves both strings null, and those nulls are what the later setText
                // calls write to userNameText and titleText.
                if (bankCardInfoValue != null) {
                    // read bankCardInfo.userName
                    bankCardInfoUserName = bankCardInfoValue.getUserName();
                    // read bankCardInfo.bankCardNo
                    bankCardInfoBankCardNo = bankCardInfoValue.getBankCardNo();
                }
        }

        // Each listener is rebound only when its own bit or the invalidate bit is set. For
        // example, setBackClickListener raises 0x80, and 0x80 is nonzero only against mask 0x280,
        // so only warrantyImage is touched.
        if ((dirtyFlags & 0x240L) != 0) {

            this.payButton.setOnClickListener(confirmClickListener);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.agreementText.setOnClickListener(payClickListener);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.warrantyImage.setOnClickListener(backClickListener);
        }
        // Take balance 50.0 and deposit 100.0, which makes the flag false. The pay button is then
        // disabled and gets the gray background and the second color resource, the see button
        // becomes VISIBLE, and bindVisible receives the negated flag, true, for confirmText.
        if ((dirtyFlags & 0x223L) != 0) {

            this.payButton.setEnabled(availableBalanceValueGetBusinessCategoryDepositAmount);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.confirmText, availableBalanceValueGetBusinessCategoryDepositAmountW);
            this.payButton.setTextColor(colorCFF333333ColorCommonPayButtonCommonCFF333333Common4D222222);
            this.seeButton.setVisibility(seeButtonVISIBLEGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.payButton, getDrawableFromResource(payButton, payButtonCommonPayButtonBgCommoneeF3F9FFPayButtonGrayBtBg));
        }
        if ((dirtyFlags & 0x210L) != 0) {

            this.successLayout.setOnClickListener(helpClickListener);
        }
        // The see button's background never depends on data, so it is set only on a full
        // invalidate, bit 0x200.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.seeButton, getDrawableFromResource(seeButton, R.drawable.seller_wallet_pay_see_bt_bg));
        }
        if ((dirtyFlags & 0x224L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, bankCardInfoUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bankCardInfoBankCardNo);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            this.seeButton.setOnClickListener(retryClickListener);
        }
        if ((dirtyFlags & 0x222L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.businessCategoryText, businessCategoryBusinessCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.depositAmountText, businessCategoryDepositAmountW);
        }
        // The prompt text is written under the same 0x221 mask it was computed under. Other inputs
        // changing alone never write the still-null local over the current text.
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, confirmTextAndroidStringSellerWalletInsufficientBalancePrompt);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x200
     * before any binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.availableBalance
        flag 1 (0x2L): viewModel.businessCategoryWarranty
        flag 2 (0x4L): viewModel.bankCardInfo
        flag 3 (0x8L): retryClickListener
        flag 4 (0x10L): helpClickListener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): confirmClickListener
        flag 7 (0x80L): backClickListener
        flag 8 (0x100L): payClickListener
        flag 9 (0x200L): invalidateAll
        flags 10-19: whether the available balance covers the deposit
    flag mapping end*/
}
