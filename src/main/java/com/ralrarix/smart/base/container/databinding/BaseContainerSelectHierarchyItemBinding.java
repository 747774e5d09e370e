/*
 * Gives typed access to one row of the hierarchy selection list, whose only exposed view is a text
 * field. The factories inflate the row or wrap an existing row view, and ViewDataBinding supplies
 * the concrete subclass that finds the text view. Callers set the row text through tvName
 * directly, because the row has no bindable variables.
 */
package com.ralrarix.smart.base.container.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.container.R;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;

public abstract class BaseContainerSelectHierarchyItemBinding extends ViewDataBinding {
  @NonNull
  public final PingfangRegularTextview tvName;

  /**
   * Called by the subclass with the located text view, which is stored for direct access.
   */
  protected BaseContainerSelectHierarchyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PingfangRegularTextview tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  /**
   * For list rows, pass the parent with attachToRoot false so the row gets the parent's layout
   * parameters without being added.
   */
  @NonNull
  public static BaseContainerSelectHierarchyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseContainerSelectHierarchyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseContainerSelectHierarchyItemBinding>inflateInternal(inflater, R.layout.base_container_select_hierarchy_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row's layout parameters are not taken from any container.
   */
  @NonNull
  public static BaseContainerSelectHierarchyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseContainerSelectHierarchyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseContainerSelectHierarchyItemBinding>inflateInternal(inflater, R.layout.base_container_select_hierarchy_item, null, false, component);
  }

  /**
   * Wraps a row view already inflated from this layout, such as one held by a view holder; the
   * cast below relies on that.
   */
  public static BaseContainerSelectHierarchyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component.
   */
  @Deprecated
  public static BaseContainerSelectHierarchyItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BaseContainerSelectHierarchyItemBinding)bind(component, view, R.layout.base_container_select_hierarchy_item);
  }
}
