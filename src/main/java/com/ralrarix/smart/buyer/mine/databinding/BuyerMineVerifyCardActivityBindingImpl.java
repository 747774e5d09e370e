/*
 * Binds a VerifyCardViewModel and three click listeners to the views of a bank-card verification
 * screen. The first entry of the bound card list fills the bank image, account name and bank
 * name/number, the verify date fills a reminder text, an amount field is bound both ways, and a
 * failure text has its own visibility flag. Setters and LiveData change callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, reads only
 * the values whose bits are set and updates only the matching views. Typing in the amount field
 * flows back through mboundView6androidTextAttrChanged into the view model, which raises a dirty
 * bit and writes the text back to the view.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.request.RequestListener;
import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr;
import com.ralrarix.smart.base.widget.font.PingfangButton;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.buyer.mine.BR;
import com.ralrarix.smart.buyer.mine.R;
import com.ralrarix.smart.buyer.mine.bankcard.BankCardBindingAdapters;
import com.ralrarix.smart.buyer.mine.repository.data.BindCardInfoBean;
import com.ralrarix.smart.buyer.mine.repository.data.BindCardStatusInfoBean;

import java.util.ArrayList;

public class BuyerMineVerifyCardActivityBindingImpl extends BuyerMineVerifyCardActivityBinding {

    /**
     * Stays null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives views that have ids but no binding expressions their slots in the bindings array, so
     * the base-class fields can be read from it.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Each mboundViewN is the view at index N of the array built by mapBindings, kept here because
     * the base class does not expose it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final AppCompatImageView mboundView1;
    private final PingfangRegularTextview mboundView3;
    private final PingfangMediumTextview mboundView4;
    private final PingfangRegularTextview mboundView5;
    // 金额输入框和金额输入框改变监听
    private final com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditViewHintFontSize mboundView6;
    /**
     * Takes backClickListener, and its visibility follows whether the amount text is non-empty.
     */
    private final android.widget.ImageView mboundView7;
    private final PingfangRegularTextview mboundView8;
    private final PingfangButton mboundView9;
    /**
     * Registered as the text watcher's change callback only on a full rebind (bit 0x200). It reads
     * mViewModel each time it fires, so it follows whichever view model is current. When the view
     * model or its LiveData is null, the typed text is dropped.
     */
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.paymentVerificationAmount
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel
            com.ralrarix.smart.buyer.mine.viewmodel.VerifyCardViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.paymentVerificationAmount
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPaymentVerificationAmount = null;
            // viewModel.paymentVerificationAmount != null
            boolean viewModelPaymentVerificationAmountJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPaymentVerificationAmount = viewModel.getPaymentVerificationAmount();

                viewModelPaymentVerificationAmountJavaLangObjectNull = (viewModelPaymentVerificationAmount) != (null);
                if (viewModelPaymentVerificationAmountJavaLangObjectNull) {




                    // Setting the value fires onChangeViewModelPaymentVerificationAmount (bit
                    // 0x8), so the next executeBindings writes this same text back to mboundView6.
                    viewModelPaymentVerificationAmount.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Dirty bits: 0x1-0x10 live data fields, 0x20 view model, 0x40-0x100 click listeners, 0x200 full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 10 and 11 follow the ten expression-bound slots 0 to 9, making the 12 slots
        // mapBindings allocates.
        sViewsWithIds.put(R.id.flActionBar, 10);
        sViewsWithIds.put(R.id.clBankInfo, 11);
    }

    public BuyerMineVerifyCardActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree and fills a 12-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));

    }

    /**
     * The 5 passed to super is the number of observable local fields, ids 0 to 4, handled in
     * onFieldChange and registered in executeBindings. Slots 11, 10 and 2 fill the base-class
     * fields, and slot 2 is closeIcon, which shows the bank image.
     */
    private BuyerMineVerifyCardActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
        // Clearing the tags removes the markers mapBindings used to locate each view.
        this.closeIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditViewHintFontSize) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so views are filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.buyer.mine.viewmodel.VerifyCardViewModel) variable);
        }
        else if (BR.cardClickListener == variableId) {
            setCardClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.confirmClickListener == variableId) {
            setConfirmClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.backClickListener == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in the 0x23f mask and in each per-field mask, so a new view model, null
     * included, makes the next pass re-read and re-register all five LiveData fields.
     */
    public void setViewModel(com.ralrarix.smart.buyer.mine.viewmodel.VerifyCardViewModel ViewModel) {
            this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setCardClickListener(android.view.View.OnClickListener CardClickListener) {
            this.mCardClickListener = CardClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.cardClickListener);
        super.requestRebind();
    }
    @Override
    public void setConfirmClickListener(android.view.View.OnClickListener ConfirmClickListener) {
            this.mConfirmClickListener = ConfirmClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.confirmClickListener);
        super.requestRebind();
    }
    @Override
    public void setBackClickListener(android.view.View.OnClickListener BackClickListener) {
            this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.backClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFailurePrompt((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBindCardInfoData((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.ralrarix.smart.buyer.mine.repository.data.BindCardInfoBean>>) object, fieldId);
            case 2 :
                return onChangeViewModelVerifyFailurePrompt((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPaymentVerificationAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBindCardStatusInfoData((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.BindCardStatusInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFailurePrompt(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFailurePrompt, int fieldId) {
        // A LiveData value change arrives as BR._all, and only that sets the bit. Any other field
        // id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBindCardInfoData(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.ralrarix.smart.buyer.mine.repository.data.BindCardInfoBean>> ViewModelBindCardInfoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyFailurePrompt(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerifyFailurePrompt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentVerificationAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPaymentVerificationAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBindCardStatusInfoData(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.BindCardStatusInfoBean> ViewModelBindCardStatusInfoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving during this pass leaves fresh
        // bits in mDirtyFlags rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.buyer.mine.viewmodel.VerifyCardViewModel viewModel = mViewModel;
        android.view.View.OnClickListener cardClickListener = mCardClickListener;
        android.view.View.OnClickListener confirmClickListener = mConfirmClickListener;
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        boolean viewModelFailurePromptSafeUnbox = false;
        String bankInfoBeanAccountName = null;
        String bankInfoBeanBankCardNo = null;
        String bankInfoBeanBankName = null;
        String bankInfoBeanBankImageUrl = null;
        String viewModelVerifyFailurePromptGetValue = null;
        boolean viewModelVerifyFailurePromptNotEmpty = false;
        String viewModelPaymentVerificationAmountGetValue = null;
        boolean viewModelPaymentVerificationAmountNotEmpty = false;
        String randomAmountReminder = null;

        // 0x23f covers the five LiveData bits, the view model and a full rebind. A pass caused
        // only by click-listener setters skips every view-model read.
        if ((dirtyFlags & 0x23fL) != 0) {
            // 0x221 is the failurePrompt bit, the view model bit or a full rebind. The masks
            // 0x222, 0x224, 0x228 and 0x230 below follow the same pattern for the other four
            // fields.
            if ((dirtyFlags & 0x221L) != 0) {
                MutableLiveData<Boolean> viewModelFailurePrompt = null;
                if (viewModel != null) {
                    // read viewModel.failurePrompt
                    viewModelFailurePrompt = viewModel.getFailurePrompt();
                }
                // Moves this binding's observer to the current LiveData, or drops it when null, so
                // only the current view model's data triggers onFieldChange.
                updateLiveDataRegistration(0, viewModelFailurePrompt);
                // read safeUnbox(viewModel.failurePrompt.getValue())
                viewModelFailurePromptSafeUnbox = ViewDataBinding.safeUnbox(viewModelFailurePrompt != null ? viewModelFailurePrompt.getValue() : null);
            }
            if ((dirtyFlags & 0x222L) != 0) {
                MutableLiveData<ArrayList<BindCardInfoBean>> viewModelBindCardInfoData = null;
                if (viewModel != null) {
                    // read viewModel.bindCardInfoData
                    viewModelBindCardInfoData = viewModel.getBindCardInfoData();
                }
                updateLiveDataRegistration(1, viewModelBindCardInfoData);
                ArrayList<BindCardInfoBean> viewModelBindCardInfoDataGetValue = null;
                if (viewModelBindCardInfoData != null) {
                    viewModelBindCardInfoDataGetValue = viewModelBindCardInfoData.getValue();
                }
                BindCardInfoBean bankInfoBean = null;
                // Only the first card is shown. A null or empty list leaves all four strings null,
                // so the image and both texts below are bound with null.
                if (viewModelBindCardInfoDataGetValue != null && !viewModelBindCardInfoDataGetValue.isEmpty()) {
                    // read viewModel.bindCardInfoData.getValue()[0]
                    bankInfoBean = viewModelBindCardInfoDataGetValue.get(0);
                }
                if (bankInfoBean != null) {
                    bankInfoBeanBankCardNo = bankInfoBean.getBankCardNo();
                    bankInfoBeanBankName = bankInfoBean.getBankName();
                    bankInfoBeanBankImageUrl = bankInfoBean.getBankImageUrl();
                    bankInfoBeanAccountName = bankInfoBean.getAccountName();
                }
            }
            if ((dirtyFlags & 0x224L) != 0) {
                MutableLiveData<String> viewModelVerifyFailurePrompt = null;
                if (viewModel != null) {
                    // read viewModel.verifyFailurePrompt
                    viewModelVerifyFailurePrompt = viewModel.getVerifyFailurePrompt();
                }
                updateLiveDataRegistration(2, viewModelVerifyFailurePrompt);
                if (viewModelVerifyFailurePrompt != null) {
                    viewModelVerifyFailurePromptGetValue = viewModelVerifyFailurePrompt.getValue();
                }
                viewModelVerifyFailurePromptNotEmpty = !TextUtils.isEmpty(viewModelVerifyFailurePromptGetValue);
                // This inner test always matches once inside the outer block. The branch bit goes
                // only into the local copy and leaves mDirtyFlags unchanged.
                if ((dirtyFlags & 0x224L) != 0) {
                    // mark which branch of the failure prompt fallback is taken
                    dirtyFlags |= viewModelVerifyFailurePromptNotEmpty ? 0x800L : 0x400L;
                }
            }
            if ((dirtyFlags & 0x228L) != 0) {
                MutableLiveData<String> viewModelPaymentVerificationAmount = null;
                if (viewModel != null) {
                    // read viewModel.paymentVerificationAmount
                    viewModelPaymentVerificationAmount = viewModel.getPaymentVerificationAmount();
                }
                updateLiveDataRegistration(3, viewModelPaymentVerificationAmount);
                if (viewModelPaymentVerificationAmount != null) {
                    viewModelPaymentVerificationAmountGetValue = viewModelPaymentVerificationAmount.getValue();
                }
                viewModelPaymentVerificationAmountNotEmpty = !TextUtils.isEmpty(viewModelPaymentVerificationAmountGetValue);
            }
            if ((dirtyFlags & 0x230L) != 0) {
                MutableLiveData<BindCardStatusInfoBean> viewModelBindCardStatusInfoData = null;
                if (viewModel != null) {
                    // read viewModel.bindCardStatusInfoData
                    viewModelBindCardStatusInfoData = viewModel.getBindCardStatusInfoData();
                }
                updateLiveDataRegistration(4, viewModelBindCardStatusInfoData);
                BindCardStatusInfoBean viewModelBindCardStatusInfoDataGetValue = null;
                if (viewModelBindCardStatusInfoData != null) {
                    viewModelBindCardStatusInfoDataGetValue = viewModelBindCardStatusInfoData.getValue();
                }
                // A null status bean or a null date unboxes to zero before it is passed to
                // formatDateOrLongTerm.
                String bankVerifyDate = BindingAdapters.formatDateOrLongTerm(ViewDataBinding.safeUnbox(viewModelBindCardStatusInfoDataGetValue != null
                        ? viewModelBindCardStatusInfoDataGetValue.getBankVerifyDate() : null));
                // The formatted date fills the single argument of the reminder string resource,
                // which is looked up through mboundView5's resources.
                randomAmountReminder = mboundView5.getResources().getString(R.string.buyer_mine_random_amount_reminder, bankVerifyDate);
            }
        }
        // Runs after the read block, so it sees the final prompt. For example, null or "" shows
        // the unknown-error string, while "Card declined" is shown as given.
        if ((dirtyFlags & 0x224L) != 0) {
            // fall back to a generic error text when no failure prompt is given
            if (!viewModelVerifyFailurePromptNotEmpty) {
                viewModelVerifyFailurePromptGetValue = mboundView8.getResources().getString(R.string.buyer_mine_unknown_error);
            }
        }
        if ((dirtyFlags & 0x222L) != 0) {
            // Both drawables are looked up again on every pass that has bit 0x2, 0x20 or 0x200
            // set, together with the image load into closeIcon.
            Drawable waitIconDrawable = AppCompatResources.getDrawable(this.closeIcon.getContext(),
                    R.drawable.base_widget_ic_wait_icon);
            Drawable bankCardPlaceholderDrawable = AppCompatResources.getDrawable(this.closeIcon.getContext(),
                    R.drawable.adapter_bank_card_ic_placeholder);
            DataBindingAttr.loadImageWithGlide(this.closeIcon, bankInfoBeanBankImageUrl, (Bitmap) null, waitIconDrawable,
                    bankCardPlaceholderDrawable, (Integer) null, (Integer) null, (RequestListener) null);
            TextViewBindingAdapter.setText(this.mboundView3, bankInfoBeanAccountName);
            // Bank name and card number are passed separately, and BankCardBindingAdapters decides
            // how mboundView4 combines them.
            BankCardBindingAdapters.bindBankCardText(this.mboundView4, bankInfoBeanBankName, bankInfoBeanBankCardNo);
        }
        // 0x240 is the card listener bit or a full rebind. A null listener clears the click
        // handling.
        if ((dirtyFlags & 0x240L) != 0) {
            this.mboundView1.setOnClickListener(cardClickListener);
        }
        if ((dirtyFlags & 0x230L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, randomAmountReminder);
        }
        if ((dirtyFlags & 0x228L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text already matches. After
            // typing "1.2", the write-back through the inverse listener does not reset the field
            // or fire another change.
            TextViewBindingAdapter.setText(this.mboundView6, viewModelPaymentVerificationAmountGetValue);
            // bindVisible receives true only when the amount is neither null nor empty.
            BindingAdapters.bindVisible(this.mboundView7, viewModelPaymentVerificationAmountNotEmpty);
        }
        // Bit 0x200 alone, so the watcher is attached once per full rebind and not again when only
        // the view model changes.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    mboundView6androidTextAttrChanged);
        }
        // 0x300 is the back listener bit or a full rebind.
        if ((dirtyFlags & 0x300L) != 0) {
            this.mboundView7.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            // The text comes from verifyFailurePrompt, or the fallback, while visibility below
            // follows the separate failurePrompt boolean. One can change without the other.
            TextViewBindingAdapter.setText(this.mboundView8, viewModelVerifyFailurePromptGetValue);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            BindingAdapters.bindVisible(this.mboundView8, viewModelFailurePromptSafeUnbox);
        }
        // 0x280 is the confirm listener bit or a full rebind.
        if ((dirtyFlags & 0x280L) != 0) {
            this.mboundView9.setOnClickListener(confirmClickListener);
        }
    }
}
