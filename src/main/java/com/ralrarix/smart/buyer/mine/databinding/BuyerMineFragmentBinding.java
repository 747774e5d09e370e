/*
 * Declares the data-binding contract for the buyer mine screen: two public image views handed in
 * by a subclass, plus bindable slots for ten click listeners, a shared data provider and a view
 * model. The subclass locates the views, passes them to the constructor and implements each
 * abstract setter so that storing a value also marks it dirty and schedules a rebind. The getters
 * only read back the stored fields, so they return null until the matching setter has run.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.adapter.dataprovider.SharedLiveData;
import com.ralrarix.smart.adapter.listener.LoginRequiredClickListener;
import com.ralrarix.smart.buyer.mine.viewmodel.MineViewModel;

public abstract class BuyerMineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * The subclass setters store into these protected fields; read elsewhere, they hold the last
   * value set, or null before any binding has happened.
   */
  @Bindable
  protected View.OnClickListener mBackgroundClick;

  @Bindable
  protected LoginRequiredClickListener mItemClick;

  @Bindable
  protected View.OnClickListener mLinkClick;

  @Bindable
  protected View.OnClickListener mTopClick;

  @Bindable
  protected View.OnClickListener mCardClick;

  @Bindable
  protected View.OnClickListener mBottomClick;

  @Bindable
  protected View.OnClickListener mRootClick;

  @Bindable
  protected SharedLiveData mDataProvider;

  @Bindable
  protected LoginRequiredClickListener mTextClick;

  @Bindable
  protected View.OnClickListener mCardActionClick;

  @Bindable
  protected MineViewModel mViewModel;

  @Bindable
  protected LoginRequiredClickListener mAvatarClick;

  protected BuyerMineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageView backgroundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
  }

  /**
   * Each setter accepts null; in the shown implementation a null listener is passed straight to
   * setOnClickListener on its view.
   */
  public abstract void setBackgroundClick(@Nullable View.OnClickListener backgroundClick);

  public abstract void setLinkClick(@Nullable View.OnClickListener linkClick);

  public abstract void setTopClick(@Nullable View.OnClickListener topClick);

  public abstract void setCardClick(@Nullable View.OnClickListener cardClick);

  public abstract void setBottomClick(@Nullable View.OnClickListener bottomClick);

  public abstract void setRootClick(@Nullable View.OnClickListener rootClick);

  public abstract void setDataProvider(@Nullable SharedLiveData dataProvider);

  public abstract void setTextClick(@Nullable LoginRequiredClickListener textClick);

  public abstract void setCardActionClick(@Nullable View.OnClickListener cardActionClick);

  public abstract void setAvatarClick(@Nullable LoginRequiredClickListener avatarClick);

  @Nullable
  public View.OnClickListener getBackgroundClick() {
    return mBackgroundClick;
  }

  @Nullable
  public View.OnClickListener getLinkClick() {
    return mLinkClick;
  }

  @Nullable
  public View.OnClickListener getTopClick() {
    return mTopClick;
  }

  @Nullable
  public View.OnClickListener getCardClick() {
    return mCardClick;
  }

  @Nullable
  public View.OnClickListener getBottomClick() {
    return mBottomClick;
  }

  @Nullable
  public View.OnClickListener getRootClick() {
    return mRootClick;
  }

  @Nullable
  public SharedLiveData getDataProvider() {
    return mDataProvider;
  }

  @Nullable
  public LoginRequiredClickListener getTextClick() {
    return mTextClick;
  }

  @Nullable
  public View.OnClickListener getCardActionClick() {
    return mCardActionClick;
  }

  @Nullable
  public LoginRequiredClickListener getAvatarClick() {
    return mAvatarClick;
  }
}
