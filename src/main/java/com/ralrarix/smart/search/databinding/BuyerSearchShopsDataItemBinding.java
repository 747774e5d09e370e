/*
 * Declares the views and bindable variables of one shop row in the search results, and leaves the
 * setters to a subclass that turns variable changes into rebinds.
 */
package com.ralrarix.smart.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangBoldTextview;
import com.ralrarix.smart.search.data.ShopsDataItemBean;

import kotlin.jvm.functions.Function3;

public abstract class BuyerSearchShopsDataItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView goodsRv;

  @NonNull
  public final JDzhengHeiRegularTextview goodsNumberText;

  @NonNull
  public final AppCompatImageView shopImage;

  @NonNull
  public final PingfangBoldTextview shopNameText;

  /**
   * Row data; the subclass reads its name, address, image URL and shop-page flag when binding.
   */
  @Bindable
  protected ShopsDataItemBean mItem;

  @Bindable
  protected Integer mPosition;

  /**
   * Called with the clicked view, mPosition and mItem when the row is clicked; positions are not
   * computed here, so whoever binds the row must supply them.
   */
  @Bindable
  protected Function3 mItemClickAction;

  @Bindable
  protected View.OnClickListener mClickHandler;

  /**
   * The views arrive already found by the subclass's constructor, which also supplies the local
   * field count.
   */
  protected BuyerSearchShopsDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView goodsRv, JDzhengHeiRegularTextview goodsNumberText, AppCompatImageView shopImage,
      PingfangBoldTextview shopNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsRv = goodsRv;
    this.goodsNumberText = goodsNumberText;
    this.shopImage = shopImage;
    this.shopNameText = shopNameText;
  }

  public abstract void setItem(@Nullable ShopsDataItemBean item);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setItemClickAction(@Nullable Function3 itemClickAction);
}
