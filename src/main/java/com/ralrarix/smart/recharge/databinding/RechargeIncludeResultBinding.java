/*
 * Declares the binding for the result include layout: the status image, amount and title views,
 * plus the click listener and the recharge result LiveData. Subclass setters store those two
 * values and render them, and the getters return whatever was last set, possibly null.
 */
package com.ralrarix.smart.recharge.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.view.PriceJDZhengHeiRegularTextView;
import com.ralrarix.smart.recharge.data.RechargeResultResponse;

public abstract class RechargeIncludeResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final PriceJDZhengHeiRegularTextView rechargeAmount;

  @NonNull
  public final PingfangMediumTextview rechargeResultTitle;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected MutableLiveData<RechargeResultResponse> mResultData;

  /**
   * The view arguments come from the subclass's mapped binding array.
   */
  protected RechargeIncludeResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStatus, PriceJDZhengHeiRegularTextView rechargeAmount,
      PingfangMediumTextview rechargeResultTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.rechargeAmount = rechargeAmount;
    this.rechargeResultTitle = rechargeResultTitle;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setResultData(@Nullable MutableLiveData<RechargeResultResponse> resultData);

  @androidx.annotation.Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @androidx.annotation.Nullable
  public MutableLiveData<RechargeResultResponse> getResultData() {
    return mResultData;
  }
}
