/*
 * Abstract binding of the upload card layout: a title text view, a RecyclerView for the card's
 * images and one bindable variable, the UploadImageCardBean. Three static factories build it. Two
 * inflate R.layout.create_product_upload_card_view, and one wraps a view that is already inflated;
 * all go through the default binding component. getBean only returns mBean, which stays null until
 * a subclass assigns it.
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
 * Binding of create_product_upload_card_view (written in the form of the generated bindings).
 */
public abstract class CreateProductUploadCardViewBinding extends ViewDataBinding {
  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangRegularTextview titleText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView imageRecyclerView;

  @Bindable
  protected com.ralrarix.smart.create_product.data.UploadImageCardBean mBean;

  /**
   * Stores the two views in the order given, so a subclass must pass the title view first and the
   * RecyclerView second.
   */
  protected CreateProductUploadCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrarix.smart.base.widget.font.PingfangRegularTextview titleText, androidx.recyclerview.widget.RecyclerView imageRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.imageRecyclerView = imageRecyclerView;
  }

  public abstract void setBean(@Nullable com.ralrarix.smart.create_product.data.UploadImageCardBean bean);

  @Nullable
  public com.ralrarix.smart.create_product.data.UploadImageCardBean getBean() {
    return mBean;
  }

  @NonNull
  public static CreateProductUploadCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CreateProductUploadCardViewBinding>inflateInternal(inflater, R.layout.create_product_upload_card_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateProductUploadCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and attachToRoot false, so the caller adds
    // the returned root view itself.
    return ViewDataBinding.<CreateProductUploadCardViewBinding>inflateInternal(inflater, R.layout.create_product_upload_card_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CreateProductUploadCardViewBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new one. The cast assumes the
    // binding found for that layout is of this type.
    return (CreateProductUploadCardViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.create_product_upload_card_view);
  }
}
