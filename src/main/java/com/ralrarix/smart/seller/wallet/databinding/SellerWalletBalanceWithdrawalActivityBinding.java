/*
 * Declares the typed view handles and bindable variables for the balance withdrawal screen. The
 * two listener setters are left to the implementation class, which also computes the displayed
 * values. The five view fields are fixed at construction, while the view model and the two click
 * listeners are the variables the layout reads. Each getter returns the last value stored in its
 * field, or null before one is stored.
 */
package com.ralrarix.smart.seller.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.JDzhengheiMoneyEditView;
import com.ralrarix.smart.base.widget.font.PingfangBoldTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.seller.wallet.viewmodel.BalanceWithdrawalViewModel;

public abstract class SellerWalletBalanceWithdrawalActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView titleIcon;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final JDzhengheiMoneyEditView amountEditView;

  @NonNull
  public final PingfangBoldTextview bankInfoText;

  @NonNull
  public final PingfangTextview accountNameText;

  /**
   * The layout reads the withdrawal amount, bound card info and available balance through this
   * view model. No abstract setter is declared here, so it is assigned through the
   * implementation's setViewModel or setVariable.
   */
  @Bindable
  protected BalanceWithdrawalViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mBackClickListener;

  @Bindable
  protected View.OnClickListener mWithdrawalClickListener;

  /**
   * _localFieldCount is the number of observable fields the implementation watches; the
   * implementation passes 3 for its three LiveData sources.
   */
  protected SellerWalletBalanceWithdrawalActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView titleIcon, ConstraintLayout titleLayout,
      JDzhengheiMoneyEditView amountEditView, PingfangBoldTextview bankInfoText,
      PingfangTextview accountNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleIcon = titleIcon;
    this.titleLayout = titleLayout;
    this.amountEditView = amountEditView;
    this.bankInfoText = bankInfoText;
    this.accountNameText = accountNameText;
  }

  public abstract void setBackClickListener(View.OnClickListener backClickListener);

  public abstract void setWithdrawalClickListener(View.OnClickListener withdrawalClickListener);

  @androidx.annotation.Nullable
  public BalanceWithdrawalViewModel getViewModel() {
    return mViewModel;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getWithdrawalClickListener() {
    return mWithdrawalClickListener;
  }
}
