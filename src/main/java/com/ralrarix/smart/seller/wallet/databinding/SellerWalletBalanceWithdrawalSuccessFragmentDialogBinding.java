/*
 * Declares the withdrawal success dialog's prompt view handle and three bindable variables: a
 * confirm listener, a close listener and the prompt text. The listener setters are supplied by the
 * implementation class. Each getter returns the last value stored in its field, or null until one
 * is stored.
 */
package com.ralrarix.smart.seller.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangTextview;

public abstract class SellerWalletBalanceWithdrawalSuccessFragmentDialogBinding extends ViewDataBinding {
  @NonNull
  public final PingfangTextview promptView;

  @Bindable
  protected View.OnClickListener mConfirmClickListener;

  @Bindable
  protected String mPromptText;

  @Bindable
  protected View.OnClickListener mCloseClickListener;

  /**
   * The prompt view is the only view exposed publicly. The implementation passes 0 as
   * _localFieldCount because it observes no fields.
   */
  protected SellerWalletBalanceWithdrawalSuccessFragmentDialogBinding(Object _bindingComponent,
      View _root, int _localFieldCount, PingfangTextview promptView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promptView = promptView;
  }

  public abstract void setConfirmClickListener(View.OnClickListener confirmClickListener);

  public abstract void setCloseClickListener(View.OnClickListener closeClickListener);

  @androidx.annotation.Nullable
  public View.OnClickListener getConfirmClickListener() {
    return mConfirmClickListener;
  }

  @androidx.annotation.Nullable
  public String getPromptText() {
    return mPromptText;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getCloseClickListener() {
    return mCloseClickListener;
  }
}
