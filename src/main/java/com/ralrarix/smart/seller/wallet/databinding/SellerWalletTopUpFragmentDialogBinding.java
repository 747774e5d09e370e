/*
 * Declares the top-up dialog binding's public surface: three views supplied by the subclass
 * constructor, and four bindable values made up of three click listeners and a TopUpViewModel.
 * Each getter returns whatever a subclass setter last stored, or null before any setter has run.
 */
package com.ralrarix.smart.seller.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.JDzhengheiTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.seller.wallet.viewmodel.TopUpViewModel;

public abstract class SellerWalletTopUpFragmentDialogBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;
  @NonNull
  public final JDzhengheiTextview bankCardNoText;
  @Bindable
  protected View.OnClickListener confirmClickListener;
  @Bindable
  protected View.OnClickListener closeClickListener;
  @Bindable
  protected TopUpViewModel viewModel;
  @Bindable
  protected View.OnClickListener hintClickListener;
  @NonNull
  public final PingfangTextview errorText;
  /**
   * The views arrive already cast by the subclass from its mapped bindings array; this constructor
   * only stores them in the final public fields.
   */
  protected SellerWalletTopUpFragmentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, JDzhengheiTextview bankCardNoText,
      PingfangTextview errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.bankCardNoText = bankCardNoText;
    this.errorText = errorText;
  }
  public abstract void setCloseClickListener(@Nullable View.OnClickListener closeClickListener);
  public abstract void setConfirmClickListener(@Nullable View.OnClickListener confirmClickListener);
  public abstract void setHintClickListener(@Nullable View.OnClickListener hintClickListener);

  @androidx.annotation.Nullable
  public View.OnClickListener getConfirmClickListener() {
    return confirmClickListener;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getCloseClickListener() {
    return closeClickListener;
  }

  @androidx.annotation.Nullable
  public TopUpViewModel getViewModel() {
    return viewModel;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getHintClickListener() {
    return hintClickListener;
  }
}
