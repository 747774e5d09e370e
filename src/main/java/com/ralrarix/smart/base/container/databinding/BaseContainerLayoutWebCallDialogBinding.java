/*
 * Gives typed access to the call dialog layout: five public text views, three bindable variables
 * (two click listeners and a CallInfo bean) and static factories to inflate or bind the layout.
 * Callers get an instance from a factory, which resolves the concrete subclass through
 * ViewDataBinding, and then pass data in through the abstract setters. The getters return whatever
 * the setters last stored, not what the views currently show.
 */
package com.ralrarix.smart.base.container.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.container.R;
import com.ralrarix.smart.base.container.dialogfragment.CallInfo;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;

public abstract class BaseContainerLayoutWebCallDialogBinding extends ViewDataBinding {
  @NonNull
  public final PingfangTextview buyerSettingPingfangbutton;

  @NonNull
  public final PingfangRegularTextview contentText;

  @NonNull
  public final PingfangMediumTextview pingfangRegularTextview2;

  @NonNull
  public final PingfangMediumTextview title;

  @NonNull
  public final PingfangRegularTextview tvTelKey;

  @Bindable
  protected View.OnClickListener mCancleClick;

  @Bindable
  protected CallInfo mBean;

  @Bindable
  protected View.OnClickListener mEnterClick;

  /**
   * Subclasses call this after finding the views in the inflated layout; each view argument is
   * stored in the public field of the same name.
   */
  protected BaseContainerLayoutWebCallDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PingfangTextview buyerSettingPingfangbutton,
      PingfangRegularTextview contentText, PingfangMediumTextview pingfangRegularTextview2,
      PingfangMediumTextview title, PingfangRegularTextview tvTelKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyerSettingPingfangbutton = buyerSettingPingfangbutton;
    this.contentText = contentText;
    this.pingfangRegularTextview2 = pingfangRegularTextview2;
    this.title = title;
    this.tvTelKey = tvTelKey;
  }

  /**
   * The implementation stores the listener, marks it dirty and schedules a rebind, so the view
   * changes on the next binding pass, not during this call.
   */
  public abstract void setCancleClick(@Nullable View.OnClickListener cancleClick);

  public abstract void setBean(@Nullable CallInfo bean);

  public abstract void setEnterClick(@Nullable View.OnClickListener enterClick);

  @Nullable
  public CallInfo getBean() {
    return mBean;
  }

  @Nullable
  public View.OnClickListener getEnterClick() {
    return mEnterClick;
  }

  @Nullable
  public View.OnClickListener getCancleClick() {
    return mCancleClick;
  }

  /**
   * Delegates with the default binding component; when attachToRoot is false, root is only used to
   * size the inflated view.
   */
  @NonNull
  public static BaseContainerLayoutWebCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads go through inflateInternal with this layout's resource id, which
   * creates the matching concrete binding.
   */
  @NonNull
  @Deprecated
  public static BaseContainerLayoutWebCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseContainerLayoutWebCallDialogBinding>inflateInternal(inflater, R.layout.base_container_layout_web_call_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a window or parent.
   */
  @NonNull
  public static BaseContainerLayoutWebCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseContainerLayoutWebCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseContainerLayoutWebCallDialogBinding>inflateInternal(inflater, R.layout.base_container_layout_web_call_dialog, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as a recycled root; the cast in the
   * overload below relies on the view coming from this layout.
   */
  public static BaseContainerLayoutWebCallDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseContainerLayoutWebCallDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BaseContainerLayoutWebCallDialogBinding)bind(component, view, R.layout.base_container_layout_web_call_dialog);
  }
}
