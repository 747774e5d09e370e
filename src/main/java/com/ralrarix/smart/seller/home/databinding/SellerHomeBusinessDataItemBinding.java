/*
 * Declares the abstract binding for the business data item layout. It keeps final references to
 * the root layout, three guidelines and the visitor percent text, plus a bindable
 * BusinessDataItemBean whose setter the subclass implements.
 */
package com.ralrarix.smart.seller.home.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview;
import com.ralrarix.smart.seller.home.data.BusinessDataItemBean;

public abstract class SellerHomeBusinessDataItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;
  public final Guideline guideline1;
  public final Guideline guideline2;
  public final Guideline guideline3;
  public final JDzhengHeiRegularTextview visitorPercentText;
  /**
   * Starts null; while it is null the subclass renders the row with no trend and null texts.
   */
  @Bindable
  protected BusinessDataItemBean businessDataItem;

  protected SellerHomeBusinessDataItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, Guideline guideline1, Guideline guideline2,
      Guideline guideline3, JDzhengHeiRegularTextview visitorPercentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.visitorPercentText = visitorPercentText;
  }

  /**
   * The implementation stores the item, raises a dirty bit and requests a rebind rather than
   * drawing immediately.
   */
  public abstract void setBusinessDataItem(BusinessDataItemBean businessDataItem);
}
