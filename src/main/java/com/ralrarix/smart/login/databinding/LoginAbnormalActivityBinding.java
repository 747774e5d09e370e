/*
 * Declares the enter-button view and the bindable click listener of the abnormal-login layout.
 * LoginAbnormalActivityBindingImpl passes the button in from its mapped views and implements the
 * setter that fills the listener.
 */
package com.ralrarix.smart.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;

/**
 * Binding of login_abnormal_activity: the notice and the button that takes the user on.
 */
public abstract class LoginAbnormalActivityBinding extends ViewDataBinding {
  @NonNull
  public final PingfangMediumTextview enterButton;

  /**
   * Stays null until the subclass setter runs; getClickListener returns it as stored.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected LoginAbnormalActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingfangMediumTextview enterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterButton = enterButton;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
