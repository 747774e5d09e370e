/*
 * Declares the binding type for the create_product_edit_view layout, holding the edit field,
 * counter, title and top spacer views plus the CategoryGroupAttributeItem the layout shows, with
 * inflate methods that produce the concrete binding.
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

import com.ralrarix.smart.base.widget.font.PingfangRegularEditView;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.create_product.R;
import com.ralrarix.smart.create_product.data.CategoryGroupAttributeItem;

public abstract class CreateProductEditViewBinding extends ViewDataBinding {
  @NonNull
  public final PingfangRegularEditView editText;

  @NonNull
  public final PingfangRegularTextview countText;

  @NonNull
  public final PingfangRegularTextview titleText;

  @NonNull
  public final View topView;

  /**
   * Read by the concrete binding on rebind; change it through setItem so it is marked dirty and
   * the views refresh.
   */
  @Bindable
  protected CategoryGroupAttributeItem mItem;

  protected CreateProductEditViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingfangRegularEditView editText, PingfangRegularTextview countText,
      PingfangRegularTextview titleText, View topView) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.countText = countText;
    this.titleText = titleText;
    this.topView = topView;
  }

  public abstract void setItem(@Nullable CategoryGroupAttributeItem item);

  @NonNull
  public static CreateProductEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateProductEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by resource id and returns its binding; attachToRoot keeps the
    // LayoutInflater meaning.
    return ViewDataBinding.<CreateProductEditViewBinding>inflateInternal(inflater, R.layout.create_product_edit_view, root, attachToRoot, component);
  }
}
