/*
 * Abstract binding for a navigation tab item layout. It exposes the icon, guideline, message count
 * and title views. It holds the tab data, click listener and presenter as bindable state. It also
 * offers static inflate helpers, which build the layout and return it cast to this type.
 */
package com.ralrarix.smart.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.adapter.listener.LoginRequiredClickListener;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.base.widget.view.MessageCountView;
import com.ralrarix.smart.main.R;
import com.ralrarix.smart.main.data.TabBean;

public abstract class MainNavigationItemLayoutBinding extends ViewDataBinding {
  public final ImageView icon;

  public final Guideline guideline;

  public final MessageCountView messageCount;

  public final PingfangTextview title;

  @Bindable
  protected TabBean tab;

  @Bindable
  protected View.OnClickListener onClickListener;

  @Bindable
  protected LoginRequiredClickListener presenter;

  /**
   * The child views arrive already located in the inflated hierarchy. _localFieldCount passes
   * straight to the base class.
   */
  protected MainNavigationItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, Guideline guideline, MessageCountView messageCount,
      PingfangTextview title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.guideline = guideline;
    this.messageCount = messageCount;
    this.title = title;
  }

  /**
   * Supplies DataBindingUtil's default binding component and defers to the four-argument overload.
   */
  public static MainNavigationItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainNavigationItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // inflateInternal inflates main_navigation_item_layout and resolves its binding through the
    // mappers. In this module, DataBinderMapperImpl returns MainNavigationItemLayoutBindingImpl
    // only when the root tag is "layout/main_navigation_item_layout_0", so the cast depends on
    // that tag.
    return (MainNavigationItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_navigation_item_layout, parent, attachToParent, component);
  }
}
