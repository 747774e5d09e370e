/*
 * Declares the abstract binding for the balance withdrawal screen. It holds three bindable
 * variables, two click listeners and a BalanceWithdrawalViewModel, plus final references to five
 * views that the subclass constructor passes in. The listener setters are abstract, so the
 * implementation can mark its dirty flags and request a rebind. The vm field has only a getter
 * here; it is written by setVm in the implementation.
 */
package com.ralrarix.smart.buyer.wallet.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.JDzhengheiMoneyEditView;
import com.ralrarix.smart.base.widget.font.PingfangBoldTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.buyer.wallet.viewmodel.BalanceWithdrawalViewModel;

public abstract class BuyerWalletBalanceWithdrawalActivityBinding extends ViewDataBinding {
  /**
   * The bindable fields are protected so the implementation's setters can assign them before
   * flagging a rebind.
   */
  @Bindable
  protected View.OnClickListener withdrawalClickListener;

  @Bindable
  protected View.OnClickListener backClickListener;

  @Bindable
  protected BalanceWithdrawalViewModel vm;

  public final AppCompatImageView imageView;

  public final ConstraintLayout clTitle;

  public final JDzhengheiMoneyEditView etWithdrawalAmount;

  public final PingfangBoldTextview tvBankNo;

  public final PingfangTextview tvName;

  /**
   * _localFieldCount is the number of observable slots the binding tracks; the implementation
   * passes 3, one per LiveData it observes.
   */
  protected BuyerWalletBalanceWithdrawalActivityBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppCompatImageView imageView, ConstraintLayout clTitle,
      JDzhengheiMoneyEditView etWithdrawalAmount, PingfangBoldTextview tvBankNo,
      PingfangTextview tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.clTitle = clTitle;
    this.etWithdrawalAmount = etWithdrawalAmount;
    this.tvBankNo = tvBankNo;
    this.tvName = tvName;
  }

  public abstract void setWithdrawalClickListener(@Nullable View.OnClickListener withdrawalClickListener);

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  /**
   * Each getter returns whatever the last setter stored, which is null until a value is set.
   */
  @androidx.annotation.Nullable
  public View.OnClickListener getWithdrawalClickListener() {
    return withdrawalClickListener;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getBackClickListener() {
    return backClickListener;
  }

  @androidx.annotation.Nullable
  public BalanceWithdrawalViewModel getVm() {
    return vm;
  }
}
