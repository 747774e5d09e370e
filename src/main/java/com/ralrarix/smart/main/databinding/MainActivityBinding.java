/*
 * Abstract binding for the main activity layout. It exposes the container and list views, and it
 * holds the view model and click listener as bindable state for a concrete subclass to apply to
 * the views.
 */
package com.ralrarix.smart.main.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.main.viewmodel.MainViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  public final FrameLayout flContainer;

  public final RecyclerView recyclerView;

  @Bindable
  protected MainViewModel viewModel;

  @Bindable
  protected View.OnClickListener onClickListener;

  /**
   * The views arrive already located in the inflated hierarchy. _localFieldCount passes straight
   * to the base class.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.recyclerView = recyclerView;
  }

  public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
