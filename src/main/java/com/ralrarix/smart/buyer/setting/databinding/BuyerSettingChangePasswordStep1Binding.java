/*
 * Declares the bindable surface of the first change-password step. It holds two LinearLayouts
 * found by view id, three click listeners and the shared ChangePasswordViewModel. Each value is
 * assigned through an abstract setter that the concrete binding implements to set its dirty bits.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel;

public abstract class BuyerSettingChangePasswordStep1Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buyerSettingLinearlayout;

  @NonNull
  public final LinearLayout llmessageHint;

  @Bindable
  protected View.OnClickListener sendCodeClick;

  @Bindable
  protected View.OnClickListener clearClick;

  @Bindable
  protected View.OnClickListener submitClick;

  @Bindable
  protected ChangePasswordViewModel viewModel;

  /**
   * The two layouts arrive already found by view id. The concrete binding attaches no expression
   * to them, so they are exposed only for direct access.
   */
  protected BuyerSettingChangePasswordStep1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buyerSettingLinearlayout, LinearLayout llmessageHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyerSettingLinearlayout = buyerSettingLinearlayout;
    this.llmessageHint = llmessageHint;
  }

  public abstract void setSendCodeClick(@Nullable View.OnClickListener sendCodeClick);

  public abstract void setClearClick(@Nullable View.OnClickListener clearClick);

  public abstract void setSubmitClick(@Nullable View.OnClickListener submitClick);

  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

}
