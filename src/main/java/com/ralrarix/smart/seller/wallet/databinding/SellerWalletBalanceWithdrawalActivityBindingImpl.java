/*
 * Binds the balance withdrawal screen to a BalanceWithdrawalViewModel and two click listeners,
 * with a two-way binding on the amount field. Setters and LiveData change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views whose inputs changed. The amount field writes back into the
 * view model's withdrawAmount through amountEditViewandroidTextAttrChanged, and that LiveData is
 * observed as local field 0, so the field and the stored value follow each other. Bank card
 * details come from the first element of bindCardInfoData, and the balance text comes from
 * queryBalanceInfoData.
 */
package com.ralrarix.smart.seller.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.seller.wallet.BindingVariableIds;
import com.ralrarix.smart.seller.wallet.R;

public class SellerWalletBalanceWithdrawalActivityBindingImpl extends SellerWalletBalanceWithdrawalActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // clTitle has no binding expression, but it still needs slot 8 in the bindings array so it can
    // be handed to the parent as titleLayout.
    sViewsWithIds.put(R.id.clTitle, 8);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final androidx.appcompat.widget.AppCompatImageButton mboundView1;

  @NonNull
  private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView6;

  @NonNull
  private final com.ralrarix.smart.base.widget.font.PingfangBoldButton mboundView7;

  // OnChangeListener
  private androidx.databinding.InverseBindingListener amountEditViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Runs when the amount text changes. It stores the current text into viewModel.withdrawAmount
    // only when both the view model and that LiveData are non-null; otherwise the edit is not
    // stored.
    @Override
    public void onChange() {
      // Inverse of viewModel.withdrawAmount.get()
      //         is viewModel.withdrawAmount.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountEditView);
      // localize variables for thread safety
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.withdrawAmount != null
      boolean viewModelWithdrawAmountJavaLangObjectNull = false;
      // viewModel.withdrawAmount.set(((java.lang.String) callbackArg_0))
      boolean viewModelWithdrawAmountSet417 = false;
      // viewModel.withdrawAmount
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWithdrawAmount = null;
      // viewModel
      com.ralrarix.smart.seller.wallet.viewmodel.BalanceWithdrawalViewModel viewModel = mViewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelWithdrawAmount = viewModel.getWithdrawAmount();

        viewModelWithdrawAmountJavaLangObjectNull = (viewModelWithdrawAmount) != (null);
        if (viewModelWithdrawAmountJavaLangObjectNull) {




          viewModelWithdrawAmountSet417 = true;
        }
      }
      // batch finished
      if (viewModelWithdrawAmountSet417) {
          viewModelWithdrawAmount.setValue(((java.lang.String) callbackArg_0));
      }
    }
  };

  public SellerWalletBalanceWithdrawalActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots cover the views tagged 0 to 7 plus clTitle at index 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private SellerWalletBalanceWithdrawalActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of LiveData fields observed: withdrawAmount, bindCardInfoData and
    // queryBalanceInfoData, with local ids 0 to 2. The bindings indexes follow the layout, so
    // index 5 is the amount field and index 8 is the title container.
    super(bindingComponent, root, 3
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (com.ralrarix.smart.base.widget.font.JDzhengheiMoneyEditView) bindings[5]
        , (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[4]
        , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[3]
        );
    // The tags used to locate the bound views are cleared once each view has been captured.
    this.titleIcon.setTag(null);
    this.amountEditView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatImageButton) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView6 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (com.ralrarix.smart.base.widget.font.PingfangBoldButton) bindings[7];
    this.mboundView7.setTag(null);
    this.bankInfoText.setTag(null);
    this.accountNameText.setTag(null);
    // setRootTag records this binding on the root view, and invalidateAll then schedules the first
    // full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is flag 6, the initial-pass bit. Every mask in executeBindings contains 0x40, so all
      // views are refreshed, and the text watcher, which is guarded by 0x40 alone, is installed.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction until the first executeBindings, because both the all-ones
      // start value and invalidateAll leave bits set.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for ids this layout does not declare. A value of the wrong type fails with
    // ClassCastException in the casts below.
    boolean variableSet = true;
    if (BindingVariableIds.viewModel == variableId) {
      setViewModel((com.ralrarix.smart.seller.wallet.viewmodel.BalanceWithdrawalViewModel) variable);
    }
    else if (BindingVariableIds.backClickListener == variableId) {
      setBackClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BindingVariableIds.withdrawalClickListener == variableId) {
      setWithdrawalClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets flag 3 (0x8). Every view model mask in executeBindings includes 0x8, so a new view model
   * re-reads all three LiveData and moves the observers onto them.
   */
  public void setViewModel(@Nullable com.ralrarix.smart.seller.wallet.viewmodel.BalanceWithdrawalViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingVariableIds.viewModel);
    super.requestRebind();
  }
  @Override
  public void setBackClickListener(@Nullable android.view.View.OnClickListener backClickListener) {
    this.mBackClickListener = backClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingVariableIds.backClickListener);
    super.requestRebind();
  }
  @Override
  public void setWithdrawalClickListener(@Nullable android.view.View.OnClickListener withdrawalClickListener) {
    // Flag 5 (0x20) reaches only the withdraw button, through mask 0x60.
    this.mWithdrawalClickListener = withdrawalClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingVariableIds.withdrawalClickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Returning
    // true tells the base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelWithdrawAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelBindCardInfoData((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.ralrarix.smart.seller.wallet.data.BindCardInfoBean>>) object, fieldId);
      case 2 :
        return onChangeViewModelQueryBalanceInfoData((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.wallet.data.QueryBalanceInfoBean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelWithdrawAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWithdrawAmount, int fieldId) {
    // A LiveData change arrives with fieldId _all, so this sets bit 0x1 and returns true; any
    // other field id is ignored. The two methods below follow the same pattern with bits 0x2 and
    // 0x4.
    if (fieldId == BindingVariableIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBindCardInfoData(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.ralrarix.smart.seller.wallet.data.BindCardInfoBean>> ViewModelBindCardInfoData, int fieldId) {
    if (fieldId == BindingVariableIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelQueryBalanceInfoData(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.wallet.data.QueryBalanceInfoBean> ViewModelQueryBalanceInfoData, int fieldId) {
    if (fieldId == BindingVariableIds._all) {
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
      // The flags are copied and reset under the lock, so a change arriving during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field names
    java.lang.String viewModelBindCardInfoDataBankCardNo = null;
    java.lang.String viewModelBindCardInfoDataBankName = null;
    java.lang.String viewModelBindCardInfoDataBankImageUrl = null;
    java.lang.String viewModelQueryBalanceInfoDataAvailableBalance = null;
    java.lang.String viewModelWithdrawAmountValue = null;
    java.util.ArrayList<com.ralrarix.smart.seller.wallet.data.BindCardInfoBean> viewModelBindCardInfoDataValue = null;
    java.lang.String viewModelBindCardInfoDataAccountName = null;
    android.view.View.OnClickListener backClickListener = mBackClickListener;
    com.ralrarix.smart.seller.wallet.viewmodel.BalanceWithdrawalViewModel viewModel = mViewModel;
    android.view.View.OnClickListener withdrawalClickListener = mWithdrawalClickListener;
    com.ralrarix.smart.seller.wallet.data.QueryBalanceInfoBean viewModelQueryBalanceInfoDataValue = null;
    androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.ralrarix.smart.seller.wallet.data.BindCardInfoBean>> viewModelBindCardInfoData0 = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWithdrawAmount = null;
    androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.wallet.data.QueryBalanceInfoBean> viewModelQueryBalanceInfoData = null;
    com.ralrarix.smart.seller.wallet.data.BindCardInfoBean viewModelBindCardInfoDataValueGet0 = null;
    boolean viewModelQueryBalanceInfoDataValueJavaLangObjectNull = false;

    // 0x4f joins the three LiveData bits, the view model bit and the initial bit, so a change to a
    // listener alone skips every view model read.
    if ((dirtyFlags & 0x4fL) != 0) {



        // Example: after a new withdrawAmount value, dirtyFlags is 0x1. Mask 0x49 matches but 0x4a
        // and 0x4c do not, so only the amount text is refreshed.
        if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.withdrawAmount
                    viewModelWithdrawAmount = viewModel.getWithdrawAmount();
                }
                // Called even with null, so the observer on a previous LiveData is dropped when
                // the view model or its field becomes null.
                updateLiveDataRegistration(0, viewModelWithdrawAmount);


                if (viewModelWithdrawAmount != null) {
                    // read viewModel.withdrawAmount.value
                    viewModelWithdrawAmountValue = viewModelWithdrawAmount.getValue();
                }
        }
        if ((dirtyFlags & 0x4aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.bindCardInfoData
                    viewModelBindCardInfoData0 = viewModel.getBindCardInfoData();
                }
                updateLiveDataRegistration(1, viewModelBindCardInfoData0);


                // Only the first bound card is shown. A null list leaves the card values null, but
                // an empty non-null list makes get(0) throw IndexOutOfBoundsException.
                if (viewModelBindCardInfoData0 != null) {
                    // read viewModel.bindCardInfoData.value
                    viewModelBindCardInfoDataValue = viewModelBindCardInfoData0.getValue();
                }


                // read viewModel.bindCardInfoData.value.get(0)
                viewModelBindCardInfoDataValueGet0 = viewModelBindCardInfoDataValue != null ? viewModelBindCardInfoDataValue.get(0) : null;
        }
        if ((dirtyFlags & 0x4cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.queryBalanceInfoData
                    viewModelQueryBalanceInfoData = viewModel.getQueryBalanceInfoData();
                }
                updateLiveDataRegistration(2, viewModelQueryBalanceInfoData);


                if (viewModelQueryBalanceInfoData != null) {
                    // read viewModel.queryBalanceInfoData.value
                    viewModelQueryBalanceInfoDataValue = viewModelQueryBalanceInfoData.getValue();
                }


                // read viewModel.queryBalanceInfoData.value != null
                viewModelQueryBalanceInfoDataValueJavaLangObjectNull = (viewModelQueryBalanceInfoDataValue) != (null);
            // availableBalance stays null when the LiveData or its value is null.
            if (viewModelQueryBalanceInfoDataValueJavaLangObjectNull) {


                // read viewModel.queryBalanceInfoData.value.availableBalance
                viewModelQueryBalanceInfoDataAvailableBalance = viewModelQueryBalanceInfoDataValue.getAvailableBalance();
            }
        }
    // The card fields are read under the same 0x4a mask and only when a first card exists;
    // otherwise all four stay null.
    if((dirtyFlags & 0x4aL) != 0 && viewModelBindCardInfoDataValueGet0 != null) {

            // read viewModel.bindCardInfoData.value.get(0).bankCardNo
            viewModelBindCardInfoDataBankCardNo = viewModelBindCardInfoDataValueGet0.getBankCardNo();
            // read viewModel.bindCardInfoData.value.get(0).bankName
            viewModelBindCardInfoDataBankName = viewModelBindCardInfoDataValueGet0.getBankName();
            // read viewModel.bindCardInfoData.value.get(0).bankImageUrl
            viewModelBindCardInfoDataBankImageUrl = viewModelBindCardInfoDataValueGet0.getBankImageUrl();
            // read viewModel.bindCardInfoData.value.get(0).accountName
            viewModelBindCardInfoDataAccountName = viewModelBindCardInfoDataValueGet0.getAccountName();
        }
      }
      // batch finished
      if ((dirtyFlags & 0x50L) != 0) {

        this.mboundView1.setOnClickListener(backClickListener);
      }
      if ((dirtyFlags & 0x60L) != 0) {

        this.mboundView7.setOnClickListener(withdrawalClickListener);
      }
    // The icon, the bank text and the account name are refreshed together whenever card data or
    // the view model changes, even if only one of them differs.
    if ((dirtyFlags & 0x4aL) != 0) {

        com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide(this.titleIcon, viewModelBindCardInfoDataBankImageUrl, (android.graphics.Bitmap) null, getDrawableFromResource(titleIcon, R.drawable.base_widget_ic_wait_icon), getDrawableFromResource(titleIcon, R.drawable.base_widget_ic_wait_icon), 1, (java.lang.Integer) null, null);
        com.ralrarix.smart.seller.wallet.bankcard.BankCardBindingAdapter.setBankCardText(this.bankInfoText, viewModelBindCardInfoDataBankName, viewModelBindCardInfoDataBankCardNo);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameText, viewModelBindCardInfoDataAccountName);
    }
    if ((dirtyFlags & 0x49L) != 0) {

        // TextViewBindingAdapter.setText skips the write when the text is unchanged. This keeps
        // the value coming back from the two-way listener from being written over the field again.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountEditView, viewModelWithdrawAmountValue);
    }
    if ((dirtyFlags & 0x40L) != 0) {

        // Installed on the initial pass only, bit 0x40. Every callback except the inverse listener
        // is null.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountEditView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)amountEditViewandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x4cL) != 0) {

        // The balance text follows mask 0x4c, so it changes with queryBalanceInfoData or with the
        // view model.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelQueryBalanceInfoDataAvailableBalance);
    }
  }


  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.withdrawAmount
      flag 1 (0x2L): viewModel.bindCardInfoData
      flag 2 (0x4L): viewModel.queryBalanceInfoData
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): backClickListener
      flag 5 (0x20L): withdrawalClickListener
      flag 6 (0x40L): null
    flag mapping end*/
}
