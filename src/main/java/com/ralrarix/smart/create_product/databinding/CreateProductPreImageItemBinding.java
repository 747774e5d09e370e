/*
 * Declares the bindable upload-image input and the inflate entry points for the preview image item
 * layout. The concrete subclass supplies setUploadImage and the rebinding.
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
import com.ralrarix.smart.create_product.data.UploadImageBean;

public abstract class CreateProductPreImageItemBinding extends ViewDataBinding {
  /**
   * Set only through the subclass's setUploadImage, which also flags the binding for a rebind.
   */
  @Bindable
  protected UploadImageBean mUploadImage;

  protected CreateProductPreImageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setUploadImage(@Nullable UploadImageBean uploadImage);

  /**
   * Uses the default binding component and delegates to the four-argument overload.
   */
  @NonNull
  public static CreateProductPreImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates create_product_pre_image_item and returns it typed as this binding; attachToRoot
   * decides whether the new view is added to root.
   */
  @NonNull
  @Deprecated
  public static CreateProductPreImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateProductPreImageItemBinding>inflateInternal(inflater, R.layout.create_product_pre_image_item, root, attachToRoot, component);
  }
  public UploadImageBean getUploadImage() {
    return mUploadImage;
  }
}
