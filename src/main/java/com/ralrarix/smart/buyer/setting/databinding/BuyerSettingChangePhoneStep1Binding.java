/*
 * Declares what the first change-phone step exposes to callers: one layout row, a
 * ChangePhoneNumViewModel, and two click handlers for getting a code and going to the next step.
 * The Impl class stores each variable through its setter and then schedules a refresh of the bound
 * views.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel;

public abstract class BuyerSettingChangePhoneStep1Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @Bindable
  protected ChangePhoneNumViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mGetCodeClickListener;

  @Bindable
  protected View.OnClickListener mNextClickListener;

  /**
   * _localFieldCount is 4 in the Impl, one for each LiveData it observes.
   */
  protected BuyerSettingChangePhoneStep1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
  }

  public abstract void setViewModel(@Nullable ChangePhoneNumViewModel viewModel);

  public abstract void setGetCodeClickListener(@Nullable View.OnClickListener getCodeClickListener);

  public abstract void setNextClickListener(@Nullable View.OnClickListener nextClickListener);
}
