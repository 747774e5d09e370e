/*
 * Abstract binding for one shop list item. It exposes the goods RecyclerView, the goods-number
 * text, the shop image and the shop name as public fields, and holds the item, its position and
 * two click callbacks as bindable fields. The implementation writes the item's fields into views
 * and, on a click of the item root, passes the view, position and item to mItemClickListener.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangBoldTextview;
import com.ralrarix.smart.buyer.shop.data.ShopsDataItemBean;

import kotlin.jvm.functions.Function3;

public abstract class BuyerShopDataItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView goodsRv;

  @NonNull
  public final JDzhengHeiRegularTextview shopsGoodsNumber;

  @NonNull
  public final AppCompatImageView ivShopImg;

  @NonNull
  public final PingfangBoldTextview shopsNameText;

  @Bindable
  protected ShopsDataItemBean mShopsDataItem;

  @Bindable
  protected Integer mPosition;

  /**
   * A three-argument function invoked with the clicked view, the position and the item; a null
   * value makes clicks do nothing.
   */
  @Bindable
  protected Function3 mItemClickListener;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected BuyerShopDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView goodsRv, JDzhengHeiRegularTextview shopsGoodsNumber,
      AppCompatImageView ivShopImg, PingfangBoldTextview shopsNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsRv = goodsRv;
    this.shopsGoodsNumber = shopsGoodsNumber;
    this.ivShopImg = ivShopImg;
    this.shopsNameText = shopsNameText;
  }

  public abstract void setShopsDataItem(@Nullable ShopsDataItemBean shopsDataItem);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setItemClickListener(@Nullable Function3 itemClickListener);
}
