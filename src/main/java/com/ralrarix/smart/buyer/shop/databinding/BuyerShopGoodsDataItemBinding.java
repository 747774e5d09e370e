/*
 * Typed handle for one goods list item: it exposes the item's root, name, icon and info views and
 * holds the bindable item bean, its position, an action callback and a click listener. A subclass
 * implements the setters, stores the values in these fields and applies them to the views on its
 * binding pass.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean;

import kotlin.jvm.functions.Function3;

public abstract class BuyerShopGoodsDataItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PingfangTextview nameText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout infoLayout;

  @Bindable
  protected GoodsDataItemBean goodsDataItem;

  /**
   * Boxed, so a null position can be set.
   */
  @Bindable
  protected Integer position;

  /**
   * Takes three arguments, as the Kotlin standard library's Function3 defines; the raw type leaves
   * their types unchecked here.
   */
  @Bindable
  protected Function3 itemActionFunction;

  @Bindable
  protected View.OnClickListener itemClickListener;

  protected BuyerShopGoodsDataItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, PingfangTextview nameText,
      AppCompatImageView iconImage, LinearLayout infoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.infoLayout = infoLayout;
  }

  public abstract void setGoodsDataItem(@Nullable GoodsDataItemBean goodsDataItem);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setItemActionFunction(@Nullable Function3 itemActionFunction);
}
