/*
 * Holds the root layout, three action texts and a divider view as public final fields, each
 * assigned once by the constructor that the binding subclass calls.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SecurityLayoutFunctionalUnderlineActionBinding extends ViewDataBinding {
    public final TextView actionTextOne;
    public final TextView actionTextThree;
    public final TextView actionTextTwo;
    public final View divider;
    public final RelativeLayout rootLayout;

    /**
     * The subclass must pass the views in the order root, one, two, three, divider; since the
     * fields are final, this constructor is the only place they are set.
     */
    protected SecurityLayoutFunctionalUnderlineActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout, TextView actionTextOne, TextView actionTextTwo
        , TextView actionTextThree, View divider
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.rootLayout = rootLayout;
            this.actionTextOne = actionTextOne;
            this.actionTextTwo = actionTextTwo;
            this.actionTextThree = actionTextThree;
            this.divider = divider;
    }
}
