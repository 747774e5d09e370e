/*
 * Declares the binding for the cms_order_often_buyer_item layout: twelve views exposed as public
 * final fields, three bindable variables (a buy listener, an item listener and a GoodsInfo), and
 * static inflate helpers. The subclass implements the abstract setters and turns the GoodsInfo
 * into view state. Both inflate overloads end in ViewDataBinding.inflateInternal with this layout
 * resource.
 */
package com.ralrarix.smart.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.adapter.data.GoodsInfo;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.base.widget.view.PriceJDZhengHeiTextView;
import com.ralrarix.smart.cms.R;

public abstract class CmsOrderOftenBuyerItemBinding extends ViewDataBinding {
  public final ConstraintLayout bottomLine;

  public final PingfangTextview buyButton;

  public final ConstraintLayout buyArea;

  public final PingfangTextview buyCountView;

  public final ConstraintLayout container;

  public final ImageView productImage;

  public final PriceJDZhengHeiTextView priceView;

  public final ConstraintLayout shopInfo;

  public final PingfangTextview shopNameView;

  public final PingfangTextview skuNameView;

  public final ConstraintLayout stockArea;

  public final PingfangTextview unitView;

  /**
   * Set through setVariable with the buyClickListener id, and held alongside the other two
   * variables.
   */
  @Bindable
  protected View.OnClickListener buyClickListener;

  @Bindable
  protected View.OnClickListener itemClickListener;

  /**
   * Bound under the variable id item, the same id the order list item uses for its order.
   */
  @Bindable
  protected GoodsInfo goodsInfo;

  /**
   * Views are passed in field declaration order, and the subclass casts slots of its bindings
   * array so each lands in the matching field.
   */
  protected CmsOrderOftenBuyerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomLine, PingfangTextview buyButton,
      ConstraintLayout buyArea, PingfangTextview buyCountView, ConstraintLayout container,
      ImageView productImage, PriceJDZhengHeiTextView priceView, ConstraintLayout shopInfo,
      PingfangTextview shopNameView, PingfangTextview skuNameView, ConstraintLayout stockArea,
      PingfangTextview unitView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.buyButton = buyButton;
    this.buyArea = buyArea;
    this.buyCountView = buyCountView;
    this.container = container;
    this.productImage = productImage;
    this.priceView = priceView;
    this.shopInfo = shopInfo;
    this.shopNameView = shopNameView;
    this.skuNameView = skuNameView;
    this.stockArea = stockArea;
    this.unitView = unitView;
  }

  public abstract void setItemClickListener(View.OnClickListener itemClickListener);

  public abstract void setGoodsInfo(GoodsInfo goodsInfo);

  /**
   * Delegates to the four-argument overload with the default DataBindingComponent.
   */
  public static CmsOrderOftenBuyerItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CmsOrderOftenBuyerItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CmsOrderOftenBuyerItemBinding>inflateInternal(inflater, R.layout.cms_order_often_buyer_item, root, attachToRoot, component);
  }
}
