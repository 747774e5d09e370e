/*
 * Binds the wallet balance view: the formatted available balance from a LiveData goes into one
 * text view, two other views are shown only when that text is non-empty, and clicks on the root
 * and on a fourth view go to the event handler. Setters and the LiveData observer only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and updates
 * only the views the bits cover. Click callbacks read eventHandler when the click happens, not
 * during binding.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.common.helper.ViewVisibilityHelper;
import com.ralrarix.smart.buyer.mine.BR;
import com.ralrarix.smart.buyer.mine.generated.callback.MineClickBinder;

/**
 * 钱包信息余额信息页面
 */
public class BuyerMineWalletStatusSuccessBindingImpl extends BuyerMineWalletStatusSuccessBinding implements MineClickBinder.MineClickCallback {

  /**
   * With both tables null, mapBindings collects views only by their binding tags, with no included
   * layouts and no id-only lookups.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final com.ralrarix.smart.base.widget.font.JDzhengheiTextview mboundView1;
  @NonNull
  private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview mboundView2;
  @NonNull
  private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView3;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final com.ralrarix.smart.base.widget.font.PingfangBoldTextview mboundView4;
  // click listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback5;
  // dirty flags
  private long mDirtyFlags = -1L;

  public BuyerMineWalletStatusSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills an array of 5 slots, read below as 0 for the
    // root layout and 1 to 4 for the bound text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private BuyerMineWalletStatusSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observable slot, index 0, which setBalance uses for the balance LiveData.
    super(bindingComponent, root, 1);
    this.mboundView1 = (com.ralrarix.smart.base.widget.font.JDzhengheiTextview) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[4];
    this.mboundView4.setTag(null);
    // setRootTag stores this binding on the root view so it can be retrieved from that view later.
    setRootTag(root);
    // listeners
    mCallback4 = new MineClickBinder(this, 1);
    // Each MineClickBinder carries the source id that _internalCallbackOnClick switches on: 1 for
    // the root layout, 2 for the fourth view.
    mCallback5 = new MineClickBinder(this, 2);
    // Schedules the first executeBindings, so the listeners are attached and the "--" placeholder
    // is shown even before any variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: 0x4 is the full-rebind bit, and since executeBindings tests balance
        // work with mask 0x5 and listener work with 0x4, this one bit makes both blocks run.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any remaining bit, including the full-rebind bit, means executeBindings has not yet
      // consumed a change.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Generic entry for callers that only know BR ids; it returns false for any id this layout
    // does not declare. Values are cast unchecked, so a wrong type fails with ClassCastException.
    if (BR.eventHandler == variableId) {
      setEventHandler((com.ralrarix.smart.buyer.mine.ui.MineFragment.MineFragmentActions) variable);
    }
    else if (BR.balance == variableId) {
      setBalance((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.BalanceInfo>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEventHandler(@Nullable com.ralrarix.smart.buyer.mine.ui.MineFragment.MineFragmentActions EventHandler) {
    this.eventHandler = EventHandler;
    synchronized(this) {
      // Bit 0x2 records the handler change, but no block in executeBindings tests it: the click
      // callbacks read eventHandler at click time, so no view needs updating.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.eventHandler);
    super.requestRebind();
  }
  @Override
  public void setBalance(@Nullable androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.BalanceInfo> Balance) {
    // Moves the observer registration in slot 0 to the new LiveData, so its later value changes
    // reach onFieldChange.
    updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.BalanceInfo>) Balance);
    this.balance = Balance;
    synchronized(this) {
      // Bit 0x1 makes executeBindings re-read the balance value and redo the text and both
      // visibilities.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.balance);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field, the balance LiveData; any other slot returns false,
        // which requests no rebind.
        return onChangeBalance((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.BalanceInfo>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBalance(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.BalanceInfo> Balance, int fieldId) {
    // LiveData changes arrive with BR._all, so a value change sets bit 0x1, and returning true
    // makes the base class schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so a setter or LiveData change during binding
      // sets fresh bits and triggers another pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String balanceAvailableBalanceFormatMoney = null;
    com.ralrarix.smart.buyer.mine.repository.data.BalanceInfo javaLangObjectNullBalanceValue = null;
    java.lang.String balanceAvailableBalanceFormatMoneyJavaLangObjectNull = null;
    boolean balanceVisible = false;
    com.ralrarix.smart.buyer.mine.ui.MineFragment.MineFragmentActions eventHandler = this.eventHandler;
    androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.BalanceInfo> balance = this.balance;
    boolean balanceViewVISIBILITYGONE = false;

    // Runs when the balance changed (0x1) or on a full rebind (0x4). Example: a null LiveData, a
    // null value or an empty formatted string makes isEmpty true, giving text "--" and
    // balanceVisible false; formatted money "12.50" gives text "12.50" and visible views.
    if ((dirtyFlags & 0x5L) != 0) {



        // A null LiveData or one without a value leaves the string null, which TextUtils.isEmpty
        // treats as empty.
        if (balance != null) {
            // read balance.value
            javaLangObjectNullBalanceValue = balance.getValue();
        }


        if (javaLangObjectNullBalanceValue != null) {
            // read balance.value.availableBalanceFormatMoney
            balanceAvailableBalanceFormatMoney = javaLangObjectNullBalanceValue.getAvailableBalanceFormatMoney();
        }


        // read android.text.TextUtils.isEmpty(balance.value.availableBalanceFormatMoney)
        balanceViewVISIBILITYGONE = android.text.TextUtils.isEmpty(balanceAvailableBalanceFormatMoney);
        if((dirtyFlags & 0x5L) != 0) {
            if(balanceViewVISIBILITYGONE) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read !android.text.TextUtils.isEmpty(balance.value.availableBalanceFormatMoney)
        balanceVisible = !balanceViewVISIBILITYGONE;
        // read android.text.TextUtils.isEmpty(balance.value.availableBalanceFormatMoney) ? "--" : balance.value.availableBalanceFormatMoney
        balanceAvailableBalanceFormatMoneyJavaLangObjectNull = balanceViewVISIBILITYGONE ? "--" : balanceAvailableBalanceFormatMoney;
    }
    // Listeners are attached only on a full rebind, since both callbacks are final and stay the
    // same objects for the binding's lifetime.
    if ((dirtyFlags & 0x4L) != 0) {

      this.mboundView0.setOnClickListener(mCallback4);
      this.mboundView4.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // Views 1 and 3 share one visibility flag and view 2 shows the money or the placeholder, so
      // all three change together in this block.
      ViewVisibilityHelper.setVisible(this.mboundView1, balanceVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, balanceAvailableBalanceFormatMoneyJavaLangObjectNull);
      ViewVisibilityHelper.setVisible(this.mboundView3, balanceVisible);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // eventHandler
    com.ralrarix.smart.buyer.mine.ui.MineFragment.MineFragmentActions eventHandler = this.eventHandler;
    // eventHandler != null
    boolean eventHandlerJavaLangObjectNull = false;



    // Ids match those given to MineClickBinder in the constructor; a handler still null at click
    // time makes the click do nothing.
    switch(sourceId) {
      case 1: {
        // eventHandler != null
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {
          eventHandler.onWalletClick();
        }
        break;
      }
      case 2: {
        // eventHandler != null
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {
          eventHandler.onWalletButtonClick();
        }
        break;
      }
    }
  }
}
