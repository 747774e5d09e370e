/*
 * Declares what the main settings screen's binding exposes: one view resolved by ID, a nullable
 * Boolean switch flag, a SettingViewModel and a group of click listeners. All of these are marked
 * bindable, so the generated subclass can notify observers when they change. Callers write values
 * through the abstract setters, and the subclass decides which of them reach views and when.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.viewmodel.SettingViewModel;

public abstract class BuyerSettingActivityBinding extends ViewDataBinding {
  /**
   * The only view passed up from the subclass; it comes from the bindings slot that is found by
   * resource ID.
   */
  @NonNull
  public final LinearLayout accountLayout;

  /**
   * Boxed, so null is a state that can be stored separately from false.
   */
  @Bindable
  protected Boolean mSwitchChecked;

  @Bindable
  protected SettingViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mAccountClickListener;

  @Bindable
  protected View.OnClickListener mPushClickListener;

  @Bindable
  protected View.OnClickListener mFeedbackClickListener;

  @Bindable
  protected View.OnClickListener mAboutClickListener;

  @Bindable
  protected View.OnClickListener mClearCacheClickListener;

  @Bindable
  protected View.OnClickListener mLogoutClickListener;

  @Bindable
  protected View.OnClickListener mShareClickListener;

  @Bindable
  protected View.OnClickListener mHelpClickListener;

  @Bindable
  protected View.OnClickListener mPrivacyClickListener;

  @Bindable
  protected View.OnClickListener mAgreementClickListener;

  @Bindable
  protected View.OnClickListener mNotificationClickListener;

  /**
   * Receives the view already resolved from the mapped bindings array; the component and the field
   * count go straight to ViewDataBinding.
   */
  protected BuyerSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout accountLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLayout = accountLayout;
  }

  /**
   * Every setter takes null, and the subclass stores it as given.
   */
  public abstract void setAccountClickListener(@Nullable View.OnClickListener accountClickListener);

  public abstract void setSwitchChecked(@Nullable Boolean switchChecked);

  public abstract void setPushClickListener(@Nullable View.OnClickListener pushClickListener);

  public abstract void setFeedbackClickListener(
      @Nullable View.OnClickListener feedbackClickListener);

  public abstract void setAboutClickListener(@Nullable View.OnClickListener aboutClickListener);

  public abstract void setClearCacheClickListener(
      @Nullable View.OnClickListener clearCacheClickListener);

  public abstract void setLogoutClickListener(@Nullable View.OnClickListener logoutClickListener);

  public abstract void setShareClickListener(@Nullable View.OnClickListener shareClickListener);

  public abstract void setHelpClickListener(@Nullable View.OnClickListener helpClickListener);

  public abstract void setPrivacyClickListener(@Nullable View.OnClickListener privacyClickListener);

  public abstract void setAgreementClickListener(
      @Nullable View.OnClickListener agreementClickListener);
}
