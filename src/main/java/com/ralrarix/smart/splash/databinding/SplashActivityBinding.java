/*
 * Abstract binding for the splash activity layout, holding its web view container and a bindable
 * SplashViewModel that subclasses set.
 */
package com.ralrarix.smart.splash.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.splash.viewmodel.SplashViewModel;

public abstract class SplashActivityBinding extends ViewDataBinding {
  /**
   * Assigned once from the constructor; the subclass passes the view mapped to binding slot 1.
   */
  public final FrameLayout webViewContainer;

  @Bindable
  protected SplashViewModel viewModel;

  protected SplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webViewContainer = webViewContainer;
  }

}
