/*
 * Declares the binding for a password-entry layout. It holds final references to a title, a
 * keyboard view, the root and pay layouts, a PwdEditText and forgetText, plus a BillPayViewModel
 * and a click listener as bindable inputs. The constructor fixes the views once. Here only the
 * click listener has an abstract setter, and both getters return the last stored value, which may
 * be null.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.view.keyboard.MyKeyBoardView;
import com.ralrarix.smart.billcenter.ui.view.PwdEditText;
import com.ralrarix.smart.billcenter.viewmodel.BillPayViewModel;

public abstract class BillCenterPwdDlgFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PingfangRegularTextview titleText;

  @NonNull
  public final MyKeyBoardView keyboard;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final PwdEditText pwdEditText;

  @NonNull
  public final PingfangRegularTextview forgetText;

  @Bindable
  protected BillPayViewModel mViewModel;

  /**
   * A plain View.OnClickListener, so a handler receives only the clicked view and gets no bound
   * data with it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected BillCenterPwdDlgFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PingfangRegularTextview titleText, MyKeyBoardView keyboard,
      ConstraintLayout rootLayout, LinearLayout payLayout, PwdEditText pwdEditText,
      PingfangRegularTextview forgetText) {
    // _localFieldCount sizes the table of observable fields that the concrete binding can watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.keyboard = keyboard;
    this.rootLayout = rootLayout;
    this.payLayout = payLayout;
    this.pwdEditText = pwdEditText;
    this.forgetText = forgetText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @androidx.annotation.Nullable
  public BillPayViewModel getViewModel() {
    return mViewModel;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
