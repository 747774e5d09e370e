/*
 * Declares the data-binding contract for the wallet balance success layout. It holds two bindable
 * variables, a click handler and a LiveData of balance info, and a concrete subclass implements
 * their setters to schedule view updates. Callers get an instance through the static inflate
 * methods, which inflate R.layout.buyer_mine_wallet_status_success and let ViewDataBinding pick
 * the matching implementation. The three-argument form just supplies DataBindingUtil's default
 * component.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.buyer.mine.R;
import com.ralrarix.smart.buyer.mine.repository.data.BalanceInfo;
import com.ralrarix.smart.buyer.mine.ui.MineFragment;

public abstract class BuyerMineWalletStatusSuccessBinding extends ViewDataBinding {
  @Bindable
  protected MineFragment.MineFragmentActions eventHandler;

  /**
   * Kept as LiveData so the binding can observe it and refresh the views whenever its value
   * changes, not only when a new LiveData is set.
   */
  @Bindable
  protected MutableLiveData<BalanceInfo> balance;

  protected BuyerMineWalletStatusSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEventHandler(@Nullable MineFragment.MineFragmentActions eventHandler);

  public abstract void setBalance(@Nullable MutableLiveData<BalanceInfo> balance);

  @NonNull
  public static BuyerMineWalletStatusSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as Object.
   */
  @Deprecated
  @NonNull
  public static BuyerMineWalletStatusSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BuyerMineWalletStatusSuccessBinding>inflateInternal(inflater, R.layout.buyer_mine_wallet_status_success, root, attachToRoot, component);
  }
}
