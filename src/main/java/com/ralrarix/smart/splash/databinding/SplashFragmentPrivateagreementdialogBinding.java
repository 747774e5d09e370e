/*
 * Abstract binding for the private agreement dialog layout. It is like the pop dialog binding but
 * has no title view, exposing four views as final fields and two bindable click listeners for the
 * subclass to attach.
 */
package com.ralrarix.smart.splash.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangTextview;

public abstract class SplashFragmentPrivateagreementdialogBinding extends ViewDataBinding {
  public final PingfangTextview cancelView;

  public final PingfangTextview confirmView;

  public final ImageView progressImage;

  public final WebView webView;

  @Bindable
  protected View.OnClickListener confirmClickListener;

  @Bindable
  protected View.OnClickListener cancelClickListener;

  /**
   * The subclass fills these from binding slots 1, 2, 4 and 3 for cancel, confirm, progress image
   * and web view.
   */
  protected SplashFragmentPrivateagreementdialogBinding(Object _bindingComponent, View _root,
                                                        int _localFieldCount, PingfangTextview cancelView, PingfangTextview confirmView, ImageView progressImage,
                                                        WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.progressImage = progressImage;
    this.webView = webView;
  }
}
