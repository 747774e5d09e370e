/*
 * Declares the typed view handles and the errorPage variable for the layout
 * base_container_default_error_view, plus static factories that inflate or bind that layout. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * that layout id. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 * Storing the variable is left abstract; BaseContainerDefaultErrorViewBindingImpl keeps it in
 * mErrorPage, which getErrorPage returns.
 */
package com.ralrarix.smart.base.container.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.container.R;
import com.ralrarix.smart.base.container.data.ErrorPageInfo;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;

public abstract class BaseContainerDefaultErrorViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmptyView;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final PingfangRegularTextview tvBtn;

  @NonNull
  public final PingfangRegularTextview tvEmptyView;

  @NonNull
  public final PingfangTextview tvTitle;

  /**
   * Holds the LiveData whose current ErrorPageInfo drives every bound view; null is allowed and
   * leaves all bound texts, drawables and listeners cleared on the next rebind.
   */
  @Bindable
  protected MutableLiveData<ErrorPageInfo> mErrorPage;

  /**
   * The view arguments arrive in the order the subclass pulls them out of its mapped bindings
   * array, and _localFieldCount tells the base class how many observable slots to track, one for
   * the errorPage LiveData.
   */
  protected BaseContainerDefaultErrorViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivClose, ImageView ivEmptyView,
      ConstraintLayout layoutTitle, LinearLayout llBack, PingfangRegularTextview tvBtn,
      PingfangRegularTextview tvEmptyView, PingfangTextview tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivEmptyView = ivEmptyView;
    this.layoutTitle = layoutTitle;
    this.llBack = llBack;
    this.tvBtn = tvBtn;
    this.tvEmptyView = tvEmptyView;
    this.tvTitle = tvTitle;
  }

  public abstract void setErrorPage(@Nullable MutableLiveData<ErrorPageInfo> errorPage);

  @Nullable
  public MutableLiveData<ErrorPageInfo> getErrorPage() {
    return mErrorPage;
  }

  @NonNull
  public static BaseContainerDefaultErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseContainerDefaultErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<BaseContainerDefaultErrorViewBinding>inflateInternal(inflater, R.layout.base_container_default_error_view, root, attachToRoot, component);
  }

  @NonNull
  public static BaseContainerDefaultErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseContainerDefaultErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters apply and the view is left
    // unattached.
    return ViewDataBinding.<BaseContainerDefaultErrorViewBinding>inflateInternal(inflater, R.layout.base_container_default_error_view, null, false, component);
  }

  public static BaseContainerDefaultErrorViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseContainerDefaultErrorViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of this layout; the generic binding returned by the base
    // bind is cast to this type.
    return (BaseContainerDefaultErrorViewBinding)bind(component, view, R.layout.base_container_default_error_view);
  }
}
