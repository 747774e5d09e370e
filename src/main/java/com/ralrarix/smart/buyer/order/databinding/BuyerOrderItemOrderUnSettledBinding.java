/*
 * Declares the view references and bindable variables for the unsettled form of an order row. It
 * keeps the goods name and trade time views as public fields and names its variables content,
 * seller and onRootViewClickListener. This class writes none of these values to any view.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.buyer.order.data.OrderContent;

import kotlin.jvm.functions.Function1;

public abstract class BuyerOrderItemOrderUnSettledBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBuyerName;

  @NonNull
  public final ConstraintLayout clGoodsName;

  @NonNull
  public final View line;

  @NonNull
  public final PingfangRegularTextview tvGoodsName;

  @NonNull
  public final PingfangRegularTextview tvTradeTime;

  @NonNull
  public final PingfangMediumTextview tvOrderNo;

  @Bindable
  protected OrderContent content;

  @Bindable
  protected Boolean seller;

  @Bindable
  protected Function1 onRootViewClickListener;

  /**
   * Stores the six view references after ViewDataBinding is set up with the component, root and
   * local field count. Callers must pass the views in parameter order, because the two
   * PingfangRegularTextview parameters share a type and a swap would still compile.
   */
  protected BuyerOrderItemOrderUnSettledBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBuyerName, ConstraintLayout clGoodsName, View line,
      PingfangRegularTextview tvGoodsName, PingfangRegularTextview tvTradeTime,
      PingfangMediumTextview tvOrderNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBuyerName = clBuyerName;
    this.clGoodsName = clGoodsName;
    this.line = line;
    this.tvGoodsName = tvGoodsName;
    this.tvTradeTime = tvTradeTime;
    this.tvOrderNo = tvOrderNo;
  }
}
