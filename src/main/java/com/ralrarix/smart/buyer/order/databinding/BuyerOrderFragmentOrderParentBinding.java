/*
 * Base binding for the parent order fragment, whose layout holds a tab layout and a view pager
 * along with a top and a bottom container. It exposes those four views for direct use and keeps a
 * click listener and a view model as bindable state. The listener setter is abstract and left to
 * the subclass, while the getter returns the last listener set, or null before any set.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralrarix.smart.buyer.order.viewmodel.OrderListViewParentModel;

public abstract class BuyerOrderFragmentOrderParentBinding extends ViewDataBinding {

  @NonNull

  public final LinearLayout bottomLayout;

  @NonNull

  public final LinearLayout topLayout;

  @NonNull

  public final TabLayout tabLayout;

  @NonNull

  public final ViewPager viewPager;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected OrderListViewParentModel mViewModel;

  /**
   * The four views are supplied by the subclass constructor.
   */
  protected BuyerOrderFragmentOrderParentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout,
      LinearLayout topLayout, TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
