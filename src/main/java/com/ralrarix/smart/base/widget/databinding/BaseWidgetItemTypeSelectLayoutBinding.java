/*
 * Abstract binding for the type-select item layout. It exposes the root ConstraintLayout and two
 * bindable variables, a SelectTypeBean and a click listener. Subclasses implement the setters so
 * that each new value schedules a rebind. The static inflate methods inflate the layout and return
 * its binding; the three-argument form passes the default binding component.
 */
package com.ralrarix.smart.base.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.R;
import com.ralrarix.smart.base.widget.adapter.bean.SelectTypeBean;

public abstract class BaseWidgetItemTypeSelectLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the last value given to setBean; the getter returns it unchanged, including null.
   */
  @Bindable
  protected SelectTypeBean mBean;

  /**
   * Holds the last listener given to setOnClickListener; null is allowed.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected BaseWidgetItemTypeSelectLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setBean(@Nullable SelectTypeBean bean);

  @Nullable
  public SelectTypeBean getBean() {
    return mBean;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static BaseWidgetItemTypeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseWidgetItemTypeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's resource id to inflateInternal, which returns the binding for the
    // inflated view.
    return ViewDataBinding.<BaseWidgetItemTypeSelectLayoutBinding>inflateInternal(inflater, R.layout.base_widget_item_type_select_layout, root, attachToRoot, component);
  }
}
