/*
 * Abstract binding base that declares three bindable click listeners and a SharedLiveData
 * provider, each with a getter. It leaves the setters abstract for a subclass and exposes two
 * views, avatarView and nickView, that are found by id.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.ralrarix.smart.adapter.dataprovider.SharedLiveData;

public abstract class BuyerSettingPersonalActivityBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected View.OnClickListener mProfileClickListener;
  @Bindable
  protected View.OnClickListener mAddressClickListener;
  @Bindable
  protected View.OnClickListener mCardClickListener;
  @Bindable
  protected SharedLiveData mUserInfoProvider;
  public final android.widget.ImageView avatarView;
  public final com.ralrarix.smart.base.widget.font.PingfangTextview nickView;

  /**
   * The subclass passes the observed-field count and the two id-only views, which are kept as
   * public final fields for direct access.
   */
  protected BuyerSettingPersonalActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatarView, com.ralrarix.smart.base.widget.font.PingfangTextview nickView
        ) {
      super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nickView = nickView;
  }
  /**
   * The setters are abstract so the subclass can set its dirty bits and request a rebind when it
   * stores the value.
   */
  public abstract void setCardClickListener(@Nullable android.view.View.OnClickListener CardClickListener);
  public abstract void setProfileClickListener(@Nullable android.view.View.OnClickListener ProfileClickListener);
  public abstract void setAddressClickListener(@Nullable android.view.View.OnClickListener AddressClickListener);
  public abstract void setUserInfoProvider(@Nullable com.ralrarix.smart.adapter.dataprovider.SharedLiveData UserInfoProvider);

  @Nullable
  public View.OnClickListener getProfileClickListener() {
    return mProfileClickListener;
  }

  @Nullable
  public View.OnClickListener getAddressClickListener() {
    return mAddressClickListener;
  }

  @Nullable
  public View.OnClickListener getCardClickListener() {
    return mCardClickListener;
  }

  @Nullable
  public SharedLiveData getUserInfoProvider() {
    return mUserInfoProvider;
  }
}
