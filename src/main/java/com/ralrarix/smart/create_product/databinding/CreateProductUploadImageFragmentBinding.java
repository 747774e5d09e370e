/*
 * Abstract binding of the upload image fragment layout. It exposes the card RecyclerView and one
 * bindable variable, the CreateProductViewModel. The factories either inflate
 * R.layout.create_product_upload_image_fragment or wrap an already inflated view, always with the
 * default binding component. getViewModel only returns mViewModel, which is null until a subclass
 * sets it.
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
 * Binding of create_product_upload_image_fragment (written in the form of the generated bindings).
 */
public abstract class CreateProductUploadImageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cardRecyclerView;

  @Bindable
  protected com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel mViewModel;

  /**
   * _localFieldCount is handed to the base class, which watches that many observable fields.
   */
  protected CreateProductUploadImageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView cardRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRecyclerView = cardRecyclerView;
  }

  public abstract void setViewModel(@Nullable com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel viewModel);

  @Nullable
  public com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CreateProductUploadImageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new root is added to root or only takes root's layout
    // parameters.
    return ViewDataBinding.<CreateProductUploadImageFragmentBinding>inflateInternal(inflater, R.layout.create_product_upload_image_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateProductUploadImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CreateProductUploadImageFragmentBinding>inflateInternal(inflater, R.layout.create_product_upload_image_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CreateProductUploadImageFragmentBinding bind(@NonNull View view) {
    // Wraps a fragment view that is already inflated. The cast assumes the binding found for this
    // layout is of this type.
    return (CreateProductUploadImageFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.create_product_upload_image_fragment);
  }
}
