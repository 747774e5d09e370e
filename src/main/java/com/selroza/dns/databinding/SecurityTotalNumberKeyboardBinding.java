/*
 * Holds final references to four controls, three Button and one ImageButton, on top of the
 * data-binding base class; a subclass must pass every one to the protected constructor, which sets
 * each field exactly once.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class SecurityTotalNumberKeyboardBinding extends ViewDataBinding {

    public final Button clearButton;

    public final ImageButton deleteButton;

    public final Button cancelButton;

    public final Button confirmButton;

    protected SecurityTotalNumberKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button clearButton
            , ImageButton deleteButton
            , Button cancelButton
            , Button confirmButton
    ) {
        // As the language requires, the base constructor runs before any field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.deleteButton = deleteButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

}
