package com.ralrarix.smart.buyer.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the row shown when there is no sub-account (buyer_mine_sub_account_empty_item): text
 * only, no variables.
 */
public abstract class BuyerMineSubAccountEmptyItemBinding extends ViewDataBinding {
    protected BuyerMineSubAccountEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
