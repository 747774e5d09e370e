/*
 * Abstract binding for the scan variant of the navigation tab item. It exposes only an icon and a
 * title, with the same tab, click listener and presenter state and the same pair of inflate
 * helpers.
 */
package com.ralrarix.smart.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.adapter.listener.LoginRequiredClickListener;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.main.R;
import com.ralrarix.smart.main.data.TabBean;

public abstract class MainNavigationItemScanLayoutBinding extends ViewDataBinding {
  public final ImageView icon;

  public final PingfangTextview title;

  @Bindable
  protected TabBean tab;

  @Bindable
  protected View.OnClickListener onClickListener;

  @Bindable
  protected LoginRequiredClickListener presenter;

  protected MainNavigationItemScanLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, PingfangTextview title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  /**
   * Supplies DataBindingUtil's default binding component and defers to the four-argument overload.
   */
  public static MainNavigationItemScanLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainNavigationItemScanLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The mapper in this module builds MainNavigationItemScanLayoutBindingImpl for this layout
    // only when the root tag matches, so the cast relies on that tag check.
    return (MainNavigationItemScanLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_navigation_item_scan_layout, parent, attachToParent, component);
  }
}
