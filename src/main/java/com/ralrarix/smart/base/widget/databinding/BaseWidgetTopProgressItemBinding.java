/*
 * Abstract binding for the top-progress item layout. It exposes a Guideline, two progress views
 * and a bindable TopProgressBean item, which is supplied through the abstract setItem. The static
 * inflate methods inflate that layout and return its binding, the three-argument form with the
 * default component.
 */
package com.ralrarix.smart.base.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.R;
import com.ralrarix.smart.base.widget.adapter.bean.TopProgressBean;

public abstract class BaseWidgetTopProgressItemBinding extends ViewDataBinding {

  @NonNull
  public final Guideline guideline;

  /**
   * Holds the item given to setItem; it is protected and has no getter here.
   */
  @Bindable
  protected TopProgressBean mItem;

  @NonNull
  public final View progressStart;

  @NonNull
  public final View progressEnd;

  protected BaseWidgetTopProgressItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, View progressStart, View progressEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.progressStart = progressStart;
    this.progressEnd = progressEnd;
  }

  /**
   * Subclasses store the item and schedule a rebind; null is allowed.
   */
  public abstract void setItem(@Nullable TopProgressBean item);

  @NonNull
  public static BaseWidgetTopProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseWidgetTopProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's resource id to inflateInternal.
    return ViewDataBinding.<BaseWidgetTopProgressItemBinding>inflateInternal(inflater, R.layout.base_widget_top_progress_item, root, attachToRoot, component);
  }
}
