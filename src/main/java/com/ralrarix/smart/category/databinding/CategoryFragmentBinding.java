/*
 * Declares the typed view holder for the category screen layout. It holds seven non-null view
 * references that the subclass constructor hands in once. It also holds four bindable variables,
 * two click listeners, an activity and a category view model, which the layout's expressions read.
 * Subclasses own the dirty tracking and decide which variable changes reach the views. Callers set
 * listeners through the two abstract setters.
 */
package com.ralrarix.smart.category.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.category.viewmodel.CategoryViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CategoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView leftRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout rightLayout;

  @NonNull
  public final PingfangTextview searchBar;

  /**
   * The bindable variables are protected, so only the implementing subclass writes them. Its
   * setters are where changes get flagged for the next rebind.
   */
  @Bindable
  protected View.OnClickListener searchClickListener;

  @Bindable
  protected Activity activity;

  @Bindable
  protected View.OnClickListener backClickListener;

  @Bindable
  protected CategoryViewModel viewModel;

  /**
   * The view arguments arrive already located in the inflated tree, so the fields are final and
   * never reassigned after construction.
   */
  protected CategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout searchContainer, ImageView iconSearch, AppCompatImageView backButton,
      RecyclerView leftRecyclerView, SmartRefreshLayout refreshLayout, FrameLayout rightLayout,
      PingfangTextview searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchContainer = searchContainer;
    this.iconSearch = iconSearch;
    this.backButton = backButton;
    this.leftRecyclerView = leftRecyclerView;
    this.refreshLayout = refreshLayout;
    this.rightLayout = rightLayout;
    this.searchBar = searchBar;
  }

  public abstract void setSearchClickListener(@Nullable View.OnClickListener searchClickListener);

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);
}
