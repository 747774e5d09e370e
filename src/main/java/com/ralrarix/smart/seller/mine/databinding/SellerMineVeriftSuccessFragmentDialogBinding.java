/*
 * Abstract base for the verify-success dialog binding. It holds two bindable click listeners, one
 * for the image and one for the button, declares their setters abstract and exposes no view
 * references.
 */
package com.ralrarix.smart.seller.mine.databinding;

import android.view.View;

import androidx.databinding.Bindable;

public abstract class SellerMineVeriftSuccessFragmentDialogBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected android.view.View.OnClickListener mImageClickListener;
    @Bindable
    protected android.view.View.OnClickListener mButtonClickListener;

    protected SellerMineVeriftSuccessFragmentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setImageClickListener(android.view.View.OnClickListener imageClickListener);
    public abstract void setButtonClickListener(android.view.View.OnClickListener buttonClicListener);
  /**
   * Returns the last listener stored by the setter, or null before any setter has run.
   */
  public android.view.View.OnClickListener getImageClickListener() {
    return mImageClickListener;
  }

  public android.view.View.OnClickListener getButtonClickListener() {
    return mButtonClickListener;
  }
}
