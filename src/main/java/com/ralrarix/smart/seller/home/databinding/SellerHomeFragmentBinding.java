/*
 * Declares the abstract binding for the seller home fragment layout. Its constructor receives
 * views found in the layout and keeps them as public final fields, two RecyclerViews among them,
 * so a host can reach them directly. The HomeViewModel and a set of click listeners are held as
 * bindable protected fields, each paired with an abstract setter that a subclass implements. Until
 * its setter runs, each of these fields stays null.
 */
package com.ralrarix.smart.seller.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.seller.home.viewmodel.HomeViewModel;

public abstract class SellerHomeFragmentBinding extends ViewDataBinding {
  /**
   * No adapter is set in this class, so whoever uses the binding attaches one to recyclerView and
   * recyclerView2.
   */
  public final RecyclerView recyclerView;
  public final Guideline guideline1;
  public final Guideline guideline2;
  public final FrameLayout frameLayout;
  public final ImageView imageView;
  public final LinearLayout layout1;
  public final LinearLayout layout2;
  public final LinearLayout layout3;
  public final LinearLayout layout4;
  public final RecyclerView recyclerView2;
  public final LinearLayout layout5;
  public final Guideline guideline3;
  public final LinearLayout layout6;
  public final Guideline guideline4;
  public final ImageView imageView2;
  public final PingfangTextview tvMarket;
  /**
   * Each listener field is assigned only through its setter, so a listener that is never set stays
   * null.
   */
  @Bindable
  protected View.OnClickListener mCancelClickListener;

  public abstract void setCancelClickListener(View.OnClickListener mCancelClickListener);
  @Bindable
  protected View.OnClickListener mEnterClickListener;

  public abstract void setEnterClickListener(View.OnClickListener mEnterClickListener);
  @Bindable
  protected View.OnClickListener mMarketManageClickListener;

  public abstract void setMarketManageClickListener(View.OnClickListener mMarketManageClickListener);
  /**
   * The ViewModel is held the same way as the listeners: a bindable field that changes only
   * through setViewModel.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  public abstract void setViewModel(HomeViewModel mViewModel);

  /**
   * From here on each setter is declared before its field; the order makes no difference in Java.
   */
  public abstract void setScanCodeClickListener(View.OnClickListener mScanCodeClickListener);
  @Bindable
  protected View.OnClickListener mScanCodeClickListener;

  public abstract void setWaitDeliveryClickListener(View.OnClickListener mWaitDeliveryClickListener);
  @Bindable
  protected View.OnClickListener mWaitDeliveryClickListener;

  public abstract void setAllNoticeClickListener(View.OnClickListener mAllNoticeClickListener);
  @Bindable
  protected View.OnClickListener mAllNoticeClickListener;

  public abstract void setWaitExamineClickListener(View.OnClickListener mWaitExamineClickListener);
  @Bindable
  protected View.OnClickListener mWaitExamineClickListener;

  public abstract void setAllBusinessDataClickListener(View.OnClickListener mAllBusinessDataClickListener);
  @Bindable
  protected View.OnClickListener mAllBusinessDataClickListener;

  public abstract void setChangeRoleClickListener(View.OnClickListener mChangeRoleClickListener);
  @Bindable
  protected View.OnClickListener mChangeRoleClickListener;

  public abstract void setAllOrderClickListener(View.OnClickListener mAllOrderClickListener);
  @Bindable
  protected View.OnClickListener mAllOrderClickListener;

  public abstract void setSettlementManageClickListener(View.OnClickListener mSettlementManageClickListener);
  @Bindable
  protected View.OnClickListener mSettlementManageClickListener;

  public abstract void setWaitReadyClickListener(View.OnClickListener mWaitReadyClickListener);
  @Bindable
  protected View.OnClickListener mWaitReadyClickListener;

  /**
   * Arguments are matched by position, so the subclass must pass views in this order; swapping two
   * of the same type, e.g. guideline1 and guideline2, would still compile but would bind the wrong
   * views.
   */
  protected SellerHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Guideline guideline1, Guideline guideline2, FrameLayout frameLayout,
      ImageView imageView, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3,
      LinearLayout layout4, RecyclerView recyclerView2, LinearLayout layout5, Guideline guideline3,
      LinearLayout layout6, Guideline guideline4, ImageView imageView2, PingfangTextview tvMarket) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.recyclerView2 = recyclerView2;
    this.layout5 = layout5;
    this.guideline3 = guideline3;
    this.layout6 = layout6;
    this.guideline4 = guideline4;
    this.imageView2 = imageView2;
    this.tvMarket = tvMarket;
  }

}
