/*
 * Abstract binding for a layout with a SwitchCompat and a PingfangTextview, exposed as final
 * public fields. It also holds a bindable LoginProvider and click listener for a subclass to set.
 * The local field count is passed straight through to ViewDataBinding.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.adapter.dataprovider.LoginProvider;
import com.ralrarix.smart.base.widget.font.PingfangTextview;

public abstract class BuyerSettingRecomendActivityBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchUserType;

  @NonNull
  public final PingfangTextview userTypeText;

  @Bindable
  protected LoginProvider mLoginProvider;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected BuyerSettingRecomendActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat switchUserType, PingfangTextview userTypeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchUserType = switchUserType;
    this.userTypeText = userTypeText;
  }
}
