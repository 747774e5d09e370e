/*
 * Declares the typed surface of the seller_mine_fragment binding: five views that carry ids, plus
 * bindable fields for click listeners, a DataProvider and a MineViewModel. The concrete subclass
 * supplies the views through the constructor and implements the abstract setters that write those
 * fields and refresh the views. The getters here only read the fields back.
 */
package com.ralrarix.smart.seller.mine.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.dataprovider.DataProvider;
import com.ralrarix.smart.seller.mine.viewmodel.MineViewModel;

public abstract class SellerMineFragmentBinding extends ViewDataBinding {
  /**
   * These are non-null view references, filled once by the subclass from its mapped view slots.
   * headImage and arrowImage also receive bound listeners, while the two section layouts and the
   * divider are only exposed.
   */
  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout sectionTopLayout;

  @NonNull
  public final LinearLayout sectionBottomLayout;

  @NonNull
  public final View divider;

  @Bindable
  protected OnClickListener mOnRootViewClick;

  @Bindable
  protected DataProvider mDataProvider;

  @Bindable
  protected OnClickListener mOnHelpClick;

  @Bindable
  protected OnClickListener mOnWalletDetailClick;

  @Bindable
  protected OnClickListener mOnSettingClick;

  @Bindable
  protected OnClickListener mOnStoreInfoClick;

  @Bindable
  protected OnClickListener mOnWaitIncomeClick;

  @Bindable
  protected OnClickListener mOnCategoryClick;

  @Bindable
  protected OnClickListener mOnHeadClick;

  @Bindable
  protected OnClickListener mOnChangeRoleClick;

  @Bindable
  protected OnClickListener mOnUserInfoClick;

  /**
   * There is no abstract setter or getter for the view model here; the implementation adds its own
   * setViewModel.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the implementation
   * passes 4, one for each LiveData it watches.
   */
  protected SellerMineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headImage, ImageView arrowImage, LinearLayout sectionTopLayout,
      LinearLayout sectionBottomLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImage = headImage;
    this.arrowImage = arrowImage;
    this.sectionTopLayout = sectionTopLayout;
    this.sectionBottomLayout = sectionBottomLayout;
    this.divider = divider;
  }

  /**
   * The setters are abstract because only the implementation knows which dirty bit each value
   * drives and which views it refreshes.
   */
  public abstract void setOnRootViewClick(@Nullable OnClickListener onRootViewClick);

  public abstract void setDataProvider(@Nullable DataProvider dataProvider);

  public abstract void setOnHelpClick(@Nullable OnClickListener onHelpClick);

  public abstract void setOnWalletDetailClick(@Nullable OnClickListener onWalletDetailClick);

  public abstract void setOnSettingClick(@Nullable OnClickListener onSettingClick);

  public abstract void setOnStoreInfoClick(@Nullable OnClickListener onStoreInfoClick);

  public abstract void setOnWaitIncomeClick(@Nullable OnClickListener onWaitIncomeClick);

  public abstract void setOnCategoryClick(@Nullable OnClickListener onCategoryClick);

  public abstract void setOnChangeRoleClick(@Nullable OnClickListener onChangeRoleClick);

  public abstract void setOnUserInfoClick(@Nullable OnClickListener onUserInfoClick);
  /**
   * Each getter returns the stored field as it is, which stays null until the matching setter has
   * run, and never triggers a rebind.
   */
  public OnClickListener getOnRootViewClick() {
    return mOnRootViewClick;
  }

  public OnClickListener getOnHelpClick() {
    return mOnHelpClick;
  }

  public DataProvider getDataProvider() {
    return mDataProvider;
  }

  public OnClickListener getOnSettingClick() {
    return mOnSettingClick;
  }

  public OnClickListener getOnWalletDetailClick() {
    return mOnWalletDetailClick;
  }

  public OnClickListener getOnStoreInfoClick() {
    return mOnStoreInfoClick;
  }

  public OnClickListener getOnWaitIncomeClick() {
    return mOnWaitIncomeClick;
  }

  public OnClickListener getOnCategoryClick() {
    return mOnCategoryClick;
  }

  public OnClickListener getOnChangeRoleClick() {
    return mOnChangeRoleClick;
  }

  public OnClickListener getOnUserInfoClick() {
    return mOnUserInfoClick;
  }
}
