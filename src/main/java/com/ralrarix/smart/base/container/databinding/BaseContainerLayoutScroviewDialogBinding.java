/*
 * Declares the typed binding for the scroll-view dialog layout. It exposes five views and holds
 * three bindable variables: a cancel listener, an enter listener and a DialogBean carrying the
 * dialog's texts, colours, backgrounds and dismiss flag. Callers get an instance through the
 * static inflate or bind methods, which go through ViewDataBinding with
 * R.layout.base_container_layout_scroview_dialog. They then call the abstract setters, which the
 * concrete subclass implements by storing the value and requesting a rebind. The getters return
 * the stored fields.
 */
package com.ralrarix.smart.base.container.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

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

public abstract class BaseContainerLayoutScroviewDialogBinding extends ViewDataBinding {
  /**
   * Unlike the default dialog binding, this variable is spelled cancelClick, matching
   * BR.cancelClick in the subclass's setVariable.
   */
  @Bindable
  protected View.OnClickListener mCancelClick;
  /**
   * When null, the subclass binds null texts, colour 0 and a false canDismiss.
   */
  @Bindable
  protected DialogBean mBean;
  /**
   * In the subclass, cancel is passed the bean's canDismiss for visibility, and okLayout receives
   * the enter texts and listener.
   */
  public final PingfangTextview cancel;

  /**
   * The subclass ties this container's visibility, not contentText's, to whether the content text
   * is non-empty.
   */
  public final ScrollView contentScrollview;

  public final PingfangRegularTextview contentText;

  /**
   * Applied to okLayout by the subclass; null until set.
   */
  @Bindable
  protected View.OnClickListener mEnterClick;
  public final PingfangTextview okLayout;

  public final PingfangMediumTextview title;

  /**
   * Views arrive in the order cancel, scroll view, content text, ok button, title, and the
   * subclass's casts of its bindings array follow that order.
   */
  protected BaseContainerLayoutScroviewDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PingfangTextview cancel, ScrollView contentScrollview,
      PingfangRegularTextview contentText, PingfangTextview okLayout, PingfangMediumTextview title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.contentScrollview = contentScrollview;
    this.contentText = contentText;
    this.okLayout = okLayout;
    this.title = title;
  }

  /**
   * Implementations store the listener in mCancelClick, which is what getCancelClick returns.
   */
  public abstract void setCancelClick(@Nullable View.OnClickListener cancelClick);

  @Nullable
  public View.OnClickListener getCancelClick() {
    return mCancelClick;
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

  /**
   * Falls through to the four-argument overload with the default DataBindingComponent.
   */
  @NonNull
  public static BaseContainerLayoutScroviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.base_container_layout_scroview_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BaseContainerLayoutScroviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BaseContainerLayoutScroviewDialogBinding)ViewDataBinding.<BaseContainerLayoutScroviewDialogBinding>inflateInternal(inflater, R.layout.base_container_layout_scroview_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached.
   */
  @NonNull
  public static BaseContainerLayoutScroviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.base_container_layout_scroview_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BaseContainerLayoutScroviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BaseContainerLayoutScroviewDialogBinding)ViewDataBinding.<BaseContainerLayoutScroviewDialogBinding>inflateInternal(inflater, R.layout.base_container_layout_scroview_dialog, null, false, component);
  }

  /**
   * For a view already inflated from base_container_layout_scroview_dialog; uses the default
   * component.
   */
  public static BaseContainerLayoutScroviewDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BaseContainerLayoutScroviewDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BaseContainerLayoutScroviewDialogBinding)bind(component, view, R.layout.base_container_layout_scroview_dialog);
  }
}
