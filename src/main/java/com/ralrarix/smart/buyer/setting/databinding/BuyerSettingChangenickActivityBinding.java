/*
 * Declares the nickname-screen binding: the exposed row and edit-field views, plus a bindable
 * ChangeNickViewModel and clear-button listener. Only the listener setter is abstract, and both
 * values can be read back through the getters.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangRegularEditView;
import com.ralrarix.smart.buyer.setting.viewmodel.ChangeNickViewModel;

public abstract class BuyerSettingChangenickActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final PingfangRegularEditView nickNameEdit;

  @Bindable
  protected ChangeNickViewModel mChangeNickViewModel;

  @Bindable
  protected View.OnClickListener mClearClickListener;

  protected BuyerSettingChangenickActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout2, PingfangRegularEditView nickNameEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout2 = linearLayout2;
    this.nickNameEdit = nickNameEdit;
  }

  public abstract void setClearClickListener(@Nullable View.OnClickListener clearClickListener);

  @Nullable
  public ChangeNickViewModel getChangeNickViewModel() {
    // Returns the last view model stored in the field, or null if none has been stored yet.
    return mChangeNickViewModel;
  }

  @Nullable
  public View.OnClickListener getClearClickListener() {
    // Returns the last clear listener stored in the field, or null before any is set.
    return mClearClickListener;
  }
}
