/*
 * Abstract binding for the account_binding_commit_fragment layout. It exposes nine views of the
 * layout as final public fields, and keeps the view model plus four click listeners as bindable
 * state. A subclass passes the views to the constructor and implements the four listener setters,
 * while the getters here return the stored listener.
 */
package com.ralrarix.smart.accountbinding.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;

public abstract class AccountBindingCommitFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PingfangMediumTextview backText;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clearVerifyCodeIcon;

  @NonNull
  public final LinearLayoutCompat layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final PingfangMediumTextview tvCompleteInfo;

  @NonNull
  public final PingfangMediumTextview tvVerifyCode;

  @NonNull
  public final PingfangRegularTextview verifyCodeText;

  /**
   * The view model and listeners are written by the subclass setters and read during its binding
   * pass; the getters below return whatever was stored last.
   */
  @Bindable
  protected AccountBindingViewModel viewModel;

  @Bindable
  protected View.OnClickListener leftClickListener;

  @Bindable
  protected View.OnClickListener iconClickListener;

  @Bindable
  protected View.OnClickListener textClickListener;

  @Bindable
  protected View.OnClickListener clearClickListener;

  /**
   * The subclass passes entries of its mapped view array by position, so the parameter order here
   * has to match the casts it makes.
   */
  protected AccountBindingCommitFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PingfangMediumTextview backText, FrameLayout flTitle, ImageView backIcon,
      ImageView clearVerifyCodeIcon, LinearLayoutCompat layout1, ConstraintLayout layout2,
      PingfangMediumTextview tvCompleteInfo, PingfangMediumTextview tvVerifyCode,
      PingfangRegularTextview verifyCodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backText = backText;
    this.flTitle = flTitle;
    this.backIcon = backIcon;
    this.clearVerifyCodeIcon = clearVerifyCodeIcon;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.tvCompleteInfo = tvCompleteInfo;
    this.tvVerifyCode = tvVerifyCode;
    this.verifyCodeText = verifyCodeText;
  }

  /**
   * The concrete binding implements each setter by storing the value, marking its dirty bit and
   * requesting a rebind.
   */
  public abstract void setLeftClickListener(@Nullable View.OnClickListener leftClickListener);

  public abstract void setIconClickListener(@Nullable View.OnClickListener iconClickListener);

  public abstract void setTextClickListener(@Nullable View.OnClickListener textClickListener);

  public abstract void setClearClickListener(@Nullable View.OnClickListener clearClickListener);

  /**
   * Returns null until the setter has been called.
   */
  @Nullable
  public View.OnClickListener getLeftClickListener() {
    return leftClickListener;
  }

  @Nullable
  public View.OnClickListener getIconClickListener() {
    return iconClickListener;
  }

  @Nullable
  public View.OnClickListener getTextClickListener() {
    return textClickListener;
  }

  @Nullable
  public View.OnClickListener getClearClickListener() {
    return clearClickListener;
  }
}
