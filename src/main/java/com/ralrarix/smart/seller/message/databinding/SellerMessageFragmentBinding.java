/*
 * Declares the typed binding for seller_message_fragment. Its public final fields hold views from
 * the inflated layout, and a subclass fills them by passing them to the constructor. The @Bindable
 * protected fields hold the variables the layout reads. Setters are left abstract, so the
 * implementation can both store a value and schedule a rebind.
 */
package com.ralrarix.smart.seller.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.dataprovider.DataProvider;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.base.widget.view.MessageCountView;
import com.ralrarix.smart.seller.message.viewmodel.MessageViewModel;

/**
 * Callers use this type, while the concrete subclass is chosen by the mapper from the root view's
 * tag.
 */
public abstract class SellerMessageFragmentBinding extends ViewDataBinding {
  public final ImageView localImage;
  
  /**
   * The three MessageCountView fields show the counts, and the three LinearLayout fields take
   * click listeners.
   */
  public final MessageCountView firstCount;
  
  public final PingfangTextview platformText;
  
  public final LinearLayout firstLayout;
  
  public final Guideline purchaseGuideline;
  
  public final MessageCountView secondCount;
  
  public final LinearLayout secondLayout;
  
  public final Guideline readyGuideline;
  
  public final MessageCountView thirdCount;
  
  public final LinearLayout thirdLayout;
  
  public final Guideline platformGuideline;
  
  /**
   * Each of these variables has a setter that the implementation overrides to store the value and
   * mark it dirty.
   */
  @Bindable
  protected View.OnClickListener chatClickListener;
  
  @Bindable
  protected View.OnClickListener enterClickListener;
  
  @Bindable
  protected View.OnClickListener cancelClickListener;
  
  /**
   * No abstract setter is declared here for viewModel; the implementation adds setViewModel
   * itself.
   */
  @Bindable
  protected MessageViewModel viewModel;
  
  @Bindable
  protected DataProvider provider;
  
  @Bindable
  protected View.OnClickListener platformManageClickListener;
  
  /**
   * _localFieldCount tells the base class how many observable fields it tracks, and it is passed
   * to super before any view field is assigned.
   */
  protected SellerMessageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView localImage, MessageCountView firstCount, PingfangTextview platformText,
      LinearLayout firstLayout, Guideline purchaseGuideline, MessageCountView secondCount,
      LinearLayout secondLayout, Guideline readyGuideline, MessageCountView thirdCount,
      LinearLayout thirdLayout, Guideline platformGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.localImage = localImage;
    this.firstCount = firstCount;
    this.platformText = platformText;
    this.firstLayout = firstLayout;
    this.purchaseGuideline = purchaseGuideline;
    this.secondCount = secondCount;
    this.secondLayout = secondLayout;
    this.readyGuideline = readyGuideline;
    this.thirdCount = thirdCount;
    this.thirdLayout = thirdLayout;
    this.platformGuideline = platformGuideline;
  }

  /**
   * Each setter replaces the stored variable, so passing null clears it for the next binding pass.
   */
  public abstract void setChatClickListener(View.OnClickListener chatClickListener);

  public abstract void setEnterClickListener(View.OnClickListener enterClickListener);

  public abstract void setCancelClickListener(View.OnClickListener cancelClickListener);

  public abstract void setProvider(DataProvider provider);

  public abstract void setPlatformManageClickListener(View.OnClickListener platformManageClickListener);
}
