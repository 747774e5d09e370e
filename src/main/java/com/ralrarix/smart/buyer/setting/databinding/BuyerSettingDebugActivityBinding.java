/*
 * Declares the debug-settings screen binding: references to three switches and two labels, plus
 * bindable slots for five click listeners, a NetworkProvider and a LoginProvider that the subclass
 * fills in. The constructor only stores the view references handed in by the subclass. Setting
 * values and applying them to views happen in the subclass; the getters here just return the
 * stored slots, which stay null until set.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class BuyerSettingDebugActivityBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected android.view.View.OnClickListener mFirstItemClickListener;
    @Bindable
    protected android.view.View.OnClickListener mLastItemClickListener;
    @Bindable
    protected com.ralrarix.smart.base.network.provider.NetworkProvider mNetworkProvider;
    @Bindable
    protected com.ralrarix.smart.adapter.dataprovider.LoginProvider mLoginProvider;
    @Bindable
    protected android.view.View.OnClickListener mSecondItemClickListener;
    @Bindable
    protected android.view.View.OnClickListener mThirdItemClickListener;
    @Bindable
    protected android.view.View.OnClickListener mTopClickListener;
    /**
     * The three switches have their checked state bound in the subclass, while the two labels have
     * no binding expression and are held only for access from code.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat colorGatewayEncryptSwitch;
    @NonNull
    public final com.ralrarix.smart.base.widget.font.PingfangTextview sellerUserTypeLabel;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat sellerUserTypeSwitch;
    @NonNull
    public final com.ralrarix.smart.base.widget.font.PingfangTextview userTypeLabel;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat userTypeSwitch;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the views arrive
     * already cast from the mapBindings array.
     */
    protected BuyerSettingDebugActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat colorGatewayEncryptSwitch, com.ralrarix.smart.base.widget.font.PingfangTextview sellerUserTypeLabel, androidx.appcompat.widget.SwitchCompat sellerUserTypeSwitch, com.ralrarix.smart.base.widget.font.PingfangTextview userTypeLabel, androidx.appcompat.widget.SwitchCompat userTypeSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorGatewayEncryptSwitch = colorGatewayEncryptSwitch;
        this.sellerUserTypeLabel = sellerUserTypeLabel;
        this.sellerUserTypeSwitch = sellerUserTypeSwitch;
        this.userTypeLabel = userTypeLabel;
        this.userTypeSwitch = userTypeSwitch;
    }
    /**
     * Only four listener setters are abstract here; the top-listener, network and login setters
     * are declared only on the concrete class.
     */
    public abstract void setFirstItemClickListener(@Nullable android.view.View.OnClickListener FirstItemClickListener);
    public abstract void setLastItemClickListener(@Nullable android.view.View.OnClickListener LastItemClickListener);
    public abstract void setSecondItemClickListener(@Nullable android.view.View.OnClickListener SecondItemClickListener);
    public abstract void setThirdItemClickListener(@Nullable android.view.View.OnClickListener ThirdItemClickListener);
    
    

  /**
   * Each getter returns the last value set, or null if none was set, and reads the field without
   * taking the binding's lock.
   */
  @Nullable
  public android.view.View.OnClickListener getFirstItemClickListener() {
    return mFirstItemClickListener;
  }

  @Nullable
  public android.view.View.OnClickListener getLastItemClickListener() {
    return mLastItemClickListener;
  }

  @Nullable
  public com.ralrarix.smart.base.network.provider.NetworkProvider getNetworkProvider() {
    return mNetworkProvider;
  }

  @Nullable
  public com.ralrarix.smart.adapter.dataprovider.LoginProvider getLoginProvider() {
    return mLoginProvider;
  }

  @Nullable
  public android.view.View.OnClickListener getSecondItemClickListener() {
    return mSecondItemClickListener;
  }

  @Nullable
  public android.view.View.OnClickListener getThirdItemClickListener() {
    return mThirdItemClickListener;
  }

  @Nullable
  public android.view.View.OnClickListener getTopClickListener() {
    return mTopClickListener;
  }
}
