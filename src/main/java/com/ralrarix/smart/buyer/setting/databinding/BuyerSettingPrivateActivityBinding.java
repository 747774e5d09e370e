/*
 * Abstract binding base with six bindable variables and one view reference, rootLayout. The
 * variables are four click listeners, an enabled flag and a PrivateSettingViewModel.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.ralrarix.smart.buyer.setting.viewmodel.PrivateSettingViewModel;

public abstract class BuyerSettingPrivateActivityBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected View.OnClickListener agreementClickListener;
  @Bindable
  protected View.OnClickListener logoutClickListener;
  /**
   * enabled and viewModel have bindable fields but no abstract setter here, so a subclass must
   * implement only the four listener setters.
   */
  @Bindable
  protected Boolean enabled;
  @Bindable
  protected PrivateSettingViewModel viewModel;
  @Bindable
  protected View.OnClickListener privacyClickListener;
  @Bindable
  protected View.OnClickListener permissionClickListener;
  public final android.widget.LinearLayout rootLayout;

  /**
   * The subclass supplies the observed-field count and the rootLayout view, which is kept as a
   * public final field.
   */
  protected BuyerSettingPrivateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        ) {
      super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
  public abstract void setAgreementClickListener(@Nullable android.view.View.OnClickListener AgreementClickListener);
  public abstract void setLogoutClickListener(@Nullable android.view.View.OnClickListener LogoutClickListener);
  public abstract void setPrivacyClickListener(@Nullable android.view.View.OnClickListener PrivacyClickListener);
  public abstract void setPermissionClickListener(@Nullable android.view.View.OnClickListener PermissionClickListener);
}
