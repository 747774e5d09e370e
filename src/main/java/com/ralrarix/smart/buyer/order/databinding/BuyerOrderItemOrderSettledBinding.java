/*
 * Declares the view references and bindable variables for the settled form of an order row, with a
 * goods-price row and a seller row alongside the fields the frozen variant has. The subclass fills
 * these final fields once in its constructor. It keeps the three @Bindable values in step with the
 * screen through its setters.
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

public abstract class BuyerOrderItemOrderSettledBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBuyerName;

  @NonNull
  public final ConstraintLayout clGoodsName;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llGoodsPrice;

  @NonNull
  public final LinearLayout llSeller;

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
   * Passes the binding component, root and local field count to ViewDataBinding before storing the
   * views. The subclass passes them by position, so reordering parameters here would swap views of
   * the same type, such as llGoodsPrice and llSeller, and still compile.
   */
  protected BuyerOrderItemOrderSettledBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBuyerName, ConstraintLayout clGoodsName, View line,
      LinearLayout llGoodsPrice, LinearLayout llSeller, PingfangRegularTextview tvGoodsNameKey,
      PingfangRegularTextview tvPartnerLabel, PingfangMediumTextview tvOrderNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBuyerName = clBuyerName;
    this.clGoodsName = clGoodsName;
    this.line = line;
    this.llGoodsPrice = llGoodsPrice;
    this.llSeller = llSeller;
    this.tvGoodsNameKey = tvGoodsNameKey;
    this.tvPartnerLabel = tvPartnerLabel;
    this.tvOrderNo = tvOrderNo;
  }
}
