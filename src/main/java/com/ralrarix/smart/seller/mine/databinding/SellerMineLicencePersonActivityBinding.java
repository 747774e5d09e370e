/*
 * Abstract base for the personal-licence screen binding: it holds the bindable view model and
 * click listener and exposes the mapped RecyclerView, while the subclass supplies the setters and
 * binding logic.
 */
package com.ralrarix.smart.seller.mine.databinding;

import android.view.View;

import androidx.databinding.Bindable;

public abstract class SellerMineLicencePersonActivityBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.ralrarix.smart.seller.mine.viewmodel.LicenseInfoViewModel mViewModel;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected SellerMineLicencePersonActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * The click listener setter is left to the subclass, which decides whether storing it triggers
     * a rebind.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
