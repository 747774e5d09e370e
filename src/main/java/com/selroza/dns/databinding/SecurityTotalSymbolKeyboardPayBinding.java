/*
 * Declares the public face of a data-bound symbol keyboard layout. It holds five final view fields
 * that callers use directly, filled once by the constructor from views a subclass has already
 * found. The root, component and local field count go on to ViewDataBinding.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SecurityTotalSymbolKeyboardPayBinding extends ViewDataBinding {
    @NonNull
    public final Button keyFunctionFirst;

    @NonNull
    public final Button keyFunctionSecond;

    @NonNull
    public final ImageButton deleteKey;

    @NonNull
    public final Button keyFunctionThird;

    @NonNull
    public final Button sureKey;

    /**
     * Subclasses must pass the views in this exact order. Three of the arguments are Buttons, so a
     * swapped pair still compiles and silently puts a view under the wrong field.
     */
    protected SecurityTotalSymbolKeyboardPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                      Button keyFunctionFirst, Button keyFunctionSecond, ImageButton deleteKey, Button keyFunctionThird, Button sureKey) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyFunctionFirst = keyFunctionFirst;
        this.keyFunctionSecond = keyFunctionSecond;
        this.deleteKey = deleteKey;
        this.keyFunctionThird = keyFunctionThird;
        this.sureKey = sureKey;
    }
}
