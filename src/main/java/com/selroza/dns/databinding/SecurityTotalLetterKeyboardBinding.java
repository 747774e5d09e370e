/*
 * Holds final references to five buttons, two ImageButton and three Button, on top of the
 * data-binding base class; a subclass supplies all of them through the protected constructor, and
 * callers then reach the controls through these fields.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class SecurityTotalLetterKeyboardBinding extends ViewDataBinding {

    public final ImageButton shiftButton;

    public final Button symbolButton;

    public final ImageButton deleteButton;

    public final Button cancelButton;

    public final Button confirmButton;

    protected SecurityTotalLetterKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton shiftButton
            , Button symbolButton
            , ImageButton deleteButton
            , Button cancelButton
            , Button confirmButton
    ) {
        // The three leading arguments pass to the base class unchanged; only the button arguments
        // fill this class's fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.shiftButton = shiftButton;
        this.symbolButton = symbolButton;
        this.deleteButton = deleteButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

}
