/*
 * Declares the sub-account management screen's list, invite button and two bindable variables for
 * the generated implementation; the setters are abstract and the getters return the stored fields.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.PingfangButton;
import com.ralrarix.smart.buyer.mine.viewmodel.SubAccountManagementViewModel;

/**
 * Binding of the sub-account management screen (buyer_mine_sub_account_management_activity): the
 * list of sub-accounts and the invite button (clickListener).
 */
public abstract class BuyerMineSubAccountManagementActivityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView subAccountList;

    @NonNull
    public final PingfangButton invitationButton;

    @Bindable
    protected SubAccountManagementViewModel mViewModel;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Both views come from the implementation's array of bound views; _localFieldCount is how many
     * observable fields it watches.
     */
    protected BuyerMineSubAccountManagementActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView subAccountList, PingfangButton invitationButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subAccountList = subAccountList;
        this.invitationButton = invitationButton;
    }

    public abstract void setViewModel(@Nullable SubAccountManagementViewModel viewModel);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public SubAccountManagementViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
