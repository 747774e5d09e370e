/*
 * Declares the view fields and bindable variables for the buyer message fragment layout.
 * BuyerMessageFragmentBindingImpl fills the fields from the view tree once in its constructor and
 * implements the setters. The final public fields hold the layout's views. The protected @Bindable
 * fields hold the data provider, three click listeners and a view model reference, which the
 * implementation reads when it rebinds. Callers set variables through the abstract setters; in the
 * implementation these mark parts dirty and request a rebind.
 */
package com.ralrarix.smart.buyer.message.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.dataprovider.DataProvider;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.base.widget.view.MessageCountView;
import com.ralrarix.smart.buyer.message.viewmodel.MessageViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class BuyerMessageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MessageCountView buyerMessagePurchaseCountView;

  @NonNull
  public final PingfangTextview imgLocal;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LoadingLayout mLoadingLayout;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView noticeRecyclerView;

  @NonNull
  public final Guideline plateForm;

  @NonNull
  public final MessageCountView purchaseCountView;

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final Guideline purchaseLine;

  @NonNull
  public final MessageCountView readyCountView;

  @NonNull
  public final LinearLayout readyLayout;

  @NonNull
  public final Guideline readyLine;

  /**
   * Set through setMVm on the implementation class; no abstract setter is declared for it here.
   */
  @Bindable
  protected MessageViewModel mVm;

  /**
   * Supplies the three LiveData counts that the implementation shows in the count views.
   */
  @Bindable
  protected DataProvider mData;

  @Bindable
  protected View.OnClickListener mPurchaseClick;

  @Bindable
  protected View.OnClickListener mReadyClick;

  @Bindable
  protected View.OnClickListener mPlateFormClick;

  /**
   * _localFieldCount is the number of observable slots reserved by the base class. The
   * implementation passes 3, one per LiveData count.
   */
  protected BuyerMessageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MessageCountView buyerMessagePurchaseCountView, PingfangTextview imgLocal, LinearLayout layout,
      LoadingLayout mLoadingLayout, SmartRefreshLayout mRefreshLayout, RecyclerView noticeRecyclerView,
      Guideline plateForm, MessageCountView purchaseCountView, LinearLayout purchaseLayout, Guideline purchaseLine,
      MessageCountView readyCountView, LinearLayout readyLayout, Guideline readyLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyerMessagePurchaseCountView = buyerMessagePurchaseCountView;
    this.imgLocal = imgLocal;
    this.layout = layout;
    this.mLoadingLayout = mLoadingLayout;
    this.mRefreshLayout = mRefreshLayout;
    this.noticeRecyclerView = noticeRecyclerView;
    this.plateForm = plateForm;
    this.purchaseCountView = purchaseCountView;
    this.purchaseLayout = purchaseLayout;
    this.purchaseLine = purchaseLine;
    this.readyCountView = readyCountView;
    this.readyLayout = readyLayout;
    this.readyLine = readyLine;
  }

  /**
   * Each setter accepts null. The implementation stores the value and schedules a rebind.
   */
  public abstract void setMData(@Nullable DataProvider mData);

  public abstract void setMReadyClick(@Nullable View.OnClickListener mReadyClick);

  public abstract void setMPurchaseClick(@Nullable View.OnClickListener mPurchaseClick);

  public abstract void setMPlateFormClick(@Nullable View.OnClickListener mPlateFormClick);
}
