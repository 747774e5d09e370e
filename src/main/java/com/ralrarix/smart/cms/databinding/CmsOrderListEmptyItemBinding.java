/*
 * Declares the binding type for the order list empty item layout, exposing its icon view and the
 * static inflate entry points; the concrete subclass supplies the binding logic.
 */
package com.ralrarix.smart.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.cms.R;

public abstract class CmsOrderListEmptyItemBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  protected CmsOrderListEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  /**
   * Delegates to the four-argument overload, passing DataBindingUtil's default component.
   */
  public static CmsOrderListEmptyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CmsOrderListEmptyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.cms_order_list_empty_item and returns the binding attached
    // to it as this type.
    return ViewDataBinding.<CmsOrderListEmptyItemBinding>inflateInternal(inflater, R.layout.cms_order_list_empty_item, root, attachToRoot, component);
  }
}
