/*
 * Binds the seller profile screen. Shop logo, shop name and phone come from a DataProvider, two
 * balance amounts come from a MineViewModel, and click listeners go onto fixed rows. Setters and
 * LiveData callbacks only OR a bit into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears the whole bit set at once and touches only views whose bits, or the catch-all
 * 0x10000 from invalidateAll, are present. While binding it re-registers the four observed
 * LiveData in slots 0 to 3, so a change in any of them comes back through onFieldChange as another
 * dirty bit.
 */
package com.ralrarix.smart.seller.mine.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr;
import com.ralrarix.smart.base.dataprovider.DataProvider;
import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangBoldTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.seller.mine.R;
import com.ralrarix.smart.seller.mine.BR;
import com.ralrarix.smart.seller.mine.repository.data.BalanceInfo;
import com.ralrarix.smart.seller.mine.viewmodel.MineViewModel;

public class SellerMineFragmentBindingImpl extends SellerMineFragmentBinding {
  /**
   * There are no included sub-layouts, so mapBindings only has to collect plain views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have ids but no binding expressions get slots 17 to 19, after the tagged views 0 to
   * 16. The private constructor hands them up as sectionTopLayout, divider and
   * sectionBottomLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout0, 17);
    sViewsWithIds.put(R.id.line, 18);
    sViewsWithIds.put(R.id.layout1, 19);
  }
  // one bit per observed LiveData and per variable
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * The slot numbers in these names match the indices mapBindings fills. Views 4 and 5 take texts,
   * 7, 9 and 10 visibility, 8 and 11 amounts, and 1, 6 and 12 to 16 click listeners.
   */
  @NonNull
  private final LinearLayout mboundView1;
  @NonNull
  private final JDzhengHeiRegularTextview mboundView10;
  @NonNull
  private final JDzhengHeiRegularTextview mboundView11;
  @NonNull
  private final LinearLayout mboundView12;
  @NonNull
  private final LinearLayout mboundView13;
  @NonNull
  private final LinearLayout mboundView14;
  @NonNull
  private final LinearLayout mboundView15;
  @NonNull
  private final LinearLayout mboundView16;
  @NonNull
  private final PingfangBoldTextview mboundView4;
  @NonNull
  private final PingfangRegularTextview mboundView5;
  @NonNull
  private final ConstraintLayout mboundView6;
  @NonNull
  private final JDzhengHeiRegularTextview mboundView7;
  @NonNull
  private final JDzhengHeiRegularTextview mboundView8;
  @NonNull
  private final PingfangRegularTextview mboundView9;

