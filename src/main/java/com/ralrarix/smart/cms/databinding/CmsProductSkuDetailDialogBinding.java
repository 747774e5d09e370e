/*
 * Base binding for the SKU detail dialog: it holds public references to the quantity, price, buy
 * and SKU views, and protected fields for the bindable click listener, view model, buy handler and
 * sku callback. Subclasses locate the views and pass them to the constructor. They also implement
 * the setters, which store a value and schedule a rebind.
 */
package com.ralrarix.smart.cms.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.adapter.listener.LoginRequiredClickListener;
import com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView;
import com.ralrarix.smart.base.widget.font.JDzhengheiTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.cms.viewmodel.CmsViewModel;

import kotlin.jvm.functions.Function2;

public abstract class CmsProductSkuDetailDialogBinding extends ViewDataBinding {
  /**
   * The implementation attaches this listener to an image view when it rebinds.
   */
  @Bindable
  protected View.OnClickListener mItemClickListener;

  @NonNull
  public final JDzhengheiRegularEditView numberEdit;

  @NonNull
  public final LinearLayout decreaseButton;

  @NonNull
  public final PingfangRegularTextview quantityText;

  @NonNull
  public final ConstraintLayout skuLayout;

  /**
   * There is no abstract setter for this field; the implementation adds setViewModel and reads
   * goodsInfoDialog from it for every SKU field and for the quantity write-back.
   */
  @Bindable
  protected CmsViewModel mViewModel;

  @NonNull
  public final LinearLayout increaseButton;

  @NonNull
  public final JDzhengheiTextview priceText;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final PingfangRegularTextview buyButton;

  /**
   * Attached to buyButton only while the SKU reports stock.
   */
  @Bindable
  protected LoginRequiredClickListener mBuyHandler;

  /**
   * Raw two-argument callback, invoked with the pressed quantity button and the current GoodsInfo.
   */
  @Bindable
  protected Function2 mSkuCallback;

  @NonNull
  public final AppCompatImageView skuImage;

  /**
   * The view arguments are matched to the fields by position, so a subclass must pass them in
   * exactly this order.
   */
  protected CmsProductSkuDetailDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JDzhengheiRegularEditView numberEdit, AppCompatImageView skuImage,
      LinearLayout decreaseButton, LinearLayout increaseButton, ConstraintLayout skuLayout,
      PingfangRegularTextview quantityText, LinearLayout priceLayout,
      PingfangRegularTextview buyButton, JDzhengheiTextview priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberEdit = numberEdit;
    this.skuImage = skuImage;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.skuLayout = skuLayout;
    this.quantityText = quantityText;
    this.priceLayout = priceLayout;
    this.buyButton = buyButton;
    this.priceText = priceText;
  }

  public abstract void setItemClickListener(@Nullable View.OnClickListener itemClickListener);

  public abstract void setBuyHandler(@Nullable LoginRequiredClickListener buyHandler);

  public abstract void setSkuCallback(@Nullable Function2 skuCallback);

}
