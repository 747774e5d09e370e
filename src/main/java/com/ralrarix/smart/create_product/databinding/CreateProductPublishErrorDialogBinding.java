/*
 * Gives typed access to the publish-error dialog layout. It exposes its tvError view and holds one
 * click-listener variable, and its inflate and bind factories go through ViewDataBinding to build
 * the concrete subclass. Callers inflate or bind first and then set the listener. The subclass
 * applies the listener to a view on the next rebind.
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
 * Binding of create_product_publish_error_dialog (written in the form of the generated bindings).
 */
public abstract class CreateProductPublishErrorDialogBinding extends ViewDataBinding {
  /**
   * Supplied by the subclass constructor from the view array that mapBindings collects, so it is
   * fixed for the life of the inflated layout.
   */
  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangRegularTextview tvError;

  /**
   * Only the subclass setter writes it, so getOnClickListener returns null until a listener is
   * set.
   */
  @Bindable
  protected android.view.View.OnClickListener mOnClickListener;

  protected CreateProductPublishErrorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrarix.smart.base.widget.font.PingfangRegularTextview tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvError = tvError;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind instead of touching
   * the view immediately.
   */
  public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

  @Nullable
  public android.view.View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters and the returned root
   * view stays detached.
   */
  @NonNull
  public static CreateProductPublishErrorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CreateProductPublishErrorDialogBinding>inflateInternal(inflater, R.layout.create_product_publish_error_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateProductPublishErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CreateProductPublishErrorDialogBinding>inflateInternal(inflater, R.layout.create_product_publish_error_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CreateProductPublishErrorDialogBinding bind(@NonNull View view) {
    return (CreateProductPublishErrorDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.create_product_publish_error_dialog);
  }
}
