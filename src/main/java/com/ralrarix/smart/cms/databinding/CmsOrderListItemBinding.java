/*
 * Declares the binding type for one order list row. It exposes five views of the layout and holds
 * the bindable order and click listener, which the subclass's setters store. It also offers static
 * inflate methods for cms_order_list_item. The subclass's executeBindings draws the row from those
 * two fields.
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

public abstract class CmsOrderListItemBinding extends ViewDataBinding {
  public final LinearLayoutCompat linearLayout;

  public final PingfangRegularTextview skuNameView;

  public final AppCompatImageView shopIcon;

  public final PingfangTextview shopNameView;

  public final PingfangRegularTextview totalCategoryView;

  /**
   * The order shown in the row; the subclass's setOrder stores it and requests a rebind.
   */
  @Bindable
  protected OrderNewVO order;

  @Bindable
  protected View.OnClickListener clickListener;

  protected CmsOrderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat linearLayout, PingfangRegularTextview skuNameView,
      AppCompatImageView shopIcon, PingfangTextview shopNameView,
      PingfangRegularTextview totalCategoryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.skuNameView = skuNameView;
    this.shopIcon = shopIcon;
    this.shopNameView = shopNameView;
    this.totalCategoryView = totalCategoryView;
  }

  /**
   * Both setters are implemented by the concrete class, which marks its own dirty bit and
   * schedules a rebind.
   */
  public abstract void setOrder(OrderNewVO order);

  public abstract void setClickListener(View.OnClickListener clickListener);

  public static CmsOrderListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CmsOrderListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.cms_order_list_item and returns the binding attached to it as this type.
    return ViewDataBinding.<CmsOrderListItemBinding>inflateInternal(inflater, R.layout.cms_order_list_item, root, attachToRoot, component);
  }
}
