/*
 * Abstract binding base holding one bindable no-argument Kotlin function, mClickAction. It
 * forwards the root and the observed-field count to ViewDataBinding.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.databinding.Bindable;

public abstract class BuyerSettingItemHasNoAddressBinding extends androidx.databinding.ViewDataBinding {
  // variables
  @Bindable
  protected kotlin.jvm.functions.Function0 mClickAction;

  protected BuyerSettingItemHasNoAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
      super(_bindingComponent, _root, _localFieldCount);
  }
}
