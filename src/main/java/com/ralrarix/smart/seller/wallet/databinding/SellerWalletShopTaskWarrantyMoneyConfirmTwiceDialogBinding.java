/*
 * Declares the confirm-twice dialog binding's public surface: a guideline view handed in by the
 * subclass constructor, and two bindable click listeners. Subclasses implement the setters, which
 * store into the protected fields that the getters return, so a getter yields null until its
 * setter has run.
 */
package com.ralrarix.smart.seller.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SellerWalletShopTaskWarrantyMoneyConfirmTwiceDialogBinding extends ViewDataBinding {
  @NonNull
  public final Guideline btnGuideline;
  @Bindable
  protected View.OnClickListener confirmClickListener;
  @Bindable
  protected View.OnClickListener cancelClickListener;
  /**
   * The local field count goes straight to the base class; the dialog implementation passes 0.
   */
  protected SellerWalletShopTaskWarrantyMoneyConfirmTwiceDialogBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Guideline btnGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGuideline = btnGuideline;
  }
  public abstract void setConfirmClickListener(@Nullable View.OnClickListener confirmClickListener);
  public abstract void setCancelClickListener(@Nullable View.OnClickListener cancelClickListener);

  @androidx.annotation.Nullable
  public View.OnClickListener getConfirmClickListener() {
    return confirmClickListener;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getCancelClickListener() {
    return cancelClickListener;
  }
}
