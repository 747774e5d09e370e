/*
 * Declares the empty-state binding: the emptyImage view, a view model and a no-argument callback,
 * which BuyerMessageItemNoDataBindingImpl stores and invokes when the root is clicked.
 */
package com.ralrarix.smart.buyer.message.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.message.viewmodel.MessageViewModel;

import kotlin.jvm.functions.Function0;

public abstract class BuyerMessageItemNoDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @Bindable
  protected MessageViewModel mVm;

  /**
   * Invoked with no arguments. When it is null, a click does nothing.
   */
  @Bindable
  protected Function0 mOnEmptyClick;

  protected BuyerMessageItemNoDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
  }
}
