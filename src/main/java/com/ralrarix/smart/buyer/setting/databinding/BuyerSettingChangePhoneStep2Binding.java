/*
 * Declares the binding contract for step two of changing a phone number. It exposes one row
 * layout, and it holds a ChangePhoneNumViewModel and two click listeners in bindable fields that a
 * concrete subclass reads while binding. Callers supply these values through the abstract setters.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel;

public abstract class BuyerSettingChangePhoneStep2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout3;

  @Bindable
  protected ChangePhoneNumViewModel mChangePhoneViewModel;

  @Bindable
  protected View.OnClickListener mGetCodeListener;

  @Bindable
  protected View.OnClickListener mNextListener;

  protected BuyerSettingChangePhoneStep2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout3) {
    super(_bindingComponent, _root, _localFieldCount);
    // The row view comes from the subclass's mapped view array and is stored once; it is final and
    // marked non-null.
    this.linearLayout3 = linearLayout3;
  }

  public abstract void setGetCodeListener(@Nullable View.OnClickListener getCodeListener);

  public abstract void setChangePhoneViewModel(
      @Nullable ChangePhoneNumViewModel changePhoneViewModel);

  public abstract void setNextListener(@Nullable View.OnClickListener nextListener);
}
