/*
 * Declares the views and bindable variables of the phone/password login fragment layout. It holds
 * sixteen view references that the constructor receives and fixes, the view model field, and seven
 * click-listener fields. The listener setters are abstract, so a concrete subclass must supply
 * them. Callers therefore set variables through that subclass, while the typed view fields can be
 * read from this type directly.
 */
package com.ralrarix.smart.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangCheckBox;
import com.ralrarix.smart.base.widget.font.PingfangEditView;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.login.viewmodel.LoginViewModel;

/**
 * Views and variables of login_phone_password_login_fragment. passwordEdit shows the account and
 * phoneEdit the password (the names follow the view ids, not their content).
 */
public abstract class LoginPhonePasswordLoginFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned exactly once in the constructor, from the argument of
   * the same name; none is ever reassigned.
   */
  @NonNull
  public final PingfangCheckBox agreeCheckBox;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final PingfangEditView phoneEdit;

  @NonNull
  public final ImageView ivMobilePhonePassword;

  @NonNull
  public final ImageView clearPasswordIcon;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final RelativeLayout layoutPassword;

  @NonNull
  public final PingfangEditView passwordEdit;

  @NonNull
  public final PingfangMediumTextview loginButton;

  @NonNull
  public final ImageView showPasswordIcon;

  @NonNull
  public final PingfangRegularTextview tvInternationalCode;

  @NonNull
  public final PingfangRegularTextview tvMobilePhoneNo;

  @NonNull
  public final PingfangRegularTextview tvPassword;

  @NonNull
  public final ImageView useLogo;

  /**
   * Unlike the listeners, it has no setter declared here. Because it is protected, only this
   * class, its subclasses and its package can assign it.
   */
  @Bindable
  protected LoginViewModel viewModel;

  /**
   * None of the listener fields has a getter here, so outside code can set them through the
   * abstract setters but cannot read them back.
   */
  @Bindable
  protected View.OnClickListener forgetPasswordClickListener;

  @Bindable
  protected View.OnClickListener loginClickListener;

  @Bindable
  protected View.OnClickListener showPasswordClickListener;

  @Bindable
  protected View.OnClickListener switchLoginClickListener;

  @Bindable
  protected View.OnClickListener clearPasswordClickListener;

  @Bindable
  protected View.OnClickListener agreementClickListener;

  @Bindable
  protected View.OnClickListener clearPhoneClickListener;

  /**
   * Only a subclass can call this. _localFieldCount, the number of observable fields that subclass
   * tracks, goes straight to ViewDataBinding. Each view argument is copied into its field in
   * declaration order, so a subclass must pass the views in exactly this sequence.
   */
  protected LoginPhonePasswordLoginFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PingfangCheckBox agreeCheckBox, ConstraintLayout clLogin,
      ImageView logoImage, PingfangEditView phoneEdit, ImageView ivMobilePhonePassword,
      ImageView clearPasswordIcon, RelativeLayout layout1, LinearLayout layout2,
      RelativeLayout layoutPassword, PingfangEditView passwordEdit,
      PingfangMediumTextview loginButton, ImageView showPasswordIcon,
      PingfangRegularTextview tvInternationalCode, PingfangRegularTextview tvMobilePhoneNo,
      PingfangRegularTextview tvPassword, ImageView useLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheckBox = agreeCheckBox;
    this.clLogin = clLogin;
    this.logoImage = logoImage;
    this.phoneEdit = phoneEdit;
    this.ivMobilePhonePassword = ivMobilePhonePassword;
    this.clearPasswordIcon = clearPasswordIcon;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutPassword = layoutPassword;
    this.passwordEdit = passwordEdit;
    this.loginButton = loginButton;
    this.showPasswordIcon = showPasswordIcon;
    this.tvInternationalCode = tvInternationalCode;
    this.tvMobilePhoneNo = tvMobilePhoneNo;
    this.tvPassword = tvPassword;
    this.useLogo = useLogo;
  }

  /**
   * Each of the seven listener setters accepts null, as annotated; the value is stored in the
   * matching protected field by the concrete binding.
   */
  public abstract void setForgetPasswordClickListener(@Nullable View.OnClickListener forgetPasswordClickListener);

  public abstract void setLoginClickListener(@Nullable View.OnClickListener loginClickListener);

  public abstract void setShowPasswordClickListener(@Nullable View.OnClickListener showPasswordClickListener);

  public abstract void setSwitchLoginClickListener(@Nullable View.OnClickListener switchLoginClickListener);

  public abstract void setClearPasswordClickListener(@Nullable View.OnClickListener clearPasswordClickListener);

  public abstract void setAgreementClickListener(@Nullable View.OnClickListener agreementClickListener);

  public abstract void setClearPhoneClickListener(@Nullable View.OnClickListener clearPhoneClickListener);
}
