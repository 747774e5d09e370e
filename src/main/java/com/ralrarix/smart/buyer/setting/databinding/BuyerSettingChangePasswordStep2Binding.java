/*
 * Declares what the second change-password screen exposes to callers. The caller can reach four
 * views directly: a layout row, the new and confirm password edit boxes, and an error text. It
 * also declares four bindable variables: a ChangePasswordViewModel and three click handlers for
 * the two visibility toggles and submit. The Impl class stores each variable through its setter
 * and then schedules a refresh of the bound views.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangRegularEditView;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel;

public abstract class BuyerSettingChangePasswordStep2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final PingfangRegularEditView confirmPwdEdit;

  @NonNull
  public final PingfangRegularEditView newPwdEdit;

  @NonNull
  public final PingfangRegularTextview errorMessageText;

  /**
   * The view model supplies the password text, both toggle states and the buyer-role flag that the
   * layout reads. A null view model leaves those views at their defaults.
   */
  @Bindable
  protected ChangePasswordViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mShowNewPwdClickListener;

  @Bindable
  protected View.OnClickListener mShowConfirmPwdClickListener;

  @Bindable
  protected View.OnClickListener mSubmitClickListener;

  /**
   * _localFieldCount sizes the table of observed LiveData slots. The Impl passes 5, one for each
   * entry in its structure comment.
   */
  protected BuyerSettingChangePasswordStep2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout3, PingfangRegularEditView confirmPwdEdit,
      PingfangRegularEditView newPwdEdit, PingfangRegularTextview errorMessageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout3 = linearLayout3;
    this.confirmPwdEdit = confirmPwdEdit;
    this.newPwdEdit = newPwdEdit;
    this.errorMessageText = errorMessageText;
  }

  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

  public abstract void setShowNewPwdClickListener(@Nullable View.OnClickListener showNewPwdClickListener);

  public abstract void setShowConfirmPwdClickListener(@Nullable View.OnClickListener showConfirmPwdClickListener);

  public abstract void setSubmitClickListener(@Nullable View.OnClickListener submitClickListener);
}