  public SellerMineFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree into a 20-slot array, one slot per tagged or listed
    // view, before the private constructor reads it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private SellerMineFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 is the number of LiveData slots used by updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 4
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[19]
        , (android.view.View) bindings[18]
        );
    // The binding tags have been read by mapBindings, so they are cleared here; the root gets its
    // own tag back through setRootTag.
    this.headImage.setTag(null);
    this.arrowImage.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (android.widget.LinearLayout) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (android.widget.LinearLayout) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (android.widget.LinearLayout) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (android.widget.LinearLayout) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView16 = (android.widget.LinearLayout) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[9];
    this.mboundView9.setTag(null);
    setRootTag(root);
    // Forces the first full binding pass.
    invalidateAll();
  }

  /**
   * This replaces the flags with 0x10000 rather than ORing into them. Every mask tested in
   * executeBindings includes that bit, so the next pass refreshes every view and re-reads every
   * LiveData.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10000L;
    }
    requestRebind();
  }

  /**
   * Returns true while any bit, whether from a setter, a LiveData callback or invalidateAll, is
   * waiting for executeBindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Sends a BR id to its typed setter; a value of the wrong type throws ClassCastException at the
   * cast. The ids do not all share the setter's name: userInfoProvider reaches setOnUserInfoClick
   * and data reaches setDataProvider.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.onRootViewClcickListener == variableId) {
        setOnRootViewClick((android.view.View.OnClickListener) variable);
      }
      else if (BR.categoryClick == variableId) {
        setOnCategoryClick((android.view.View.OnClickListener) variable);
      }
      else if (BR.changeRoleClick == variableId) {
        setOnChangeRoleClick((android.view.View.OnClickListener) variable);
      }
      else if (BR.vm == variableId) {
        setViewModel((com.ralrarix.smart.seller.mine.viewmodel.MineViewModel) variable);
      }
      else if (BR.userInfoProvider == variableId) {
        setOnUserInfoClick((android.view.View.OnClickListener) variable);
      }
      else if (BR.storeInfoClick == variableId) {
        setOnStoreInfoClick((android.view.View.OnClickListener) variable);
      }
      else if (BR.data == variableId) {
        setDataProvider((DataProvider) variable);
      }
      else if (BR.helpClick == variableId) {
        setOnHelpClick((android.view.View.OnClickListener) variable);
      }
      else if (BR.waitIncomeClick == variableId) {
        setOnWaitIncomeClick((android.view.View.OnClickListener) variable);
      }
      else if (BR.walletDetailClick == variableId) {
        setOnWalletDetailClick((android.view.View.OnClickListener) variable);
      }
      else if (BR.settingClick == variableId) {
        setOnSettingClick((android.view.View.OnClickListener) variable);
      }
      else if (BR.headClick == variableId) {
        setOnHeadClick((android.view.View.OnClickListener) variable);
      }
      else {
        // Ids this layout does not use, such as BR.bean or BR.cancelClick, return false, so the
        // caller can tell the variable was ignored.
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Each of these setters stores the value, ORs in its own bit and then notifies the BR id and
   * schedules a rebind. The bits are onRootViewClick 0x10, category 0x20, changeRole 0x40, view
   * model 0x80, userInfo 0x100, data 0x400, help 0x800, waitIncome 0x1000, walletDetail 0x2000,
   * setting 0x4000 and head 0x8000.
   */
  @Override
  public void setOnRootViewClick(@Nullable android.view.View.OnClickListener OnRootViewClick) {
    this.mOnRootViewClick = OnRootViewClick;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.onRootViewClcickListener);
    super.requestRebind();
  }
  @Override
  public void setOnCategoryClick(@Nullable android.view.View.OnClickListener OnCategoryClick) {
    this.mOnCategoryClick = OnCategoryClick;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.categoryClick);
    super.requestRebind();
  }
  @Override
  public void setOnChangeRoleClick(@Nullable android.view.View.OnClickListener OnChangeRoleClick) {
    this.mOnChangeRoleClick = OnChangeRoleClick;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.changeRoleClick);
    super.requestRebind();
  }
  /**
   * This setter is not declared in the base class. Its bit 0x80 makes the next pass call
   * getBalanceInfo again and move the slot 1 observation to the new view model's LiveData.
   */
  public void setViewModel(@Nullable com.ralrarix.smart.seller.mine.viewmodel.MineViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  @Override
  public void setOnUserInfoClick(@Nullable android.view.View.OnClickListener OnUserInfoClick) {
    this.mOnUserInfoClick = OnUserInfoClick;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.userInfoProvider);
    super.requestRebind();
  }
  @Override
  public void setOnStoreInfoClick(@Nullable android.view.View.OnClickListener OnStoreInfoClick) {
    this.mOnStoreInfoClick = OnStoreInfoClick;
  }
  /**
   * Bit 0x400 is in the masks of all three provider reads. Replacing the provider therefore
   * re-reads logo, name and phone together and re-points slots 0, 2 and 3.
   */
  @Override
  public void setDataProvider(@Nullable DataProvider DataProvider) {
    this.mDataProvider = DataProvider;
    synchronized(this) {
        mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }
  @Override
  public void setOnHelpClick(@Nullable android.view.View.OnClickListener OnHelpClick) {
    this.mOnHelpClick = OnHelpClick;
    synchronized(this) {
        mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(BR.helpClick);
    super.requestRebind();
  }
  @Override
  public void setOnWaitIncomeClick(@Nullable android.view.View.OnClickListener OnWaitIncomeClick) {
    this.mOnWaitIncomeClick = OnWaitIncomeClick;
    synchronized(this) {
        mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(BR.waitIncomeClick);
    super.requestRebind();
  }
  @Override
  public void setOnWalletDetailClick(@Nullable android.view.View.OnClickListener OnWalletDetailClick) {
    this.mOnWalletDetailClick = OnWalletDetailClick;
    synchronized(this) {
        mDirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(BR.walletDetailClick);
    super.requestRebind();
  }
  @Override
  public void setOnSettingClick(@Nullable android.view.View.OnClickListener OnSettingClick) {
    this.mOnSettingClick = OnSettingClick;
    synchronized(this) {
        mDirtyFlags |= 0x4000L;
    }
    notifyPropertyChanged(BR.settingClick);
    super.requestRebind();
  }
  public void setOnHeadClick(@Nullable android.view.View.OnClickListener OnHeadClick) {
    this.mOnHeadClick = OnHeadClick;
    synchronized(this) {
        mDirtyFlags |= 0x8000L;
    }
    notifyPropertyChanged(BR.headClick);
    super.requestRebind();
  }

  /**
   * localFieldId is the slot given to updateLiveDataRegistration: 0 is getShopLogo, 1 is
   * getBalanceInfo, 2 is getShopName and 3 is getMobilePhone. Returning true tells the base class
   * that a rebind is needed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onAvatarUrlChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onBalanceChanged((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.mine.repository.data.BalanceInfo>) object, fieldId);
      case 2 :
        return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-value change, BR._all, is acted on, and it sets bit 0x1; any other field id
   * returns false and leaves the flags alone. The three handlers below follow the same rule with
   * bits 0x2, 0x4 and 0x8.
   */
  private boolean onAvatarUrlChanged(androidx.lifecycle.MutableLiveData<java.lang.String> AvatarUrl, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onBalanceChanged(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.mine.repository.data.BalanceInfo> Balance, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Subtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the same lock the setters use. A setter running during
    // this pass therefore adds its bit to a fresh set and causes another pass, instead of being
    // lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The fields are copied into locals so the whole pass works from one snapshot, even if a
    // setter replaces a field meanwhile.
    android.view.View.OnClickListener onRootViewClick = mOnRootViewClick;
    android.view.View.OnClickListener categoryClickMineViewModel = mOnCategoryClick;
    android.view.View.OnClickListener changeRoleClick = mOnChangeRoleClick;
    MineViewModel vm = mViewModel;
    java.lang.String vmBalanceUnAvailableBalanceFormatMoney = null;
    MutableLiveData<BalanceInfo> vmBalance = null;
    android.view.View.OnClickListener onUserInfoClick = mOnUserInfoClick;
    DataProvider data = mDataProvider;
    java.lang.String vmBalanceAvailableBalanceFormatMoney = null;
    android.view.View.OnClickListener onHelpClick = mOnHelpClick;
    android.view.View.OnClickListener waitIncomeClick = mOnWaitIncomeClick;
    android.view.View.OnClickListener walletDetailClick = mOnWalletDetailClick;
    boolean vmBalanceUnAvailableBalanceFormatMoneyNotEmpty = false;
    boolean vmBalanceAvailableBalanceFormatMoneyNotEmpty = false;
    android.view.View.OnClickListener settingClick = mOnSettingClick;
    boolean vmBalanceUnAvailableBalanceFormatMoneyEmpty = false;
    boolean vmBalanceAvailableBalanceFormatMoneyEmpty = false;
    java.lang.String vmBalanceUnAvailableBalanceFormatMoney1 = null;
    android.view.View.OnClickListener headClick = mOnHeadClick;
    java.lang.String vmBalanceAvailableBalanceFormatMoney1 = null;
    java.lang.String dataAvatarUrlGetValue = null;
    MutableLiveData<String> dataTitle = null;
    MutableLiveData<String> dataAvatarUrl = null;
    java.lang.String dataTitleGetValue = null;
    MutableLiveData<String> dataSubtitle = null;
    java.lang.String dataSubtitleGetValue = null;

    // Mask 0x10082 combines invalidate 0x10000, view model 0x80 and balance value 0x2. With no
    // view model, vmBalance stays null, the slot 1 observation is dropped and both amounts count
    // as empty.
    if ((dirtyFlags & 0x10082L) != 0) {
        if (vm != null) {
            // read vm.balance
            vmBalance = vm.getBalanceInfo();
        }
        updateLiveDataRegistration(1, vmBalance);

        BalanceInfo vmBalanceGetValue = null;
        if (vmBalance != null) {
            // read vm.balance.getValue()
            vmBalanceGetValue = vmBalance.getValue();
        }

        if (vmBalanceGetValue != null) {
            // read vm.balance.getValue().getUnAvailableBalanceFormatMoney()
            vmBalanceUnAvailableBalanceFormatMoney = vmBalanceGetValue.getUnAvailableBalanceFormatMoney();
            // read vm.balance.getValue().getAvailableBalanceFormatMoney()
            vmBalanceAvailableBalanceFormatMoney = vmBalanceGetValue.getAvailableBalanceFormatMoney();
        }

        // TextUtils.isEmpty is true for both null and "", so a missing BalanceInfo and a blank
        // amount are treated the same.
        vmBalanceUnAvailableBalanceFormatMoneyEmpty = TextUtils.isEmpty(vmBalanceUnAvailableBalanceFormatMoney);
        vmBalanceAvailableBalanceFormatMoneyEmpty = TextUtils.isEmpty(vmBalanceAvailableBalanceFormatMoney);
        // Bits 0x20000 to 0x100000 record which branch each amount took. They are set only on the
        // local copy and never reach mDirtyFlags.
        if ((dirtyFlags & 0x10082L) != 0) {
            if (vmBalanceUnAvailableBalanceFormatMoneyEmpty) {
                dirtyFlags |= 0x40000L;
            }
            else {
                dirtyFlags |= 0x20000L;
            }
        }
        if ((dirtyFlags & 0x10082L) != 0) {
            if (vmBalanceAvailableBalanceFormatMoneyEmpty) {
                dirtyFlags |= 0x100000L;
            }
            else {
                dirtyFlags |= 0x80000L;
            }
        }
        vmBalanceUnAvailableBalanceFormatMoneyNotEmpty = !vmBalanceUnAvailableBalanceFormatMoneyEmpty;
        vmBalanceAvailableBalanceFormatMoneyNotEmpty = !vmBalanceAvailableBalanceFormatMoneyEmpty;
    }
    // Mask 0x1040d combines invalidate, provider 0x400 and the three provider LiveData bits. Each
    // inner block then reads only its own value, so a name change (0x4) re-reads getShopName alone
    // and leaves logo and phone untouched.
    if ((dirtyFlags & 0x1040dL) != 0) {
        if ((dirtyFlags & 0x10401L) != 0) {
            if (data != null) {
                // read data.avatarUrl
                dataAvatarUrl = data.getShopLogo();
            }
            // Slot 0 now follows the provider's getShopLogo LiveData; a null provider passes null
            // here, which drops the previous observation.
            updateLiveDataRegistration(0, dataAvatarUrl);
            if (dataAvatarUrl != null) {
                // read data.avatarUrl.getValue()
                dataAvatarUrlGetValue = dataAvatarUrl.getValue();
            }
        }
        if ((dirtyFlags & 0x10404L) != 0) {
            if (data != null) {
                // read data.title
                dataTitle = data.getShopName();
            }
            updateLiveDataRegistration(2, dataTitle);
            if (dataTitle != null) {
                // read data.title.getValue()
                dataTitleGetValue = dataTitle.getValue();
            }
        }
        if ((dirtyFlags & 0x10408L) != 0) {
            if (data != null) {
                // read data.subtitle
                dataSubtitle = data.getMobilePhone();
            }
            updateLiveDataRegistration(3, dataSubtitle);
            if (dataSubtitle != null) {
                // read data.subtitle.getValue()
                dataSubtitleGetValue = dataSubtitle.getValue();
            }
        }
    }

    if ((dirtyFlags & 0x10082L) != 0) {
        // empty amounts are shown as "--"
        vmBalanceUnAvailableBalanceFormatMoney1 = vmBalanceUnAvailableBalanceFormatMoneyEmpty ? "--" : vmBalanceUnAvailableBalanceFormatMoney;
        vmBalanceAvailableBalanceFormatMoney1 = vmBalanceAvailableBalanceFormatMoneyEmpty ? "--" : vmBalanceAvailableBalanceFormatMoney;
    }
    // The listener given to setOnHelpClick is attached to headImage, while the head listener goes
    // to mboundView14 below.
    if ((dirtyFlags & 0x10800L) != 0) {
        this.headImage.setOnClickListener(onHelpClick);
    }
    // This runs when the logo value or the provider changes. The same default drawable is passed
    // for both drawable arguments, and a null value is passed through as is.
    if ((dirtyFlags & 0x10401L) != 0) {
        DataBindingAttr.loadImageWithGlide(this.headImage, dataAvatarUrlGetValue, (android.graphics.Bitmap) null, getDrawableFromResource(headImage, R.drawable.base_widget_mine_seller_default_icon), getDrawableFromResource(headImage, R.drawable.base_widget_mine_seller_default_icon), 1, (Integer) null, (com.bumptech.glide.request.RequestListener) null);
    }
    if ((dirtyFlags & 0x12000L) != 0) {
        this.arrowImage.setOnClickListener(walletDetailClick);
    }
    if ((dirtyFlags & 0x10010L) != 0) {
        this.mboundView1.setOnClickListener(onRootViewClick);
    }
    // Example: an available amount of "12.00" with a null unavailable amount gives bindVisible
    // true for mboundView7 and mboundView9 and false for mboundView10. mboundView8 then shows
    // "12.00" and mboundView11 shows "--".
    if ((dirtyFlags & 0x10082L) != 0) {
        com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView10, vmBalanceUnAvailableBalanceFormatMoneyNotEmpty);
        TextViewBindingAdapter.setText(this.mboundView11, vmBalanceUnAvailableBalanceFormatMoney1);
        com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView7, vmBalanceAvailableBalanceFormatMoneyNotEmpty);
        TextViewBindingAdapter.setText(this.mboundView8, vmBalanceAvailableBalanceFormatMoney1);
        com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView9, vmBalanceAvailableBalanceFormatMoneyNotEmpty);
    }
    // Each row listener is reattached only when its own bit or 0x10000 is set. The pairs are
    // 0x1000 wait income on view 12, 0x20 category on 13, 0x8000 head on 14, 0x40 change role on
    // 15, 0x100 user info on 16, and 0x4000 setting on mboundView6.
    if ((dirtyFlags & 0x11000L) != 0) {
        this.mboundView12.setOnClickListener(waitIncomeClick);
    }
    if ((dirtyFlags & 0x10020L) != 0) {
        this.mboundView13.setOnClickListener(categoryClickMineViewModel);
    }
    if ((dirtyFlags & 0x18000L) != 0) {
        this.mboundView14.setOnClickListener(headClick);
    }
    if ((dirtyFlags & 0x10040L) != 0) {
        this.mboundView15.setOnClickListener(changeRoleClick);
    }
    if ((dirtyFlags & 0x10100L) != 0) {
        this.mboundView16.setOnClickListener(onUserInfoClick);
    }
    // mboundView4 shows the getMobilePhone value and mboundView5 the getShopName value; a null
    // LiveData or value reaches setText as null.
    if ((dirtyFlags & 0x10408L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView4, dataSubtitleGetValue);
    }
    if ((dirtyFlags & 0x10404L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView5, dataTitleGetValue);
    }
    if ((dirtyFlags & 0x14000L) != 0) {
        this.mboundView6.setOnClickListener(settingClick);
    }
  }
}
