/*
 * Abstract binding for buyer_home_fragment. It holds final references to six views and four
 * bindable variables, and leaves the variable setters to BuyerHomeFragmentBindingImpl, which marks
 * them dirty and rebinds.
 */
package com.ralrarix.smart.buyer.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.container.listener.CheckLoginClickListener;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.buyer.home.viewmodel.HomeViewModel;

/**
 * Views and variables of buyer_home_fragment: the market name, the switch to the seller side, the
 * bar shown to a signed-out buyer (sign in / choose a market) and the CMS page container.
 */
public abstract class BuyerHomeFragmentBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the views the subclass mapped, and never changed.
     */
    public final FrameLayout flCms;

    public final LinearLayout llLogin;

    public final TextView tvChangeRole;

    public final PingfangTextview tvMarket;

    public final TextView tvTextOne;

    public final TextView tvTextTwo;

    @Bindable
    protected CheckLoginClickListener mLoginClickListener;

    @Bindable
    protected View.OnClickListener mTextOneClickListener;

    @Bindable
    protected View.OnClickListener mTextTwoClickListener;

    @Bindable
    protected HomeViewModel mVmId;

    /**
     * _localFieldCount is the number of observable slots the subclass watches;
     * BuyerHomeFragmentBindingImpl passes 1.
     */
    protected BuyerHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flCms, LinearLayout llLogin, TextView tvChangeRole, PingfangTextview tvMarket,
            TextView tvTextOne, TextView tvTextTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCms = flCms;
        this.llLogin = llLogin;
        this.tvChangeRole = tvChangeRole;
        this.tvMarket = tvMarket;
        this.tvTextOne = tvTextOne;
        this.tvTextTwo = tvTextTwo;
    }

    public CheckLoginClickListener getLoginClickListener() {
        return mLoginClickListener;
    }

    /**
     * Abstract so that setting a listener can also mark it dirty; the getters only read the field.
     */
    public abstract void setLoginClickListener(CheckLoginClickListener loginClickListener);

    public View.OnClickListener getTextOneClickListener() {
        return mTextOneClickListener;
    }

    public abstract void setTextOneClickListener(View.OnClickListener textOneClickListener);

    public View.OnClickListener getTextTwoClickListener() {
        return mTextTwoClickListener;
    }

    public abstract void setTextTwoClickListener(View.OnClickListener textTwoClickListener);

    /**
     * Set only through this setter; the subclass reads mVmId when it binds loginInfo.
     */
    public abstract void setVmId(HomeViewModel vmId);
}
