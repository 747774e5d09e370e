/*
 * Gives typed access to the sale-attribute screen layout. It exposes its RecyclerView and holds
 * three variables: a primary listener, a secondary listener and a SaleAttributeViewModel. Each
 * variable has a getter here and an abstract setter that the subclass implements by storing the
 * value, flagging it and scheduling a rebind. Obtain an instance through inflate or bind before
 * setting variables.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.R;

/**
 * Binding of create_product_sale_attribute_activity (written in the form of the generated bindings).
 */
public abstract class CreateProductSaleAttributeActivityBinding extends ViewDataBinding {
  /**
   * Drawn from index 1 of the mapped views and set once, so callers can attach an adapter to it
   * directly.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Only the subclass setter assigns it, so it stays null until set.
   */
  @Bindable
  protected android.view.View.OnClickListener mPrimaryClickListener;

  /**
   * Kept separate from the primary listener because the two are bound to different views.
   */
  @Bindable
  protected android.view.View.OnClickListener mSecondaryClickListener;

  /**
   * Stored through setViewModel and returned by getViewModel; null until a view model is set.
   */
  @Bindable
  protected com.ralrarix.smart.create_product.viewmodel.SaleAttributeViewModel mViewModel;

  protected CreateProductSaleAttributeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setPrimaryClickListener(@Nullable android.view.View.OnClickListener primaryClickListener);

  @Nullable
  public android.view.View.OnClickListener getPrimaryClickListener() {
    return mPrimaryClickListener;
  }

  public abstract void setSecondaryClickListener(@Nullable android.view.View.OnClickListener secondaryClickListener);

  @Nullable
  public android.view.View.OnClickListener getSecondaryClickListener() {
    return mSecondaryClickListener;
  }

  /**
   * The subclass raises its own dirty bit for this variable and notifies property observers.
   */
  public abstract void setViewModel(@Nullable com.ralrarix.smart.create_product.viewmodel.SaleAttributeViewModel viewModel);

  @Nullable
  public com.ralrarix.smart.create_product.viewmodel.SaleAttributeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root contributes only layout parameters and the returned root view is
   * not added to it.
   */
  @NonNull
  public static CreateProductSaleAttributeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CreateProductSaleAttributeActivityBinding>inflateInternal(inflater, R.layout.create_product_sale_attribute_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateProductSaleAttributeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CreateProductSaleAttributeActivityBinding>inflateInternal(inflater, R.layout.create_product_sale_attribute_activity, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view inflated from this layout through the default component.
   */
  public static CreateProductSaleAttributeActivityBinding bind(@NonNull View view) {
    return (CreateProductSaleAttributeActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.create_product_sale_attribute_activity);
  }
}
