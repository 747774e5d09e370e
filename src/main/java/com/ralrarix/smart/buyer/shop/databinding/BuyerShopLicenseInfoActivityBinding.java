/*
 * Abstract base for the license info screen binding. It holds the views that the implementation
 * looks up and two bindable variables, a LicenseInfoViewModel and a click listener. The subclass
 * supplies the views through the protected constructor and implements setClickListener. The view
 * fields are final, so they are fixed once construction ends.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.shop.viewmodel.LicenseInfoViewModel;

public abstract class BuyerShopLicenseInfoActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout companyInfoLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout licenseLayout;
    @NonNull
    public final android.widget.LinearLayout businessScopeLayout;
    @NonNull
    public final com.ralrarix.smart.base.widget.font.PingfangBoldTextview shopNameView;
    @NonNull
    public final View viewLine;

    @Bindable
    protected LicenseInfoViewModel mViewModel;
    @Bindable
    protected View.OnClickListener mClickListener;

    protected BuyerShopLicenseInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout companyInfoLayout
        , androidx.constraintlayout.widget.ConstraintLayout licenseLayout
        , android.widget.LinearLayout businessScopeLayout
        , com.ralrarix.smart.base.widget.font.PingfangBoldTextview shopNameView
        , View viewLine
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks;
        // the implementation passes 2, one for each LiveData it observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.companyInfoLayout = companyInfoLayout;
        this.licenseLayout = licenseLayout;
        this.businessScopeLayout = businessScopeLayout;
        this.shopNameView = shopNameView;
        this.viewLine = viewLine;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
