/*
 * Exposes the views of the product preview screen as fields and holds two bindable inputs for the
 * concrete subclass to bind: a CreateProductViewModel and a click listener. The subclass finds
 * each view and passes it to the constructor, which stores it once in a final field.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrarix.smart.base.widget.font.JDzhengheiTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel;

public abstract class CreateProductPreShowFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final JDzhengheiTextview tvCurrentImage;

  @NonNull
  public final PingfangRegularTextview productIntroductionText;

  @NonNull
  public final PingfangRegularTextview productNameText;

  @NonNull
  public final PingfangRegularTextview originText;

  @NonNull
  public final JDzhengheiTextview priceText;

  @NonNull
  public final PingfangRegularTextview selfAddressText;

  @NonNull
  public final PingfangRegularTextview skuNameText;

  @NonNull
  public final JDzhengheiTextview totalImageText;

  @NonNull
  public final PingfangTextview unitText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * No accessor is declared here; the value is set through setVariable with the viewModel id or
   * through the subclass's setViewModel.
   */
  @Bindable
  protected CreateProductViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable values the subclass tracks; that subclass passes
   * 5, one for each LiveData it reads.
   */
  protected CreateProductPreShowFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, JDzhengheiTextview tvCurrentImage,
      PingfangRegularTextview productIntroductionText, PingfangRegularTextview productNameText,
      PingfangRegularTextview originText, JDzhengheiTextview priceText,
      PingfangRegularTextview selfAddressText, PingfangRegularTextview skuNameText,
      JDzhengheiTextview totalImageText, PingfangTextview unitText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvCurrentImage = tvCurrentImage;
    this.productIntroductionText = productIntroductionText;
    this.productNameText = productNameText;
    this.originText = originText;
    this.priceText = priceText;
    this.selfAddressText = selfAddressText;
    this.skuNameText = skuNameText;
    this.totalImageText = totalImageText;
    this.unitText = unitText;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the listener and attaches it to its clickable inner row.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
