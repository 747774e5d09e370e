/*
 * Declares the binding contract for the account card included in the mine screen: three views
 * supplied by a subclass, and bindable slots for a click listener and two LiveData holders. The
 * parent binding calls the three abstract setters during its own pass and then runs this binding's
 * pending work.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.buyer.mine.repository.data.AccountDetailInfo;

public abstract class BuyerMineIncludeCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout container;

  @Bindable
  protected View.OnClickListener mCardClick;

  @Bindable
  protected MutableLiveData<AccountDetailInfo> mAccountDetail;

  @Bindable
  protected MutableLiveData<Boolean> mPayButtonShow;

  protected BuyerMineIncludeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ImageView arrowImage, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.container = container;
  }

  /**
   * The LiveData setters take the holder itself, null included, because the parent passes null
   * when its view model is absent.
   */
  public abstract void setCardClick(@Nullable View.OnClickListener cardClick);

  public abstract void setAccountDetail(@Nullable MutableLiveData<AccountDetailInfo> accountDetail);

  public abstract void setPayButtonShow(@Nullable MutableLiveData<Boolean> payButtonShow);
}
