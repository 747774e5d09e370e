/*
 * Declares the abstract binding for the open wallet screen. It holds two bindable click listeners
 * and final references to six views: a content container, a content layout, a radio group and its
 * three radio buttons, all assigned once by a subclass constructor. The listener setters are
 * abstract so the implementation can mark them dirty and request a rebind. The getters return the
 * last value stored, which may be null.
 */
package com.ralrarix.smart.buyer.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangBoldRadioButton;

public abstract class BuyerWalletOpenWalletActivityBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener closeClickListener;

  @Bindable
  protected View.OnClickListener openClickListener;

  public final FrameLayout contentContainer;

  public final LinearLayout contentLayout;

  public final PingfangBoldRadioButton firstRadioButton;

  public final PingfangBoldRadioButton secondRadioButton;

  public final PingfangBoldRadioButton thirdRadioButton;

  public final RadioGroup radioGroup;

  /**
   * The view arguments come from the subclass's mapped bindings array; this constructor only
   * stores them and passes the field count to ViewDataBinding.
   */
  protected BuyerWalletOpenWalletActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentContainer, LinearLayout contentLayout,
      PingfangBoldRadioButton firstRadioButton, PingfangBoldRadioButton secondRadioButton,
      PingfangBoldRadioButton thirdRadioButton, RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.contentLayout = contentLayout;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.radioGroup = radioGroup;
  }

  public abstract void setCloseClickListener(@Nullable View.OnClickListener closeClickListener);

  public abstract void setOpenClickListener(@Nullable View.OnClickListener openClickListener);

  @androidx.annotation.Nullable
  public View.OnClickListener getCloseClickListener() {
    return closeClickListener;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getOpenClickListener() {
    return openClickListener;
  }
}
