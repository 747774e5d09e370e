/*
 * Declares the abstract binding for the upgrade scroll view dialog layout. It holds five public
 * view references that the subclass passes in at construction, and six protected variable fields
 * that the implementation fills through its setters. Only setCloseClick and setIsBuyer are
 * abstract here, so code holding this base type can set those two variables directly. The rest go
 * through setVariable or the subclass.
 */
package com.ralrarix.smart.upgrade.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.container.dialogfragment.DialogBean;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.upgrade.download.FpBar;

public abstract class UpgradeLayoutScroviewDialogBinding extends ViewDataBinding {

  /**
   * Read by the implementation to fill the title, content text, text color and close button
   * visibility.
   */
  @Bindable
  protected DialogBean mBean;
  @Bindable
  protected View.OnClickListener mOnRootViewClcickListener;
  @Bindable
  protected View.OnClickListener mCancelClick;
  @Bindable
  protected View.OnClickListener mCloseClick;
  @Bindable
  protected Boolean mErrorPage;
  @Bindable
  protected Boolean mIsBuyer;
  @NonNull
  public final ImageView closeButton;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final PingfangRegularTextview contentText;
  @NonNull
  public final FpBar downloadProgress;
  @NonNull
  public final PingfangMediumTextview titleText;

  /**
   * Argument order matters: button2 becomes closeButton, followed by the scroll view, content
   * text, download progress and title text, matching the indexes the subclass pulls from its
   * bindings array.
   */
  protected UpgradeLayoutScroviewDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ImageView button2, @NonNull ScrollView defaultScrollView,
      @NonNull PingfangRegularTextview defaultContentText,
      @NonNull FpBar defaultDownloadProgress,
      @NonNull PingfangMediumTextview defaultTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = button2;
    this.scrollView = defaultScrollView;
    this.contentText = defaultContentText;
    this.downloadProgress = defaultDownloadProgress;
    this.titleText = defaultTitleText;
  }

  public abstract void setCloseClick(@Nullable View.OnClickListener closeClick);

  public abstract void setIsBuyer(@Nullable Boolean isBuyer);
}
