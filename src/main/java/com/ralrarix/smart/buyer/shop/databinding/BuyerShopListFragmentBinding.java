/*
 * Abstract base for the shop list screen binding. It holds the title layout, the fragment
 * container and the search field, plus two bindable click listeners. The implementation supplies
 * the views through the constructor and provides both setters, which decide whether a change
 * triggers a rebind.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ralrarix.smart.base.widget.font.PingfangRegularEditView;

public abstract class BuyerShopListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final FragmentContainerView shopFragmentContainer;

  @NonNull
  public final PingfangRegularEditView searchEditView;

  /**
   * Unlike the other bindings in this package, these fields have no m prefix, and the subclass
   * assigns them directly.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected View.OnClickListener editClickListener;

  protected BuyerShopListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout titleLayout,
      FragmentContainerView shopFragmentContainer, PingfangRegularEditView searchEditView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.shopFragmentContainer = shopFragmentContainer;
    this.searchEditView = searchEditView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setEditClickListener(@Nullable View.OnClickListener editClickListener);
}
