/*
 * Declares the binding for an upload card item: it exposes the AppCompatImageView that shows the
 * picture, holds a click listener and an UploadImageBean as bindable variables set through the
 * abstract setters, and inflates R.layout.create_product_upload_card_item.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.R;
import com.ralrarix.smart.create_product.data.UploadImageBean;

public abstract class CreateProductUploadCardItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected UploadImageBean mUploadImage;

  /**
   * _localFieldCount is how many observable fields the subclass may register; the image view comes
   * from the subclass's bindings array.
   */
  protected CreateProductUploadCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setUploadImage(@Nullable UploadImageBean uploadImage);

  @NonNull
  public static CreateProductUploadCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so a custom component can be supplied only
    // through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateProductUploadCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateProductUploadCardItemBinding>inflateInternal(inflater, R.layout.create_product_upload_card_item, root, attachToRoot, component);
  }
  /**
   * Returns whatever the last setUploadImage call stored, which may be null.
   */
  public UploadImageBean getUploadImage() {
    return mUploadImage;
  }

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
