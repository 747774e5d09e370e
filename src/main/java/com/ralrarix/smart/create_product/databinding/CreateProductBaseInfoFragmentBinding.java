/*
 * Declares the binding for a base-info fragment layout. It exposes a RecyclerView, a LinearLayout
 * container and two text views as public final fields. It also holds bindable slots for four click
 * listeners and a CreateProductViewModel, and subclasses implement the four listener setters.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel;

public abstract class CreateProductBaseInfoFragmentBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PingfangRegularTextview firstText;

  @NonNull
  public final PingfangRegularTextview secondText;

  public abstract void setFirstClickListener(@Nullable final View.OnClickListener onClickListener);

  public abstract void setSecondClickListener(@Nullable final View.OnClickListener onClickListener);

  public abstract void setThirdClickListener(@Nullable final View.OnClickListener onClickListener);

  public abstract void setFourthClickListener(@Nullable final View.OnClickListener onClickListener);

  /**
   * The four views are assigned only here and are final, so they stay fixed for the life of the
   * binding.
   */
  protected CreateProductBaseInfoFragmentBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final RecyclerView recyclerView, final LinearLayout container,
      final PingfangRegularTextview firstText, final PingfangRegularTextview secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    return;
  }

  @Bindable
  protected View.OnClickListener mFirstClickListener;

  @Bindable
  protected View.OnClickListener mSecondClickListener;

  @Bindable
  protected View.OnClickListener mThirdClickListener;

  @Bindable
  protected View.OnClickListener mFourthClickListener;

  /**
   * The field is protected and has no getter in this class, so only subclasses read it directly.
   */
  @Bindable
  protected CreateProductViewModel mViewModel;
}
