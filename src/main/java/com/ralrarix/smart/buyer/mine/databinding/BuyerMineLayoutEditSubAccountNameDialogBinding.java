/*
 * Declares the view references and bindable fields for the dialog that edits a sub-account name; a
 * subclass fills them and does the binding. The view model supplies the name and its validity,
 * while callers supply the confirm and cancel listeners through the abstract setters.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.mine.viewmodel.SubAccountManagementViewModel;

/**
 * 编辑子账号名称dialog
 */
public abstract class BuyerMineLayoutEditSubAccountNameDialogBinding extends ViewDataBinding {
    /**
     * Set through the subclass's setViewModel, whose subAccountName and validName LiveData drive
     * the name field and the confirm button.
     */
    @Bindable
protected SubAccountManagementViewModel mViewModel;
    @Bindable
protected android.view.View.OnClickListener mConfirmClickListener;
    @Bindable
protected android.view.View.OnClickListener mCancelClickListener;
  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangTextview confirmButton;
  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangTextview cancelButton;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangRegularEditView nameInput;
  @NonNull
  public final android.view.View line;
  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangMediumTextview title;
  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangRegularTextview tvHintCopywriter;
  /**
   * Receives views the subclass has already cast from its bindings array. _localFieldCount is the
   * number of LiveData observer slots it needs.
   */
  protected BuyerMineLayoutEditSubAccountNameDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount
    , com.ralrarix.smart.base.widget.font.PingfangTextview confirmButton
    , com.ralrarix.smart.base.widget.font.PingfangTextview cancelButton
    , androidx.constraintlayout.widget.ConstraintLayout contentLayout
    , com.ralrarix.smart.base.widget.font.PingfangRegularEditView nameInput
    , android.view.View line
    , com.ralrarix.smart.base.widget.font.PingfangMediumTextview title
    , com.ralrarix.smart.base.widget.font.PingfangRegularTextview tvHintCopywriter
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.nameInput = nameInput;
    this.line = line;
    this.title = title;
    this.tvHintCopywriter = tvHintCopywriter;
  }
  /**
   * The subclass also attaches the cancel listener to the close button.
   */
  public abstract void setConfirmClickListener(@Nullable android.view.View.OnClickListener confirmClickListener);
  public abstract void setCancelClickListener(@Nullable android.view.View.OnClickListener cancelClickListener);
}
