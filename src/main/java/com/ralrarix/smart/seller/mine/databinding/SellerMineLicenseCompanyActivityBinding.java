/*
 * Abstract base for the company-licence screen binding. It holds the bindable view model and click
 * listener, plus final references to the two ConstraintLayout containers, the business-scope row,
 * the bold title and the divider view that the subclass passes in.
 */
package com.ralrarix.smart.seller.mine.databinding;

import android.view.View;

import androidx.databinding.Bindable;

public abstract class SellerMineLicenseCompanyActivityBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.ralrarix.smart.seller.mine.viewmodel.LicenseInfoViewModel mViewModel;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    public final androidx.constraintlayout.widget.ConstraintLayout clCompanyInfo;
    public final androidx.constraintlayout.widget.ConstraintLayout clLicense;
    public final android.widget.LinearLayout llBusinessScope;
    public final com.ralrarix.smart.base.widget.font.PingfangBoldTextview titleView;
    public final View viewLine;

    /**
     * The view arguments arrive in this order: company-info container, licence container,
     * business-scope row, title and divider line. Each is assigned once to a final field.
     */
    protected SellerMineLicenseCompanyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clCompanyInfo, androidx.constraintlayout.widget.ConstraintLayout clLicense, android.widget.LinearLayout llBusinessScope, com.ralrarix.smart.base.widget.font.PingfangBoldTextview titleView, android.view.View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCompanyInfo = clCompanyInfo;
        this.clLicense = clLicense;
        this.llBusinessScope = llBusinessScope;
        this.titleView = titleView;
        this.viewLine = viewLine;
    }
    /**
     * The listener setter is abstract, so the subclass decides what storing it does.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
