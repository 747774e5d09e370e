/*
 * Declares the binding for the cms_order_list_width_item layout: five views exposed as public
 * final fields, two bindable variables (a click listener and an OrderNewVO order), and static
 * inflate helpers. A subclass supplies the setters and the work of pushing values into the views.
 * Both inflate overloads end in ViewDataBinding.inflateInternal, which returns the binding for
 * that layout resource.
 */
package com.ralrarix.smart.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.cms.R;
import com.ralrarix.smart.cms.data.OrderNewVO;

public abstract class CmsOrderListWidthItemBinding extends ViewDataBinding {
  public final LinearLayoutCompat itemLayout;

  public final PingfangRegularTextview skuNameView;

  public final AppCompatImageView shopIcon;

  public final PingfangTextview shopNameView;

  public final PingfangRegularTextview categoryView;

  /**
   * Written by the subclass setter and read on the next bindings pass, where it is attached to the
   * item's button.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected OrderNewVO order;

  /**
   * Views arrive already resolved from the inflated layout, and the subclass must pass them in
   * this parameter order so each lands in the matching field.
   */
  protected CmsOrderListWidthItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat itemLayout, PingfangRegularTextview skuNameView,
      AppCompatImageView shopIcon, PingfangTextview shopNameView,
      PingfangRegularTextview categoryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.skuNameView = skuNameView;
    this.shopIcon = shopIcon;
    this.shopNameView = shopNameView;
    this.categoryView = categoryView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setOrder(OrderNewVO order);

  /**
   * Delegates to the four-argument overload with the app-wide default DataBindingComponent, so
   * callers need not supply one.
   */
  public static CmsOrderListWidthItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CmsOrderListWidthItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CmsOrderListWidthItemBinding>inflateInternal(inflater, R.layout.cms_order_list_width_item, root, attachToRoot, component);
  }
}
