/*
 * Gives typed access to the hierarchy selection dialog layout, which holds a TabLayout and a
 * RecyclerView and binds no variables. The static factories either inflate the layout or wrap an
 * existing root, and ViewDataBinding supplies the concrete subclass that finds both views. Callers
 * then work with the two public fields directly, for example to add tabs or set an adapter,
 * because no data flows through binding expressions.
 */
package com.ralrarix.smart.base.container.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralrarix.smart.base.container.R;

public abstract class BaseContainerSelectHierarchyDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Called by the subclass with both views already found; the component, root and local field
   * count go to the base class.
   */
  protected BaseContainerSelectHierarchyDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  /**
   * Delegates with the default component; attachToRoot decides whether the inflated view is added
   * to root or root only sizes it.
   */
  @NonNull
  public static BaseContainerSelectHierarchyDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseContainerSelectHierarchyDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BaseContainerSelectHierarchyDialogBinding>inflateInternal(inflater, R.layout.base_container_select_hierarchy_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller adds the root view itself.
   */
  @NonNull
  public static BaseContainerSelectHierarchyDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseContainerSelectHierarchyDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaseContainerSelectHierarchyDialogBinding>inflateInternal(inflater, R.layout.base_container_select_hierarchy_dialog, null, false, component);
  }

  /**
   * Wraps a view inflated from this layout; the cast in the overload below relies on that.
   */
  public static BaseContainerSelectHierarchyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseContainerSelectHierarchyDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BaseContainerSelectHierarchyDialogBinding)bind(component, view, R.layout.base_container_select_hierarchy_dialog);
  }
}
