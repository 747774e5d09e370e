/*
 * Gives typed access to one row of the selection list. It exposes the nameText and selectIcon
 * views and holds two variables: a ListSelectBean item and a nullable Boolean selected flag.
 * Getters return the stored values, and the abstract setters let the subclass flag each change and
 * rebind the row.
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
 * Binding of create_product_select_list_item (written in the form of the generated bindings).
 */
public abstract class CreateProductSelectListItemBinding extends ViewDataBinding {
  /**
   * Taken from index 1 of the mapped views; it shows the item's name and carries the selected
   * state.
   */
  @NonNull
  public final com.ralrarix.smart.base.widget.font.PingfangRegularTextview nameText;

  /**
   * Taken from index 2 of the mapped views and set once in the constructor.
   */
  @NonNull
  public final android.widget.ImageView selectIcon;

  /**
   * Null until setItem is called; a null item leaves the name text empty when bound.
   */
  @Bindable
  protected com.ralrarix.smart.create_product.data.ListSelectBean mItem;

  /**
   * A boxed Boolean, so it may be null. Null is unboxed to false when bound rather than throwing.
   */
  @Bindable
  protected java.lang.Boolean mSelected;

  protected CreateProductSelectListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrarix.smart.base.widget.font.PingfangRegularTextview nameText, android.widget.ImageView selectIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.selectIcon = selectIcon;
  }

  /**
   * The subclass stores the item, flags it dirty and schedules a rebind.
   */
  public abstract void setItem(@Nullable com.ralrarix.smart.create_product.data.ListSelectBean item);

  @Nullable
  public com.ralrarix.smart.create_product.data.ListSelectBean getItem() {
    return mItem;
  }

  public abstract void setSelected(@Nullable java.lang.Boolean selected);

  @Nullable
  public java.lang.Boolean getSelected() {
    return mSelected;
  }

  /**
   * With attachToRoot false, root only provides layout parameters; a list adapter can pass its
   * parent this way.
   */
  @NonNull
  public static CreateProductSelectListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CreateProductSelectListItemBinding>inflateInternal(inflater, R.layout.create_product_select_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateProductSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CreateProductSelectListItemBinding>inflateInternal(inflater, R.layout.create_product_select_list_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing row view of this layout with the default component.
   */
  public static CreateProductSelectListItemBinding bind(@NonNull View view) {
    return (CreateProductSelectListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.create_product_select_list_item);
  }
}
