/*
 * Declares typed view handles and three variables, a DialogBean and two click listeners, for the
 * layout base_container_layout_call_dialog, plus static factories to inflate or bind it. Each
 * inflate and bind overload funnels into ViewDataBinding with that layout id, using
 * DataBindingUtil's default component when none is passed. The setters are abstract;
 * BaseContainerLayoutCallDialogBindingImpl stores the values in the protected fields the getters
 * return and schedules the rebind.
 */
package com.ralrarix.smart.base.container.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.container.R;
import com.ralrarix.smart.base.container.dialogfragment.DialogBean;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;

public abstract class BaseContainerLayoutCallDialogBinding extends ViewDataBinding {
  @NonNull
  public final PingfangTextview buyerSettingPingfangbutton;

  @NonNull
  public final PingfangRegularTextview contentText;

  @NonNull
  public final PingfangMediumTextview title;

  @NonNull
  public final ImageView titleIcon;

  /**
   * Supplies the texts, colors, drawables and showClose flag for the dialog; the listeners below
   * are kept apart so each can change without the bean being re-read.
   */
  @Bindable
  protected DialogBean mBean;

  @Bindable
  protected View.OnClickListener mEnterClick;

  /**
   * Listener handed to the root layout's slot-1 image, whose visibility follows the bean's
   * showClose.
   */
  @Bindable
  protected View.OnClickListener mCancleClick;

  /**
   * Only four views are exposed here; the root and the slot-1 image stay private in the subclass,
   * which passes a _localFieldCount of 0 since it observes nothing.
   */
  protected BaseContainerLayoutCallDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PingfangTextview buyerSettingPingfangbutton,
      PingfangRegularTextview contentText, PingfangMediumTextview title, ImageView titleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyerSettingPingfangbutton = buyerSettingPingfangbutton;
    this.contentText = contentText;
    this.title = title;
    this.titleIcon = titleIcon;
  }

  public abstract void setBean(@Nullable DialogBean bean);

  @Nullable
  public DialogBean getBean() {
    return mBean;
  }

  public abstract void setEnterClick(@Nullable View.OnClickListener enterClick);

  @Nullable
  public View.OnClickListener getEnterClick() {
    return mEnterClick;
  }

  public abstract void setCancleClick(@Nullable View.OnClickListener cancleClick);

  @Nullable
  public View.OnClickListener getCancleClick() {
    return mCancleClick;
  }

  @NonNull
  public static BaseContainerLayoutCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseContainerLayoutCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<BaseContainerLayoutCallDialogBinding>inflateInternal(inflater, R.layout.base_container_layout_call_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BaseContainerLayoutCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseContainerLayoutCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters apply and the view is left
    // unattached.
    return ViewDataBinding.<BaseContainerLayoutCallDialogBinding>inflateInternal(inflater, R.layout.base_container_layout_call_dialog, null, false, component);
  }

  public static BaseContainerLayoutCallDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseContainerLayoutCallDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be this layout's root; the generic result of the base bind is cast to this
    // type.
    return (BaseContainerLayoutCallDialogBinding)bind(component, view, R.layout.base_container_layout_call_dialog);
  }
}
