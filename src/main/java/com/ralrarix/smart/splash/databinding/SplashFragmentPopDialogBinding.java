/*
 * Abstract binding for the pop dialog layout. It exposes five views as final fields, assigned once
 * by the constructor, and keeps two bindable click listeners that the generated subclass attaches
 * to the cancel and confirm views.
 */
package com.ralrarix.smart.splash.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangTextview;

public abstract class SplashFragmentPopDialogBinding extends ViewDataBinding {
  public final PingfangTextview cancelView;

  public final PingfangTextview confirmView;

  public final ImageView progressImage;

  public final TextView titleText;

  public final WebView webView;

  @Bindable
  protected View.OnClickListener confirmClickListener;

  @Bindable
  protected View.OnClickListener cancelClickListener;

  /**
   * Parameters come in the order cancel, confirm, progress image, title, web view. The subclass
   * fills them from binding slots 2, 1, 5, 3 and 4.
   */
  protected SplashFragmentPopDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           PingfangTextview cancelView, PingfangTextview confirmView,
                                           ImageView progressImage, TextView titleText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.progressImage = progressImage;
    this.titleText = titleText;
    this.webView = webView;
  }
}
