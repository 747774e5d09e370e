/*
 * Declares the abstract binding for the withdrawal success dialog. It holds two bindable click
 * listeners and a bindable success text, plus the tvSuccessPrompt view passed in by the subclass
 * constructor.
 */
package com.ralrarix.smart.buyer.wallet.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangTextview;

public abstract class BuyerWalletBalanceWithdrawalSuccessFragmentDialogBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener closeClick;

  @Bindable
  protected View.OnClickListener confirmClick;

  @Bindable
  protected String successText;

  public final PingfangTextview tvSuccessPrompt;

  /**
   * The implementation passes 0 as the local field count because it observes no LiveData.
   */
  protected BuyerWalletBalanceWithdrawalSuccessFragmentDialogBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      PingfangTextview tvSuccessPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSuccessPrompt = tvSuccessPrompt;
  }

  /**
   * The listener setters are abstract; successText has no abstract setter here, only the
   * implementation's setSuccessText.
   */
  public abstract void setCloseClick(@Nullable View.OnClickListener closeClick);

  public abstract void setConfirmClick(@Nullable View.OnClickListener confirmClick);

  @androidx.annotation.Nullable
  public View.OnClickListener getCloseClick() {
    return closeClick;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getConfirmClick() {
    return confirmClick;
  }

  @androidx.annotation.Nullable
  public String getSuccessText() {
    return successText;
  }
}
