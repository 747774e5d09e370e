/*
 * Declares the binding for the loading include layout: its image view and two text views, passed
 * in by a subclass constructor, plus the tips LiveData. The subclass setter stores that LiveData
 * and renders its value.
 */
package com.ralrarix.smart.recharge.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;

public abstract class RechargeIncludeLoaddingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final JDzhengHeiRegularTextview tvRechargeLoadingTips;

  @NonNull
  public final PingfangMediumTextview tvRechargeLoadingTitle;

  @Bindable
  protected MutableLiveData<String> mTipsData;

  /**
   * _localFieldCount tells the base class how many observed slots to allocate for this layout.
   */
  protected RechargeIncludeLoaddingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLoading, JDzhengHeiRegularTextview tvRechargeLoadingTips,
      PingfangMediumTextview tvRechargeLoadingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.tvRechargeLoadingTips = tvRechargeLoadingTips;
    this.tvRechargeLoadingTitle = tvRechargeLoadingTitle;
  }

  public abstract void setTipsData(@Nullable MutableLiveData<String> tipsData);

  @androidx.annotation.Nullable
  public MutableLiveData<String> getTipsData() {
    return mTipsData;
  }
}
