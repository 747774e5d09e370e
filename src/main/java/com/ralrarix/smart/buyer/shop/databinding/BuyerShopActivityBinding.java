/*
 * Abstract binding for the shop activity layout. It holds seven views as public final fields, and
 * the five click listeners and the ShopViewModel as protected bindable fields. Subclasses pass the
 * view references through the constructor and implement the listener setters, which record the
 * change and request a rebind. The getters here only return the stored listeners, so null means
 * none was set or null was set.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BuyerShopActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clActionBar;

  @NonNull
  public final View indicator;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvShopHome;

  @NonNull
  public final AppCompatImageView ivShopLogo;

  @NonNull
  public final PingfangTextview shopNameText;

  @Bindable
  protected View.OnClickListener mToolbarClickListener;

  @Bindable
  protected View.OnClickListener mHeaderClickListener;

  @Bindable
  protected View.OnClickListener mButtonClickListener;

  @Bindable
  protected View.OnClickListener mTitleClickListener;

  @Bindable
  protected View.OnClickListener mPriceClickListener;

  /**
   * Read by the implementation for the shop info, the goods list and the current sorting method.
   */
  @Bindable
  protected ShopViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass will register; the seven views
   * arrive already cast from the mapped binding array.
   */
  protected BuyerShopActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clActionBar, View indicator, AppCompatImageView ivBg,
      SmartRefreshLayout refreshLayout, RecyclerView rvShopHome, AppCompatImageView ivShopLogo,
      PingfangTextview shopNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clActionBar = clActionBar;
    this.indicator = indicator;
    this.ivBg = ivBg;
    this.refreshLayout = refreshLayout;
    this.rvShopHome = rvShopHome;
    this.ivShopLogo = ivShopLogo;
    this.shopNameText = shopNameText;
  }

  @Nullable
  public View.OnClickListener getToolbarClickListener() {
      return mToolbarClickListener;
  }

  @Nullable
  public View.OnClickListener getHeaderClickListener() {
      return mHeaderClickListener;
  }

  @Nullable
  public View.OnClickListener getButtonClickListener() {
      return mButtonClickListener;
  }

  @Nullable
  public View.OnClickListener getTitleClickListener() {
      return mTitleClickListener;
  }

  @Nullable
  public View.OnClickListener getPriceClickListener() {
      return mPriceClickListener;
  }

  /**
   * Implementations store the listener, set its dirty bit and request a rebind; the view only
   * receives the listener on the next executeBindings pass.
   */
  public abstract void setToolbarClickListener(@Nullable View.OnClickListener toolbarClickListener);

  public abstract void setHeaderClickListener(@Nullable View.OnClickListener headerClickListener);

  public abstract void setButtonClickListener(@Nullable View.OnClickListener buttonClickListener);

  public abstract void setTitleClickListener(@Nullable View.OnClickListener titleClickListener);

  public abstract void setPriceClickListener(@Nullable View.OnClickListener priceClickListener);
}
