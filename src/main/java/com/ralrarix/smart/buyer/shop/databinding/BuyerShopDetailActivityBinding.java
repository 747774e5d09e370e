/*
 * Declares the typed view handle for the shop detail screen: each bound view from the layout is a
 * final field, and the two click listeners and the view model are held as bindable state. A
 * subclass supplies the setters, stores each value in these protected fields and turns it into
 * view updates. The getters here return whatever was last stored, which is null until a setter
 * runs.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.PingfangBoldTextview;
import com.ralrarix.smart.base.widget.font.PingfangButton;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.buyer.shop.viewmodel.ShopDetailViewModel;

public abstract class BuyerShopDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final PingfangButton button;

  @NonNull
  public final ConstraintLayout buyerShopDetailLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final RecyclerView shopProductDetailList;

  @NonNull
  public final PingfangTextview entryTimeName;

  @NonNull
  public final PingfangBoldTextview entryTimeText;

  @NonNull
  public final PingfangTextview shopAddressName;

  @NonNull
  public final PingfangBoldTextview shopAddressText;

  @NonNull
  public final LinearLayout declareTagsLayout;

  @NonNull
  public final PingfangRegularTextview titleText;

  /**
   * Stored by setOnButtonClickListener; the subclass attaches it to the button only on its next
   * binding pass, so a replacement shows no effect until then.
   */
  @Bindable
  protected View.OnClickListener mOnButtonClickListener;

  @Bindable
  protected View.OnClickListener mOnImageClickListener;

  /**
   * Source of shop and company data; the subclass reads its LiveData fields on each binding pass.
   */
  @Bindable
  protected ShopDetailViewModel mViewModel;

  /**
   * Receives views the subclass has already resolved from the layout and keeps them for the
   * binding's lifetime; _localFieldCount tells the base class how many observable slots the
   * subclass will register.
   */
  protected BuyerShopDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingfangButton button, ConstraintLayout buyerShopDetailLayout, ConstraintLayout titleLayout,
      RecyclerView shopProductDetailList, PingfangTextview entryTimeName,
      PingfangBoldTextview entryTimeText, PingfangTextview shopAddressName,
      PingfangBoldTextview shopAddressText, LinearLayout declareTagsLayout,
      PingfangRegularTextview titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buyerShopDetailLayout = buyerShopDetailLayout;
    this.titleLayout = titleLayout;
    this.shopProductDetailList = shopProductDetailList;
    this.entryTimeName = entryTimeName;
    this.entryTimeText = entryTimeText;
    this.shopAddressName = shopAddressName;
    this.shopAddressText = shopAddressText;
    this.declareTagsLayout = declareTagsLayout;
    this.titleText = titleText;
  }

  @Nullable
  public View.OnClickListener getOnButtonClickListener() {
      return mOnButtonClickListener;
  }

  @Nullable
  public View.OnClickListener getOnImageClickListener() {
      return mOnImageClickListener;
  }

  public abstract void setOnButtonClickListener(@Nullable View.OnClickListener onButtonClickListener);

  public abstract void setOnImageClickListener(@Nullable View.OnClickListener onImageClickListener);
}
