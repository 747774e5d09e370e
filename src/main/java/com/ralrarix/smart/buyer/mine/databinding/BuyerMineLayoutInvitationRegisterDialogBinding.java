/*
 * Declares the views and bindable fields of the invitation register dialog: a title plus confirm
 * and cancel texts, with a DialogBean and two click listeners as bindable inputs. A subclass
 * supplies the binding logic.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.container.dialogfragment.DialogBean;

/**
 * 邀请注册dialog
 */
public abstract class BuyerMineLayoutInvitationRegisterDialogBinding extends ViewDataBinding {
    @Bindable
protected DialogBean mDialogBean;
    @Bindable
protected android.view.View.OnClickListener mConfirmClickListener;
    @Bindable
protected android.view.View.OnClickListener mCancelClickListener;
  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangTextview titleText;
  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangMediumTextview confirmText;
  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangMediumTextview cancelText;
  /**
   * Stores the three view references supplied by the subclass. _localFieldCount goes to
   * ViewDataBinding as the number of observed field slots.
   */
  protected BuyerMineLayoutInvitationRegisterDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount
    , com.ralrarix.smart.base.widget.font.PingfangTextview titleText
    , com.ralrarix.smart.base.widget.font.PingfangMediumTextview confirmText
    , com.ralrarix.smart.base.widget.font.PingfangMediumTextview cancelText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }
}
