/*
 * Declares the views and bindable variables of one goods cell in the search results; a subclass
 * implements the setters and binds the price, unit text and product image.
 */
package com.ralrarix.smart.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview;
import com.ralrarix.smart.search.data.GoodsDataItemBean;

import kotlin.jvm.functions.Function3;

public abstract class BuyerSearchShposGoodsDataItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final JDzhengHeiRegularTextview promotionPriceText;

  @NonNull
  public final JDzhengHeiRegularTextview moneyUnitText;

  /**
   * The goods entry shown in the cell; the subclass registers it under the item variable id rather
   * than under a goods-specific one.
   */
  @Bindable
  protected GoodsDataItemBean mGoodsItem;

  @Bindable
  protected Integer mPosition;

  /**
   * Called with the clicked view, mPosition and mGoodsItem when the cell is clicked.
   */
  @Bindable
  protected Function3 mItemClickAction;

  @Bindable
  protected View.OnClickListener mClickHandler;

  /**
   * Receives views already located by the subclass constructor.
   */
  protected BuyerSearchShposGoodsDataItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView productImage,
      JDzhengHeiRegularTextview promotionPriceText, JDzhengHeiRegularTextview moneyUnitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.promotionPriceText = promotionPriceText;
    this.moneyUnitText = moneyUnitText;
  }

  public abstract void setGoodsItem(@Nullable GoodsDataItemBean goodsItem);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setItemClickAction(@Nullable Function3 itemClickAction);
}
