/*
 * Exposes the six-underline input row's root LinearLayout as a final field, assigned once by the
 * constructor the binding subclass calls.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SecuritySixUnderlineInputLayoutBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    protected SecuritySixUnderlineInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.rootLayout = rootLayout;
    }
}
