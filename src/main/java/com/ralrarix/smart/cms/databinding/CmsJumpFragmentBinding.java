/*
 * Abstract binding for the jump-fragment layout: it exposes the FrameLayout container view and
 * holds a bindable CmsViewModel that the concrete binding sets.
 */
package com.ralrarix.smart.cms.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.cms.viewmodel.CmsViewModel;

public abstract class CmsJumpFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @Bindable
  protected CmsViewModel mViewModel;

  protected CmsJumpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    // The container is stored once and is final, so it stays fixed for the binding's lifetime.
    this.container = container;
  }
}
