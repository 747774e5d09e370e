/*
 * Declares what the about-app screen's binding exposes: four views resolved from the layout and
 * three bindable variables, a SettingViewModel and two click listeners. The generated subclass
 * writes these variables and pushes them into views. Callers set listeners through the abstract
 * setters and read them back through the getters, which only return the stored fields and never
 * schedule a rebind.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.buyer.setting.viewmodel.SettingViewModel;

public abstract class BuyerSettingAboutAppActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buyerSettingLinearLayout;

  @NonNull
  public final PingfangTextview copyRight;

  @NonNull
  public final LinearLayout settingItemLayout;

  @NonNull
  public final ImageView useLogo;

  /**
   * Kept for binding expressions; the subclass stores it without raising any dirty bit.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mVersionClickListener;

  @Bindable
  protected View.OnClickListener mSettingItemClickListener;

  /**
   * The subclass passes the views in already cast from its mapped bindings array, so these fields
   * are set once and never change.
   */
  protected BuyerSettingAboutAppActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buyerSettingLinearLayout, PingfangTextview copyRight,
      LinearLayout settingItemLayout, ImageView useLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyerSettingLinearLayout = buyerSettingLinearLayout;
    this.copyRight = copyRight;
    this.settingItemLayout = settingItemLayout;
    this.useLogo = useLogo;
  }

  public abstract void setVersionClickListener(@Nullable View.OnClickListener versionClickListener);

  public abstract void setSettingItemClickListener(
      @Nullable View.OnClickListener settingItemClickListener);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public View.OnClickListener getVersionClickListener() {
    return mVersionClickListener;
  }

  @Nullable
  public View.OnClickListener getSettingItemClickListener() {
    return mSettingItemClickListener;
  }
}
