/*
 * Declares the binding for the right-hand category panel. It holds six non-null views fixed at
 * construction: the banner, the title, the refresh layout, the main and second-title lists, and a
 * coordinator layout. It adds three bindable variables for a search keyword, a right-panel view
 * model and the title text. Unlike the other layout bindings here, it declares no abstract
 * setters, so the concrete setters live only in the subclass.
 */
package com.ralrarix.smart.category.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.category.ui.view.RightRecyclerView;
import com.ralrarix.smart.category.viewmodel.CategoryRightViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class CategoryRightFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final PingfangTextview titleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RightRecyclerView rightRecyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView secondTitleRecyclerView;

  @Bindable
  protected String searchKeyword;

  @Bindable
  protected CategoryRightViewModel viewModel;

  @Bindable
  protected String titleText;

  /**
   * The views arrive already located in the inflated tree. The subclass passes them in slot order,
   * and they are never replaced.
   */
  protected CategoryRightFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, PingfangTextview titleView,
      SmartRefreshLayout refreshLayout, RightRecyclerView rightRecyclerView,
      CoordinatorLayout coordinatorLayout, RecyclerView secondTitleRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.titleView = titleView;
    this.refreshLayout = refreshLayout;
    this.rightRecyclerView = rightRecyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.secondTitleRecyclerView = secondTitleRecyclerView;
  }
}
