/*
 * Binds the withdrawal layout to the view model's three LiveData values (withdrawAmount,
 * bindCardInfoData, queryBalanceInfoData) and to two click listeners. Setters and LiveData
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * the flags under the lock, reads only the parts of vm whose flags are set, re-registers the
 * LiveData observers and pushes values into the views. The amount field is two-way: user edits
 * flow back into withdrawAmount through etWithdrawalAmountandroidTextAttrChanged.
 */
package com.ralrarix.smart.buyer.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr;
import com.ralrarix.smart.base.widget.font.JDzhengheiMoneyEditView;
import com.ralrarix.smart.base.widget.font.PingfangBoldButton;
import com.ralrarix.smart.base.widget.font.PingfangBoldTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.buyer.wallet.R;
import com.ralrarix.smart.buyer.wallet.BR2;
import com.ralrarix.smart.buyer.wallet.adapter.BankCardBindingAdapter;
import com.ralrarix.smart.buyer.wallet.data.BindCardInfoBean;
import com.ralrarix.smart.buyer.wallet.data.QueryBalanceInfoBean;
import com.ralrarix.smart.buyer.wallet.viewmodel.BalanceWithdrawalViewModel;

import java.util.ArrayList;

public class BuyerWalletBalanceWithdrawalActivityBindingImpl extends BuyerWalletBalanceWithdrawalActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so mapBindings resolves only this layout's own views.
    sIncludes = null;
    // clTitle has an id but no binding expression, so it is located by id and placed in slot 8;
    // slots 0–7 are the views that mapBindings finds by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clTitle, 8);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final AppCompatImageButton mboundView1;
  @NonNull
  private final PingfangTextview mboundView6;
  @NonNull
  private final PingfangBoldButton mboundView7;
  /**
   * Runs when the amount field's text changes, once installed by setTextWatcher in
   * executeBindings. It copies the text into vm.withdrawAmount only when vm and the LiveData are
   * both non-null, otherwise the edit is not stored. Setting the value can come back through
   * onChangeVmWithdrawAmount as flag 0x1 while slot 0 observes that LiveData.
   */
  private InverseBindingListener etWithdrawalAmountandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of vm.withdrawAmount.getValue()
      //         is vm.withdrawAmount.setValue((java.lang.String) callbackArg_0)
      // vm.withdrawAmount
      MutableLiveData<java.lang.String> vmWithdrawAmount = null;
      // vm.withdrawAmount != null
      boolean vmWithdrawAmountJavaLangObjectNull = false;
      // vm != null
      boolean vmJavaLangObjectNull = false;
      // vm
      BalanceWithdrawalViewModel vm = BuyerWalletBalanceWithdrawalActivityBindingImpl.this.vm;
      // etWithdrawalAmount.getTextString()
      java.lang.String etWithdrawalAmountGetTextString = null;

      etWithdrawalAmountGetTextString = TextViewBindingAdapter.getTextString(etWithdrawalAmount);

      vmJavaLangObjectNull = (vm) != (null);
      if (vmJavaLangObjectNull) {

        vmWithdrawAmount = vm.getWithdrawAmount();

        vmWithdrawAmountJavaLangObjectNull = (vmWithdrawAmount) != (null);
        if (vmWithdrawAmountJavaLangObjectNull) {

          vmWithdrawAmount.setValue(((java.lang.String) (etWithdrawalAmountGetTextString)));
        }
      }
    }
  };

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x40 before
   * the first bind.
   */
  private long mDirtyFlags = -1L;

  public BuyerWalletBalanceWithdrawalActivityBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the size of the bindings array, slots 0 through 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private BuyerWalletBalanceWithdrawalActivityBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 3 local fields are the LiveData slots 0–2 used by onFieldChange and
    // updateLiveDataRegistration. Each slot index here must match the layout: 2 is the image, 8 is
    // clTitle, 5 is the amount field, 4 is the bank number and 3 is the name.
    super(bindingComponent, root, 3
        , (AppCompatImageView) bindings[2]
        , (ConstraintLayout) bindings[8]
        , (JDzhengheiMoneyEditView) bindings[5]
        , (PingfangBoldTextview) bindings[4]
        , (PingfangTextview) bindings[3]
        );
    // Clears the marker tags that mapBindings used to find these views, and setRootTag then
    // attaches this binding to the root.
    this.imageView.setTag(null);
    this.etWithdrawalAmount.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageButton) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView6 = (PingfangTextview) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (PingfangBoldButton) bindings[7];
    this.mboundView7.setTag(null);
    this.tvBankNo.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only flag 6 (0x40) is set, but every mask tested in executeBindings contains 0x40, so
        // one invalidate rebinds everything. It is also the only flag that installs the text
        // watcher.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from a setter or LiveData change until executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR2.withdrawalClick == variableId) {
      setWithdrawalClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BR2.backClick == variableId) {
      setBackClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BR2.vm == variableId) {
      setVm((BalanceWithdrawalViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWithdrawalClickListener(@Nullable android.view.View.OnClickListener WithdrawalClickListener) {
    this.withdrawalClickListener = WithdrawalClickListener;
    synchronized(this) {
      // Flag 0x20 is tested only by mask 0x60, which reattaches the listener of the button in slot
      // 7.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR2.withdrawalClick);
    super.requestRebind();
  }
  @Override
  public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
    this.backClickListener = BackClickListener;
    synchronized(this) {
      // Flag 0x10 is tested only by mask 0x50, which reattaches the back button listener.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR2.backClick);
    super.requestRebind();
  }
  /**
   * Flag 0x8 is part of masks 0x49, 0x4a and 0x4c, so a new vm re-reads and re-registers all three
   * LiveData values on the next bind.
   */
  public void setVm(@Nullable BalanceWithdrawalViewModel Vm) {
    this.vm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR2.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for withdrawAmount, 1 for
    // bindCardInfoData and 2 for queryBalanceInfoData.
    switch (localFieldId) {
      case 0 :
        return onChangeVmWithdrawAmount((MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeVmBindCardInfo((MutableLiveData<java.util.ArrayList<BindCardInfoBean>>) object, fieldId);
      case 2 :
        return onChangeVmQueryBalanceInfo((MutableLiveData<QueryBalanceInfoBean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmWithdrawAmount(MutableLiveData<java.lang.String> VmWithdrawAmount, int fieldId) {
    // Only a BR2._all notification marks the field dirty. Returning true tells the base class that
    // a rebind is needed.
    if (fieldId == BR2._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmBindCardInfo(MutableLiveData<java.util.ArrayList<BindCardInfoBean>> VmBindCardInfo, int fieldId) {
    if (fieldId == BR2._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmQueryBalanceInfo(MutableLiveData<QueryBalanceInfoBean> VmQueryBalanceInfo, int fieldId) {
    if (fieldId == BR2._all) {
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
      // Copying and zeroing the flags under the lock means a change arriving during the bind sets
      // fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String vmQueryBalanceInfoAvailableBalance = null;
    ArrayList<BindCardInfoBean> vmBindCardInfoValue = null;
    java.lang.String vmWithdrawAmountValue = null;
    java.lang.String vmBindCardInfoBankImageUrl = null;
    java.lang.String vmBindCardInfoAccountName = null;
    BalanceWithdrawalViewModel vm = this.vm;
    android.view.View.OnClickListener backClick = this.backClickListener;
    android.view.View.OnClickListener withdrawalClick = this.withdrawalClickListener;
    MutableLiveData<java.lang.String> vmWithdrawAmount = null;
    java.lang.String vmBindCardInfoBankCardNo = null;
    MutableLiveData<ArrayList<BindCardInfoBean>> vmBindCardInfo1 = null;
    MutableLiveData<QueryBalanceInfoBean> vmQueryBalanceInfo = null;
    BindCardInfoBean vmBindCardInfoInt0 = null;
    java.lang.String vmBindCardInfoInt0BankName = null;
    QueryBalanceInfoBean vmQueryBalanceInfoValue = null;

    // 0x4f covers flags 0–3 plus 0x40, meaning every case in which any vm value must be read.
    if ((dirtyFlags & 0x4fL) != 0) {
      // 0x49 is withdrawAmount (0x1), vm (0x8) and invalidate (0x40). For example, after setVm
      // alone the flags are 0x8, 0x8 & 0x49 is non-zero, and the same holds for 0x4a and 0x4c.
      if ((dirtyFlags & 0x49L) != 0) {
        if (vm != null) {
          // read vm.withdrawAmount
          vmWithdrawAmount = vm.getWithdrawAmount();
        }
        // Registration runs even when the LiveData is null, so a replaced or cleared vm stops the
        // observing of the old LiveData in slot 0.
        updateLiveDataRegistration(0, vmWithdrawAmount);

        if (vmWithdrawAmount != null) {
          // read vm.withdrawAmount.getValue()
          vmWithdrawAmountValue = vmWithdrawAmount.getValue();
        }
      }
      if ((dirtyFlags & 0x4aL) != 0) {
        if (vm != null) {
          // read vm.bindCardInfoData
          vmBindCardInfo1 = vm.getBindCardInfoData();
        }
        updateLiveDataRegistration(1, vmBindCardInfo1);

        if (vmBindCardInfo1 != null) {
          // read vm.bindCardInfoData.getValue()
          vmBindCardInfoValue = vmBindCardInfo1.getValue();
        }

        // A non-null list must hold at least one card, because get(0) runs without a size check. A
        // null list or a null first item leaves all four card strings null.
        if (vmBindCardInfoValue != null) {
          // read vm.bindCardInfoData.getValue().get(0)
          vmBindCardInfoInt0 = vmBindCardInfoValue.get(0);
        }

        if (vmBindCardInfoInt0 != null) {
          // read vm.bindCardInfoData.getValue().get(0).getBankName()
          vmBindCardInfoInt0BankName = vmBindCardInfoInt0.getBankName();
          // read vm.bindCardInfoData.getValue().get(0).getBankCardNo()
          vmBindCardInfoBankCardNo = vmBindCardInfoInt0.getBankCardNo();
          // read vm.bindCardInfoData.getValue().get(0).getBankImageUrl()
          vmBindCardInfoBankImageUrl = vmBindCardInfoInt0.getBankImageUrl();
          // read vm.bindCardInfoData.getValue().get(0).getAccountName()
          vmBindCardInfoAccountName = vmBindCardInfoInt0.getAccountName();
        }
      }
      if ((dirtyFlags & 0x4cL) != 0) {
        if (vm != null) {
          // read vm.queryBalanceInfoData
          vmQueryBalanceInfo = vm.getQueryBalanceInfoData();
        }
        updateLiveDataRegistration(2, vmQueryBalanceInfo);

        if (vmQueryBalanceInfo != null) {
          // read vm.queryBalanceInfoData.getValue()
          vmQueryBalanceInfoValue = vmQueryBalanceInfo.getValue();
        }

        if (vmQueryBalanceInfoValue != null) {
          // read vm.queryBalanceInfoData.getValue().getAvailableBalance()
          vmQueryBalanceInfoAvailableBalance = vmQueryBalanceInfoValue.getAvailableBalance();
        }
      }
    }
    // Writes the LiveData value into the field whenever the amount, vm or invalidate flag is set.
    if ((dirtyFlags & 0x49L) != 0) {
      TextViewBindingAdapter.setText(this.etWithdrawalAmount, vmWithdrawAmountValue);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // Runs only on a full invalidate. The three text callbacks are null, so only the inverse
      // listener reacts to edits.
      TextViewBindingAdapter.setTextWatcher(this.etWithdrawalAmount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etWithdrawalAmountandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      this.mboundView1.setOnClickListener(backClick);
    }
    if ((dirtyFlags & 0x4aL) != 0) {
      // Loads the card's bank image URL and passes the same wait icon drawable in both drawable
      // positions.
      com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide(this.imageView, vmBindCardInfoBankImageUrl, (android.graphics.Bitmap) null, getDrawableFromResource(this.imageView, R.drawable.base_widget_ic_wait_icon), getDrawableFromResource(this.imageView, R.drawable.base_widget_ic_wait_icon), (int)1, (Integer) null, null);
      // Bank name and card number are both handed to BankCardBindingAdapter, which fills tvBankNo.
      BankCardBindingAdapter.bindBankCard(this.tvBankNo, vmBindCardInfoInt0BankName, vmBindCardInfoBankCardNo);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmBindCardInfoAccountName);
    }
    if ((dirtyFlags & 0x4cL) != 0) {
      // Shows the available balance, or null text when the balance data or its value is absent.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmQueryBalanceInfoAvailableBalance);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      this.mboundView7.setOnClickListener(withdrawalClick);
    }
  }

  /* dirty flag mapping
      flag 0 (0x1L): vm.withdrawAmount
      flag 1 (0x2L): vm.bindCardInfoData
      flag 2 (0x4L): vm.queryBalanceInfoData
      flag 3 (0x8L): vm
      flag 4 (0x10L): backClick
      flag 5 (0x20L): withdrawalClick
      flag 6 (0x40L): null
    flag mapping end*/
}
