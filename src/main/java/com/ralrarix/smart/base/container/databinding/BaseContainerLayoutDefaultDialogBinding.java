/*
 * Declares the typed binding for the default dialog layout. It exposes five views for direct use
 * and holds four bindable variables: three click listeners and a DialogBean that supplies the
 * dialog's texts, colours, backgrounds and flags. Callers get an instance from the static inflate
 * or bind methods, which go through ViewDataBinding with
 * R.layout.base_container_layout_default_dialog and cast the result to this type. They then call
 * the abstract setters, which the concrete subclass implements by storing the value, marking it
 * dirty and requesting a rebind. The getters only return the last value stored.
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
import com.ralrarix.smart.base.widget.font.PingfangTextview;

public abstract class BaseContainerLayoutDefaultDialogBinding extends ViewDataBinding {
  /**
   * Stored by the subclass's setCloseClick and returned unchanged by getCloseClick; null until a
   * listener is set.
   */
  @Bindable
  protected View.OnClickListener mCloseClick;
  @Bindable
  protected View.OnClickListener mEnterClick;
  /**
   * The spelling matches BR.cancleClick, which the subclass's setVariable uses to route this
   * variable, so a rename has to change both.
   */
  @Bindable
  protected View.OnClickListener mCancleClick;
  /**
   * Source of every text, colour, background and flag the subclass binds; when null, the subclass
   * binds null texts, colour 0 and false flags.
   */
  @Bindable
  protected DialogBean mBean;
  /**
   * Views are final and assigned once in the constructor, so they refer to the inflated layout for
   * the binding's whole life; in the subclass, buyerSettingPingfangbutton receives the enter texts
   * and listener.
   */
  public final PingfangTextview buyerSettingPingfangbutton;

  public final PingfangTextview cancel;

  public final PingfangTextview contentText;

  public final PingfangMediumTextview title;

  public final ImageView titleIcon;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected BaseContainerLayoutDefaultDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PingfangTextview buyerSettingPingfangbutton,
      PingfangTextview cancel, PingfangTextview contentText,
      PingfangMediumTextview title, ImageView titleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyerSettingPingfangbutton = buyerSettingPingfangbutton;
    this.cancel = cancel;
    this.contentText = contentText;
    this.title = title;
    this.titleIcon = titleIcon;
  }

  /**
   * Implementations store the listener in mCloseClick, which is what getCloseClick reads back.
   */
  public abstract void setCloseClick(@Nullable View.OnClickListener closeClick);

  @Nullable
  public View.OnClickListener getCloseClick() {
    return mCloseClick;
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

  public abstract void setBean(@Nullable DialogBean bean);

  @Nullable
  public DialogBean getBean() {
    return mBean;
  }

  /**
   * Delegates to the four-argument overload with the default DataBindingComponent; attachToRoot
   * works as in LayoutInflater.inflate, adding the new root to root when true.
   */
  @NonNull
  public static BaseContainerLayoutDefaultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.base_container_layout_default_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BaseContainerLayoutDefaultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BaseContainerLayoutDefaultDialogBinding)ViewDataBinding.<BaseContainerLayoutDefaultDialogBinding>inflateInternal(inflater, R.layout.base_container_layout_default_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root view is not attached to
   * any container.
   */
  @NonNull
  public static BaseContainerLayoutDefaultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.base_container_layout_default_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BaseContainerLayoutDefaultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BaseContainerLayoutDefaultDialogBinding)ViewDataBinding.<BaseContainerLayoutDefaultDialogBinding>inflateInternal(inflater, R.layout.base_container_layout_default_dialog, null, false, component);
  }

  /**
   * For a view already inflated from base_container_layout_default_dialog; uses the default
   * component.
   */
  public static BaseContainerLayoutDefaultDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BaseContainerLayoutDefaultDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BaseContainerLayoutDefaultDialogBinding)bind(component, view, R.layout.base_container_layout_default_dialog);
  }
}
