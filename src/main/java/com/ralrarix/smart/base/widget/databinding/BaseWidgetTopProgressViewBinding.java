/*
 * Declares the binding type for the layout that holds a single RecyclerView, exposed as
 * topRecyclerView, plus the static inflate entry points that build it. Both inflate overloads end
 * in inflateInternal with base_widget_top_progress_view; the three-argument one supplies the
 * default binding component.
 */
package com.ralrarix.smart.base.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.R;

public abstract class BaseWidgetTopProgressViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView topRecyclerView;

  protected BaseWidgetTopProgressViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView topRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topRecyclerView = topRecyclerView;
  }

  @NonNull
  public static BaseWidgetTopProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil has as its default, which may be null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseWidgetTopProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has the usual LayoutInflater meaning: when true the inflated view is added to
    // root, and root may be null only when it is false.
    return ViewDataBinding.<BaseWidgetTopProgressViewBinding>inflateInternal(inflater, R.layout.base_widget_top_progress_view, root, attachToRoot, component);
  }
}
