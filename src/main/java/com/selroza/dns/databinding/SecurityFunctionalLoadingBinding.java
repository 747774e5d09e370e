/*
 * Abstract binding that exposes the single ProgressBar of a loading layout, which its protected
 * constructor stores once for a subclass to supply.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SecurityFunctionalLoadingBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar loadingIndicator;

    protected SecurityFunctionalLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar loadingIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingIndicator = loadingIndicator;
    }

}
