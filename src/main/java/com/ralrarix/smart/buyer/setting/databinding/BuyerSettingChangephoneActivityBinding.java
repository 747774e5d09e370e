/*
 * Declares a binding that exposes no views and holds a ChangePhoneNumViewModel plus four click
 * listeners in bindable fields. The four listener setters are abstract, so a concrete subclass
 * must store each value and schedule the rebind. The getters here return whatever was last stored,
 * or null before any value is set. The view model has a getter but no setter in this class.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel;

public abstract class BuyerSettingChangephoneActivityBinding extends ViewDataBinding {
  @Bindable
  protected ChangePhoneNumViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mPrimaryClickListener;

  @Bindable
  protected View.OnClickListener mSecondaryClickListener;

  @Bindable
  protected View.OnClickListener mTertiaryClickListener;

  @Bindable
  protected View.OnClickListener mQuaternaryClickListener;

  protected BuyerSettingChangephoneActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is passed through unchanged, and it sets how many observable slots the base
    // class tracks.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPrimaryClickListener(
      @Nullable View.OnClickListener primaryClickListener);

  public abstract void setSecondaryClickListener(
      @Nullable View.OnClickListener secondaryClickListener);

  public abstract void setTertiaryClickListener(
      @Nullable View.OnClickListener tertiaryClickListener);

  public abstract void setQuaternaryClickListener(
      @Nullable View.OnClickListener quaternaryClickListener);

  @Nullable
  public ChangePhoneNumViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public View.OnClickListener getPrimaryClickListener() {
    return mPrimaryClickListener;
  }

  @Nullable
  public View.OnClickListener getSecondaryClickListener() {
    return mSecondaryClickListener;
  }

  @Nullable
  public View.OnClickListener getTertiaryClickListener() {
    return mTertiaryClickListener;
  }

  @Nullable
  public View.OnClickListener getQuaternaryClickListener() {
    return mQuaternaryClickListener;
  }
}
