/*
 * Abstract binding for a product widget layout with a header, a tab area and a content area. It
 * holds final, non-null references to the layout's views, including two RecyclerViews and price
 * and count text. It also holds four bindable values: a LiveData of TabFloorBean and three click
 * listeners. The constructor only stores the views after the base class is set up. The listener
 * setters are abstract and are supplied by the concrete binding. tabFloors has a getter but no
 * setter here.
 */
package com.ralrarix.smart.cms.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.cms.data.TabFloorBean;

public abstract class CmsOftenBuyProductWidgetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final PingfangTextview titleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final PingfangRegularTextview moreText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final PingfangMediumTextview priceText;

  @NonNull
  public final PingfangMediumTextview countText;

  /**
   * This is a LiveData holder, so the bound layout can follow updates to the TabFloorBean value
   * rather than a single snapshot.
   */
  @Bindable
  protected MutableLiveData<TabFloorBean> mTabFloors;

  @Bindable
  protected View.OnClickListener mFirstClickListener;

  @Bindable
  protected View.OnClickListener mSecondClickListener;

  @Bindable
  protected View.OnClickListener mThirdClickListener;

  /**
   * The view arguments must come in exactly this order, because the concrete binding passes them
   * positionally from its bindings array.
   */
  protected CmsOftenBuyProductWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, View divider, PingfangTextview titleText,
      ConstraintLayout headerLayout, LinearLayout tabLayout, PingfangRegularTextview moreText,
      ConstraintLayout contentLayout, RecyclerView productList, RecyclerView tabList,
      PingfangMediumTextview priceText, PingfangMediumTextview countText) {
    // The base constructor runs before any view field is assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.tabLayout = tabLayout;
    this.moreText = moreText;
    this.contentLayout = contentLayout;
    this.productList = productList;
    this.tabList = tabList;
    this.priceText = priceText;
    this.countText = countText;
  }

  /**
   * This returns null until a concrete binding has stored a value in mTabFloors.
   */
  @Nullable
  public MutableLiveData<TabFloorBean> getTabFloors() {
    return mTabFloors;
  }

  /**
   * Declared abstract so the concrete binding decides how each stored listener is applied to its
   * views.
   */
  public abstract void setFirstClickListener(@Nullable View.OnClickListener firstClickListener);

  public abstract void setSecondClickListener(@Nullable View.OnClickListener secondClickListener);

  public abstract void setThirdClickListener(@Nullable View.OnClickListener thirdClickListener);
}
