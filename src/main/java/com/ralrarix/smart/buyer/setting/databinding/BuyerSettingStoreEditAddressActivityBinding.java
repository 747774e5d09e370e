/*
 * Abstract binding for an edit-address layout with cancel and save LinearLayouts and a
 * medium-weight text view. It holds a bindable StoreEditAddressViewModel and two click listeners.
 * Subclasses must implement the two listener setters.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.buyer.setting.viewmodel.StoreEditAddressViewModel;

public abstract class BuyerSettingStoreEditAddressActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final LinearLayout saveButton;

  @NonNull
  public final PingfangMediumTextview submitText;

  @Bindable
  protected StoreEditAddressViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mCancelClickListener;

  @Bindable
  protected View.OnClickListener mSaveClickListener;

  protected BuyerSettingStoreEditAddressActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cancelButton, LinearLayout saveButton,
      PingfangMediumTextview titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    // The constructor parameter titleText is stored in the submitText field.
    this.submitText = titleText;
  }

  /**
   * Only the two listener setters are abstract here. mViewModel has no abstract setter in this
   * class.
   */
  public abstract void setCancelClickListener(@Nullable View.OnClickListener cancelClickListener);

  public abstract void setSaveClickListener(@Nullable View.OnClickListener saveClickListener);
}
