/*
 * Abstract binding for the share dialog layout. It exposes the layout's views as final fields and
 * holds the bindable variables: a preview image URL, three visibility flags and three click
 * listeners. A subclass passes the views in once through the constructor and implements the
 * setters, which mark values dirty and request a rebind. mViewModel is the only bindable field
 * with no abstract setter here.
 */
package com.ralrarix.smart.share.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.share.viewmodel.UserShareViewModel;

public abstract class BusinessShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView wxFriendsIcon;

  @NonNull
  public final ImageView wxMomentsIcon;

  @NonNull
  public final LinearLayout wxFriendsLayout;

  @NonNull
  public final LinearLayout wxMomentsLayout;

  @NonNull
  public final PingfangRegularTextview cancelText;

  @NonNull
  public final PingfangRegularTextview shareToText;

  /**
   * Has no setter declared in this class; BusinessShareDialogBindingImpl assigns it through its
   * own setViewModel.
   */
  @Bindable
  protected UserShareViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mCancelClickListener;

  @Bindable
  protected View.OnClickListener mShareFriendsClickListener;

  @Bindable
  protected View.OnClickListener mShareMomentsClickListener;

  @Bindable
  protected String mImageUrl;

  /**
   * Boxed and nullable; BusinessShareDialogBindingImpl unboxes null to false, which hides the
   * matching view.
   */
  @Bindable
  protected Boolean mPreView;

  @Bindable
  protected Boolean mWxFriends;

  @Bindable
  protected Boolean mWxMoments;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the view arguments
   * must be the inflated views in this order.
   */
  protected BusinessShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomLayout, ImageView previewImage, ImageView wxFriendsIcon,
      ImageView wxMomentsIcon, LinearLayout wxFriendsLayout, LinearLayout wxMomentsLayout,
      PingfangRegularTextview cancelText, PingfangRegularTextview shareToText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.previewImage = previewImage;
    this.wxFriendsIcon = wxFriendsIcon;
    this.wxMomentsIcon = wxMomentsIcon;
    this.wxFriendsLayout = wxFriendsLayout;
    this.wxMomentsLayout = wxMomentsLayout;
    this.cancelText = cancelText;
    this.shareToText = shareToText;
  }

  /**
   * Every setter accepts null; a null listener leaves the matching view with no click handler.
   */
  public abstract void setCancelClick(@Nullable View.OnClickListener cancelClick);

  public abstract void setShareFriendsClick(@Nullable View.OnClickListener shareFriendsClick);

  public abstract void setShareMomentsClick(@Nullable View.OnClickListener shareMomentsClick);

  public abstract void setImageUrl(@Nullable String imageUrl);

  public abstract void setPreView(@Nullable Boolean preView);

  public abstract void setWxFriends(@Nullable Boolean wxFriends);

  public abstract void setWxMoments(@Nullable Boolean wxMoments);
}
