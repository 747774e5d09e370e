/*
 * Base binding for a preview screen that holds one typed reference, flContent, to the content
 * FrameLayout; subclasses locate that view and pass it to the constructor.
 */
package com.ralrarix.smart.cms.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CmsPreviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  protected CmsPreviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }
}
