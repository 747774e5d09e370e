/*
 * Declares what the individuate-push screen's binding exposes: its only bindable variable is an
 * IndividuatePushViewModel, and no views are kept as fields.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.viewmodel.IndividuatePushViewModel;

public abstract class BuyerSettingActivtyIndividuatePushBinding extends ViewDataBinding {
  @Bindable
  protected IndividuatePushViewModel mViewModel;

  protected BuyerSettingActivtyIndividuatePushBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
