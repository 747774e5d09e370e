/*
 * Declares the binding for one row of the left category list. It holds four bindable variables:
 * the row position, shared selection data, the row's LeftBean and a three-argument click callback.
 * Abstract setters, which the implementing subclass turns into view updates, are the only way to
 * write them. No view references are exposed, so callers work only through the setters.
 */
package com.ralrarix.smart.category.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.category.data.LeftBean;
import com.ralrarix.smart.category.data.SelectPositionData;

import kotlin.jvm.functions.Function3;

public abstract class CategoryLeftItemBinding extends ViewDataBinding {
  @Bindable
  protected Integer position;

  @Bindable
  protected SelectPositionData selectPositionData;

  @Bindable
  protected LeftBean leftBean;

  @Bindable
  protected Function3 onItemClickListener;

  protected CategoryLeftItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setSelectPositionData(@Nullable SelectPositionData selectPositionData);

  public abstract void setLeftBean(@Nullable LeftBean leftBean);

  public abstract void setOnItemClickListener(@Nullable Function3 onItemClickListener);
}
