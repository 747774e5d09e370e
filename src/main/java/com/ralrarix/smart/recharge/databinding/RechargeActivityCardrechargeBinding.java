/*
 * Declares the public shape of the card recharge screen's binding. It holds three view references
 * fixed at construction and three bindable variables: a CardRechargeViewModel plus cancel and
 * enter click listeners. Subclasses must supply the setters for the two listeners. The getters
 * only return the last stored value, which is null until something sets it.
 */
package com.ralrarix.smart.recharge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.JDzhengheiEditView;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.recharge.ui.MutableTextView;
import com.ralrarix.smart.recharge.viewmodel.CardRechargeViewModel;

public abstract class RechargeActivityCardrechargeBinding extends ViewDataBinding {
  @NonNull
  public final JDzhengheiEditView inputNumEdit;

  @NonNull
  public final MutableTextView rechargeTypeText;

  @NonNull
  public final PingfangMediumTextview titleText;

  /**
   * This class declares no setter for the view model, so changing it needs the concrete subclass
   * or setVariable.
   */
  @Bindable
  protected CardRechargeViewModel viewModel;

  @Bindable
  protected View.OnClickListener cancelClick;

  @Bindable
  protected View.OnClickListener enterClick;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the three view arguments are stored
   * once and never reassigned.
   */
  protected RechargeActivityCardrechargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JDzhengheiEditView inputNumEdit, MutableTextView rechargeTypeText,
      PingfangMediumTextview titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputNumEdit = inputNumEdit;
    this.rechargeTypeText = rechargeTypeText;
    this.titleText = titleText;
  }

  public abstract void setCancelClick(@Nullable View.OnClickListener cancelClick);

  public abstract void setEnterClick(@Nullable View.OnClickListener enterClick);

  @androidx.annotation.Nullable
  public CardRechargeViewModel getViewModel() {
    return viewModel;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getCancelClick() {
    return cancelClick;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getEnterClick() {
    return enterClick;
  }
}
