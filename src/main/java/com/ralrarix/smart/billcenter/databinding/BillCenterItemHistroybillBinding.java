/*
 * Declares the binding for a history-bill row. It holds final references to seven views, the
 * HistoryBillContent to show and a two-argument click callback. The subclass constructor supplies
 * the views once. The abstract setters let the concrete binding mark the changed input and
 * schedule a rebind, while the getters return the last value set, possibly null. Views without
 * binding expressions, such as the divider and the three key labels, are still exposed here as
 * public fields.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.billcenter.data.HistoryBillContent;

import kotlin.jvm.functions.Function2;

public abstract class BillCenterItemHistroybillBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final View divider;

  @NonNull
  public final PingfangRegularTextview cutOffTimeKeyText;

  @NonNull
  public final PingfangMediumTextview orderNoText;

  @NonNull
  public final PingfangRegularTextview payKeyText;

  @NonNull
  public final PingfangRegularTextview saleTimeKeyText;

  @NonNull
  public final PingfangMediumTextview actionButton;

  /**
   * May be null; the implementation then shows null texts and treats the row as not overdue.
   */
  @Bindable
  protected HistoryBillContent mHistoryBill;

  /**
   * Receives the clicked view and the current bill; while null, clicks do nothing.
   */
  @Bindable
  protected Function2 mClickHandler;

  protected BillCenterItemHistroybillBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkImage, View divider,
      PingfangRegularTextview cutOffTimeKeyText, PingfangMediumTextview orderNoText,
      PingfangRegularTextview payKeyText, PingfangRegularTextview saleTimeKeyText,
      PingfangMediumTextview actionButton) {
    // _localFieldCount sizes the table of observable fields that the concrete binding can watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImage = checkImage;
    this.divider = divider;
    this.cutOffTimeKeyText = cutOffTimeKeyText;
    this.orderNoText = orderNoText;
    this.payKeyText = payKeyText;
    this.saleTimeKeyText = saleTimeKeyText;
    this.actionButton = actionButton;
  }

  public abstract void setHistoryBill(@Nullable HistoryBillContent historyBill);

  public abstract void setClickHandler(@Nullable Function2 clickHandler);

  @androidx.annotation.Nullable
  public HistoryBillContent getHistoryBill() {
    return mHistoryBill;
  }

  @androidx.annotation.Nullable
  public Function2 getClickHandler() {
    return mClickHandler;
  }
}
