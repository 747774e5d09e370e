/*
 * Declares typed handles for the five views of the warranty money shop task screen, and its
 * bindable variables: a ShopTaskViewModel and click listeners for back, help, pay, confirm and
 * retry. All five listener setters are abstract, so a subclass must supply them. This class gives
 * the view model a getter but no setter. Each getter returns its field as last stored, or null
 * until a subclass assigns it.
 */
package com.ralrarix.smart.seller.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.base.widget.view.TopProgressView;
import com.ralrarix.smart.seller.wallet.viewmodel.ShopTaskViewModel;

public abstract class SellerWalletShopTaskWarrantyMoneyActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TopProgressView progressView;

  @NonNull
  public final PingfangTextview titleText;

  @NonNull
  public final PingfangTextview confirmText;

  /**
   * No setter for the view model is declared here, so it is assigned only by subclass code.
   */
  @Bindable
  protected ShopTaskViewModel viewModel;

  @Bindable
  protected View.OnClickListener backClickListener;

  @Bindable
  protected View.OnClickListener helpClickListener;

  @Bindable
  protected View.OnClickListener payClickListener;

  @Bindable
  protected View.OnClickListener confirmClickListener;

  @Bindable
  protected View.OnClickListener retryClickListener;

  /**
   * The five views are fixed once here. _localFieldCount tells the base class how many observable
   * fields the subclass tracks.
   */
  protected SellerWalletShopTaskWarrantyMoneyActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout, LinearLayout contentLayout,
      TopProgressView progressView, PingfangTextview titleText, PingfangTextview confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.progressView = progressView;
    this.titleText = titleText;
    this.confirmText = confirmText;
  }

  public abstract void setBackClickListener(View.OnClickListener backClickListener);

  public abstract void setHelpClickListener(View.OnClickListener helpClickListener);

  public abstract void setPayClickListener(View.OnClickListener payClickListener);

  public abstract void setConfirmClickListener(View.OnClickListener confirmClickListener);

  public abstract void setRetryClickListener(View.OnClickListener retryClickListener);

  @androidx.annotation.Nullable
  public ShopTaskViewModel getViewModel() {
    return viewModel;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getBackClickListener() {
    return backClickListener;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getHelpClickListener() {
    return helpClickListener;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getPayClickListener() {
    return payClickListener;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getConfirmClickListener() {
    return confirmClickListener;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getRetryClickListener() {
    return retryClickListener;
  }
}
