/*
 * Declares the public shape of the recharge result screen's binding. It exposes two included
 * sub-layout bindings, one for loading and one for the result. It also holds the bindable
 * variables mViewModel and mResultBtnClick. Only the result-button setter is abstract here, and
 * both getters just return the stored field, which is null until something sets it.
 */
package com.ralrarix.smart.recharge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.recharge.viewmodel.RechargeResultViewModel;

public abstract class RechargeActivityRechargeResultBinding extends ViewDataBinding {
  @NonNull
  public final RechargeIncludeLoaddingBinding loadingInclude;

  @NonNull
  public final RechargeIncludeResultBinding resultInclude;

  /**
   * This class declares no setter for the view model, so changing it is left to a subclass.
   */
  @Bindable
  protected RechargeResultViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mResultBtnClick;

  protected RechargeActivityRechargeResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RechargeIncludeLoaddingBinding loadingInclude,
      RechargeIncludeResultBinding resultInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingInclude = loadingInclude;
    this.resultInclude = resultInclude;
  }

  public abstract void setResultBtnClick(@Nullable View.OnClickListener resultBtnClick);

  @androidx.annotation.Nullable
  public RechargeResultViewModel getViewModel() {
    return mViewModel;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getResultBtnClick() {
    return mResultBtnClick;
  }
}
