/*
 * Abstract binding for the message-count layout. It holds only the count text view and declares no
 * bindable variables. The inflate methods inflate that layout, the three-argument form with the
 * default component, and return its binding.
 */
package com.ralrarix.smart.base.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.R;
import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview;

public abstract class BaseWidgetMessageCountLayoutBinding extends ViewDataBinding {

  /**
   * The Impl passes the root view here, and no bound variable writes to it, so its content is set
   * only through this field.
   */
  @NonNull
  public final JDzhengHeiRegularTextview countView;

  protected BaseWidgetMessageCountLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JDzhengHeiRegularTextview countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countView = countView;
  }

  @NonNull
  public static BaseWidgetMessageCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseWidgetMessageCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's resource id to inflateInternal.
    return ViewDataBinding.<BaseWidgetMessageCountLayoutBinding>inflateInternal(inflater, R.layout.base_widget_message_count_layout, root, attachToRoot, component);
  }
}
