/*
 * Declares the binding for one second-title tab item. It holds a bindable SecondTitleBean, shared
 * selection data, the item's position and a three-argument click callback. Each is written only
 * through an abstract setter that the implementing subclass provides. It exposes no view
 * references, so callers reach an item only through these four setters.
 */
package com.ralrarix.smart.category.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.category.data.SecondTitleBean;
import com.ralrarix.smart.category.data.SelectPositionData;

import kotlin.jvm.functions.Function3;

public abstract class CategoryTabSecondtitleItemBinding extends ViewDataBinding {
  @Bindable
  protected SecondTitleBean secondTitle;

  @Bindable
  protected SelectPositionData selectPositionData;

  @Bindable
  protected Integer position;

  @Bindable
  protected Function3 onItemClickListener;

  protected CategoryTabSecondtitleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSecondTitle(@Nullable SecondTitleBean secondTitle);

  public abstract void setSelectPositionData(@Nullable SelectPositionData selectPositionData);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setOnItemClickListener(@Nullable Function3 onItemClickListener);
}
