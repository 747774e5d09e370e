/*
 * Gives typed access to the publish-success dialog layout. It holds the tvContent view and a
 * single click-listener variable. The inflate and bind factories create the concrete subclass
 * through ViewDataBinding. The listener must be set through the abstract setter, and the subclass
 * carries it to a view when bindings next run.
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
 * Binding of create_product_publish_success_dialog (written in the form of the generated bindings).
 */
public abstract class CreateProductPublishSuccessDialogBinding extends ViewDataBinding {
  /**
   * Taken from index 1 of the views mapBindings gathers and assigned once in the constructor.
   */
  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangRegularTextview tvContent;

  /**
   * Written only by the subclass setter, so getClickListener returns null until a listener is
   * supplied.
   */
  @Bindable
  protected android.view.View.OnClickListener mClickListener;

  protected CreateProductPublishSuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrarix.smart.base.widget.font.PingfangRegularTextview tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  /**
   * The implementation does not change the view directly; it flags the change and requests a
   * rebind.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Passing attachToRoot false with a root uses the root only for layout parameters, leaving the
   * inflated view unattached.
   */
  @NonNull
  public static CreateProductPublishSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CreateProductPublishSuccessDialogBinding>inflateInternal(inflater, R.layout.create_product_publish_success_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateProductPublishSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CreateProductPublishSuccessDialogBinding>inflateInternal(inflater, R.layout.create_product_publish_success_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout using the default binding component.
   */
  public static CreateProductPublishSuccessDialogBinding bind(@NonNull View view) {
    return (CreateProductPublishSuccessDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.create_product_publish_success_dialog);
  }
}
