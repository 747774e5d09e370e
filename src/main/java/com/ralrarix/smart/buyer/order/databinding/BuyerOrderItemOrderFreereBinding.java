/*
 * Declares the view references and bindable variables for an order row that shows a frozen amount.
 * The concrete subclass supplies the views it finds in the inflated hierarchy and writes the
 * variables into them. The three @Bindable fields (content, seller flag, click function) are only
 * stored here. They reach the screen only after the subclass setters mark them dirty and a rebind
 * runs.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.buyer.order.data.OrderContent;

import kotlin.jvm.functions.Function1;

public abstract class BuyerOrderItemOrderFreereBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBuyerName;

  @NonNull
  public final ConstraintLayout clGoodsName;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llFreezePrice;

  @NonNull
  public final PingfangRegularTextview tvGoodsNameKey;

  @NonNull
  public final PingfangRegularTextview tvPartnerLabel;

  @NonNull
  public final PingfangMediumTextview tvOrderNo;

  @Bindable
  protected OrderContent mContent;

  @Bindable
  protected Boolean mSeller;

  @Bindable
  protected Function1 mOnItemClick;

  /**
   * Passes the binding component, root and local field count to ViewDataBinding, then stores each
   * view once. The subclass passes the views by position, so reordering these parameters would
   * swap views of the same type, such as the two PingfangRegularTextview ones, and still compile.
   */
  protected BuyerOrderItemOrderFreereBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBuyerName, ConstraintLayout clGoodsName, View line,
      LinearLayout llFreezePrice, PingfangRegularTextview tvGoodsNameKey,
      PingfangRegularTextview tvPartnerLabel, PingfangMediumTextview tvOrderNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBuyerName = clBuyerName;
    this.clGoodsName = clGoodsName;
    this.line = line;
    this.llFreezePrice = llFreezePrice;
    this.tvGoodsNameKey = tvGoodsNameKey;
    this.tvPartnerLabel = tvPartnerLabel;
    this.tvOrderNo = tvOrderNo;
  }
}
