/*
 * Declares the binding for the price screen layout: it keeps final references to that layout's
 * views, namely two lists, image views, an edit field and several text views, plus a view model
 * and six click listeners that the layout can bind. A concrete subclass supplies the listener
 * setters, while the getters here just return the stored fields. The constructor receives views
 * that the subclass has already resolved and keeps them for the binding's lifetime.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview;
import com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel;

public abstract class CreateProductPriceFragmentBinding extends ViewDataBinding {
  @Bindable
  protected CreateProductViewModel mViewModel;

  /**
   * Each listener may be null, meaning no handler, and its getter returns it exactly as stored.
   */
  @Bindable
  protected View.OnClickListener mFirstClickListener;

  @Bindable
  protected View.OnClickListener mSecondClickListener;

  @Bindable
  protected View.OnClickListener mThirdClickListener;

  @Bindable
  protected View.OnClickListener mFourthClickListener;

  @Bindable
  protected View.OnClickListener mFifthClickListener;

  @Bindable
  protected View.OnClickListener mSixthClickListener;

  /**
   * View references are final and marked non-null, fixed at construction, so callers can use them
   * directly once the binding exists without further lookups.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final JDzhengHeiRegularTextview zhengHeiTextView;

  @NonNull
  public final JDzhengheiRegularEditView zhengHeiEditView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final ImageView fifthImageView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final PingfangRegularTextview firstPingfangTextView;

  @NonNull
  public final PingfangRegularTextview secondPingfangTextView;

  @NonNull
  public final PingfangRegularTextview thirdPingfangTextView;

  @NonNull
  public final PingfangRegularTextview fourthPingfangTextView;

  @NonNull
  public final PingfangRegularTextview fifthPingfangTextView;

  @NonNull
  public final PingfangRegularTextview sixthPingfangTextView;

  @NonNull
  public final PingfangRegularTextview seventhPingfangTextView;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; each
   * view argument arrives already resolved from the inflated root and is stored unchanged in the
   * field of the same name.
   */
  protected CreateProductPriceFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, ImageView firstImageView,
      JDzhengHeiRegularTextview zhengHeiTextView, JDzhengheiRegularEditView zhengHeiEditView,
      ImageView secondImageView, ImageView thirdImageView, ImageView fourthImageView,
      ImageView fifthImageView, RecyclerView secondRecyclerView,
      PingfangRegularTextview firstPingfangTextView, PingfangRegularTextview secondPingfangTextView,
      PingfangRegularTextview thirdPingfangTextView,
      PingfangRegularTextview fourthPingfangTextView,
      PingfangRegularTextview fifthPingfangTextView, PingfangRegularTextview sixthPingfangTextView,
      PingfangRegularTextview seventhPingfangTextView) {
    // Java requires the base constructor to run first; it records the component, root and field
    // count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.firstImageView = firstImageView;
    this.zhengHeiTextView = zhengHeiTextView;
    this.zhengHeiEditView = zhengHeiEditView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    this.fifthImageView = fifthImageView;
    this.secondRecyclerView = secondRecyclerView;
    this.firstPingfangTextView = firstPingfangTextView;
    this.secondPingfangTextView = secondPingfangTextView;
    this.thirdPingfangTextView = thirdPingfangTextView;
    this.fourthPingfangTextView = fourthPingfangTextView;
    this.fifthPingfangTextView = fifthPingfangTextView;
    this.sixthPingfangTextView = sixthPingfangTextView;
    this.seventhPingfangTextView = seventhPingfangTextView;
  }

  /**
   * Abstract, so each implementation decides how the listener reaches its views; the matching
   * getter returns whatever the implementation last stored in mFirstClickListener, and the same
   * holds for the five setters below.
   */
  public abstract void setFirstClickListener(@Nullable View.OnClickListener firstClickListener);

  public abstract void setSecondClickListener(@Nullable View.OnClickListener secondClickListener);

  public abstract void setThirdClickListener(@Nullable View.OnClickListener thirdClickListener);

  public abstract void setFourthClickListener(@Nullable View.OnClickListener fourthClickListener);

  public abstract void setFifthClickListener(@Nullable View.OnClickListener fifthClickListener);

  public abstract void setSixthClickListener(@Nullable View.OnClickListener sixthClickListener);

  /**
   * Returns the field directly, so the result is null until a listener has been set, or again
   * after null was passed to the setter.
   */
  public View.OnClickListener getFirstClickListener() {
    return mFirstClickListener;
  }

  public View.OnClickListener getSecondClickListener() {
    return mSecondClickListener;
  }

  public View.OnClickListener getThirdClickListener() {
    return mThirdClickListener;
  }

  public View.OnClickListener getFourthClickListener() {
    return mFourthClickListener;
  }

  public View.OnClickListener getFifthClickListener() {
    return mFifthClickListener;
  }

  public View.OnClickListener getSixthClickListener() {
    return mSixthClickListener;
  }
}
