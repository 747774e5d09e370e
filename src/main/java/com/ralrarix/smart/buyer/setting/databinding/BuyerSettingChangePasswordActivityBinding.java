/*
 * Declares the data-binding surface of the change-password screen. The two included step bindings
 * are final fields, and six click listeners plus a ChangePasswordViewModel are bindable fields.
 * The listener setters are abstract, so the concrete binding can set its dirty bits and schedule a
 * rebind on each assignment. The getters return the last stored value, or null before any set.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel;

public abstract class BuyerSettingChangePasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final BuyerSettingChangePasswordStep1Binding step1Binding;

  @NonNull
  public final BuyerSettingChangePasswordStep2Binding step2Binding;

  /**
   * None of the six listeners is used in this class. The concrete binding forwards the step1
   * listeners to step1Binding and the step2 listeners to step2Binding.
   */
  @Bindable
  protected View.OnClickListener step1SendCodeClick;

  @Bindable
  protected View.OnClickListener step1ClearClick;

  @Bindable
  protected View.OnClickListener step1SubmitClick;

  @Bindable
  protected View.OnClickListener step2FirstClick;

  @Bindable
  protected View.OnClickListener step2SecondClick;

  @Bindable
  protected View.OnClickListener step2ThirdClick;

  @Bindable
  protected ChangePasswordViewModel viewModel;

  /**
   * Receives the two included bindings already built from the root layout. These stay fixed for
   * the binding's lifetime, while the listener and view model fields can be reassigned.
   */
  protected BuyerSettingChangePasswordActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BuyerSettingChangePasswordStep1Binding step1Binding,
      BuyerSettingChangePasswordStep2Binding step2Binding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.step1Binding = step1Binding;
    this.step2Binding = step2Binding;
  }

  public abstract void setStep1SendCodeClick(@Nullable View.OnClickListener step1SendCodeClick);

  public abstract void setStep1ClearClick(@Nullable View.OnClickListener step1ClearClick);

  public abstract void setStep1SubmitClick(@Nullable View.OnClickListener step1SubmitClick);

  public abstract void setStep2FirstClick(@Nullable View.OnClickListener step2FirstClick);

  public abstract void setStep2SecondClick(@Nullable View.OnClickListener step2SecondClick);

  public abstract void setStep2ThirdClick(@Nullable View.OnClickListener step2ThirdClick);

  @Nullable
  public View.OnClickListener getStep1SendCodeClick() {
    return step1SendCodeClick;
  }

  @Nullable
  public View.OnClickListener getStep1ClearClick() {
    return step1ClearClick;
  }

  @Nullable
  public View.OnClickListener getStep1SubmitClick() {
    return step1SubmitClick;
  }

  @Nullable
  public View.OnClickListener getStep2FirstClick() {
    return step2FirstClick;
  }

  @Nullable
  public View.OnClickListener getStep2SecondClick() {
    return step2SecondClick;
  }

  @Nullable
  public View.OnClickListener getStep2ThirdClick() {
    return step2ThirdClick;
  }

  @Nullable
  public ChangePasswordViewModel getViewModel() {
    return viewModel;
  }
}
