/*
 * Declares the view fields and bindable inputs of a SKU detail dialog layout. The subclass
 * constructor hands in five views, and the bindable inputs are a ProductDetailViewModel, a
 * SkuBean, a title string and four click listeners. The setters for the sku, the title and the
 * listeners are abstract, so the subclass decides how each input reaches the views. The getters
 * here only return the stored values.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.JDzhengheiTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.create_product.data.SkuBean;
import com.ralrarix.smart.create_product.viewmodel.ProductDetailViewModel;

public abstract class CreateProductPreSkuDetailDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PingfangRegularTextview titleText;

  @NonNull
  public final JDzhengheiTextview primaryText;

  @NonNull
  public final JDzhengheiTextview secondaryText;

  /**
   * Unlike the other inputs, no setter or getter for it is declared here.
   */
  @Bindable
  protected ProductDetailViewModel viewModel;

  @Bindable
  protected SkuBean sku;

  @Bindable
  protected String title;

  @Bindable
  protected View.OnClickListener closeListener;

  @Bindable
  protected View.OnClickListener confirmListener;

  @Bindable
  protected View.OnClickListener cancelListener;

  @Bindable
  protected View.OnClickListener addToCartListener;

  /**
   * Stores the five views once; the fields are final, so a binding keeps the same view instances
   * for its whole life.
   */
  protected CreateProductPreSkuDetailDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, RecyclerView recyclerView,
      PingfangRegularTextview titleText, JDzhengheiTextview primaryText,
      JDzhengheiTextview secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setSku(@Nullable SkuBean sku);

  @Nullable
  public SkuBean getSku() {
    return sku;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setCloseListener(@Nullable View.OnClickListener closeListener);

  public abstract void setConfirmListener(@Nullable View.OnClickListener confirmListener);

  public abstract void setCancelListener(@Nullable View.OnClickListener cancelListener);

  public abstract void setAddToCartListener(@Nullable View.OnClickListener addToCartListener);
  /**
   * Returns the value the subclass setter last stored, with no copy made.
   */
  public String getTitle() {
    return title;
  }

  public View.OnClickListener getCloseListener() {
    return closeListener;
  }

  public View.OnClickListener getConfirmListener() {
    return confirmListener;
  }

  public View.OnClickListener getAddToCartListener() {
    return addToCartListener;
  }

  public View.OnClickListener getCancelListener() {
    return cancelListener;
  }
}
