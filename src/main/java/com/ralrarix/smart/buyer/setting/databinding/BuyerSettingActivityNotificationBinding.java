/*
 * Declares what the notification-setting screen's binding exposes: the root layout resolved by ID,
 * a NotificationSettingViewModel and a switch click listener. The getters return the stored fields
 * directly; the subclass is responsible for writing them and pushing them into views.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.viewmodel.NotificationSettingViewModel;

public abstract class BuyerSettingActivityNotificationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected NotificationSettingViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mSwitchClickListener;

  /**
   * rootLayout arrives already resolved from the subclass's mapped bindings array.
   */
  protected BuyerSettingActivityNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setSwitchClickListener(@Nullable View.OnClickListener switchClickListener);

  @Nullable
  public NotificationSettingViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public View.OnClickListener getSwitchClickListener() {
    return mSwitchClickListener;
  }
}
