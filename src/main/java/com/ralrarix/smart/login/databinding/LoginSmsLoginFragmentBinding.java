/*
 * Declares the view references and bindable variables for an SMS login fragment layout, and leaves
 * setters and binding logic to a concrete subclass. The constructor receives each view already
 * located and stores it in a public final field. The @Bindable protected fields hold the view
 * model, a LoginProvider and seven click listeners. The local field count passed to
 * ViewDataBinding tells the base class how many observed slots the subclass tracks.
 */
package com.ralrarix.smart.login.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.adapter.dataprovider.LoginProvider;
import com.ralrarix.smart.base.widget.font.PingfangCheckBox;
import com.ralrarix.smart.base.widget.font.PingfangEditView;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.login.viewmodel.LoginViewModel;

abstract public class LoginSmsLoginFragmentBinding extends ViewDataBinding {
  @Bindable
  protected LoginViewModel mViewModel;
  @Bindable
  protected LoginProvider mDataProvider;
  @Bindable
  protected OnClickListener mJumpLoginListener;
  @Bindable
  protected OnClickListener mForgotPasswordListener;
  @Bindable
  protected OnClickListener mClearAccountListener;
  @Bindable
  protected OnClickListener mPasswordToggleListener;
  @Bindable
  protected OnClickListener mSmsLoginListener;
  @Bindable
  protected OnClickListener mRegisterListener;
  @Bindable
  protected OnClickListener mLoginListener;
  /**
   * Each view field is assigned exactly once, in the constructor, so callers can read it directly
   * for the life of the binding.
   */
  public final PingfangCheckBox protocolCheckBox;

  public final ConstraintLayout loginLayout;

  public final ImageView clearAccountButton;

  public final ImageView clearPasswordButton;

  public final RelativeLayout passwordLayout;

  public final LinearLayout buttonLayout;

  public final RelativeLayout registerLayout;

  public final PingfangMediumTextview titleText;

  public final PingfangEditView passwordEdit;

  public final ImageView passwordToggleIcon;

  public final PingfangRegularTextview loginButton;

  public final PingfangRegularTextview jumpLoginText;

  public final PingfangRegularTextview smsLoginText;

  public final ImageView logoImage;

  public final PingfangEditView accountEdit;

  public final PingfangRegularTextview forgotPasswordText;

  /**
   * Each view argument is stored unchanged, in the order the subclass passes them.
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected LoginSmsLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingfangCheckBox protocolCheckBox, ConstraintLayout loginLayout, ImageView clearAccountButton,
      ImageView clearPasswordButton, RelativeLayout passwordLayout, LinearLayout buttonLayout,
      RelativeLayout registerLayout, PingfangMediumTextview titleText,
      PingfangEditView passwordEdit, ImageView passwordToggleIcon,
      PingfangRegularTextview loginButton, PingfangRegularTextview jumpLoginText,
      PingfangRegularTextview smsLoginText, ImageView logoImage, PingfangEditView accountEdit,
      PingfangRegularTextview forgotPasswordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.protocolCheckBox = protocolCheckBox;
    this.loginLayout = loginLayout;
    this.clearAccountButton = clearAccountButton;
    this.clearPasswordButton = clearPasswordButton;
    this.passwordLayout = passwordLayout;
    this.buttonLayout = buttonLayout;
    this.registerLayout = registerLayout;
    this.titleText = titleText;
    this.passwordEdit = passwordEdit;
    this.passwordToggleIcon = passwordToggleIcon;
    this.loginButton = loginButton;
    this.jumpLoginText = jumpLoginText;
    this.smsLoginText = smsLoginText;
    this.logoImage = logoImage;
    this.accountEdit = accountEdit;
    this.forgotPasswordText = forgotPasswordText;
  }

  /**
   * Each abstract setter accepts a null listener. The subclass decides how it stores the value in
   * the matching protected field and refreshes the views.
   */
  public abstract void setLoginListener(@Nullable OnClickListener loginListener);

  public abstract void setJumpLoginListener(@Nullable OnClickListener jumpLoginListener);

  public abstract void setForgotPasswordListener(@Nullable OnClickListener forgotPasswordListener);

  public abstract void setClearAccountListener(@Nullable OnClickListener clearAccountListener);

  public abstract void setPasswordToggleListener(@Nullable OnClickListener passwordToggleListener);

  public abstract void setSmsLoginListener(@Nullable OnClickListener smsLoginListener);

  public abstract void setRegisterListener(@Nullable OnClickListener registerListener);
}
