/*
 * Binding type for the create_product_list_view layout, showing a CategoryGroupAttributeItem as a
 * title and value pair with a divider. It exposes the three views as final fields and keeps the
 * item in a bindable field the concrete binding reads on rebind. Its inflate methods return the
 * concrete binding for this layout.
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

import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.create_product.R;
import com.ralrarix.smart.create_product.data.CategoryGroupAttributeItem;

public abstract class CreateProductListViewBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final PingfangRegularTextview titleText;

  @NonNull
  public final PingfangRegularTextview valueText;

  /**
   * Change it through setItem so the concrete binding marks it dirty.
   */
  @Bindable
  protected CategoryGroupAttributeItem mItem;

  protected CreateProductListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, PingfangRegularTextview titleText, PingfangRegularTextview valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public abstract void setItem(@Nullable CategoryGroupAttributeItem item);

  @NonNull
  public static CreateProductListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateProductListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by resource id; attachToRoot keeps the LayoutInflater meaning.
    return ViewDataBinding.<CreateProductListViewBinding>inflateInternal(inflater, R.layout.create_product_list_view, root, attachToRoot, component);
  }
}
