/*
 * Declares the binding type for the buyer_mine_wallet_status_nologin layout, with one bindable
 * MineFragmentActions field and inflation of that layout into this type.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.mine.R;
import com.ralrarix.smart.buyer.mine.ui.MineFragment;

public abstract class BuyerMineWalletStatusNologinBinding extends ViewDataBinding {

    /**
     * Protected so that the subclass's click handler can read the current actions.
     */
    @Bindable
    protected MineFragment.MineFragmentActions mWalletActions;

    protected BuyerMineWalletStatusNologinBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setWalletActions(MineFragment.MineFragmentActions walletActions);

    /**
     * Falls back to the default DataBindingComponent. The overload below inflates the layout and
     * casts the result, which works only when that layout's binding is of this type.
     */
    public static BuyerMineWalletStatusNologinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BuyerMineWalletStatusNologinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (BuyerMineWalletStatusNologinBinding)inflateInternal(inflater, R.layout.buyer_mine_wallet_status_nologin, root, attachToRoot, component);
    }
}
