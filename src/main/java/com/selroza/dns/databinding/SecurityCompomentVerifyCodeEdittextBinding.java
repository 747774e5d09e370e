/*
 * Abstract binding for the verify code layout that holds its countdown button, code field and
 * container as public final fields. The protected constructor, called by the Impl subclass, sets
 * them once.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SecurityCompomentVerifyCodeEdittextBinding extends ViewDataBinding {
    @NonNull
    public final Button countdownButton;
    @NonNull
    public final EditText codeEditText;
    @NonNull
    public final RelativeLayout codeEditTextContainer;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the Impl passes 0 because it observes
     * nothing.
     */
    protected SecurityCompomentVerifyCodeEdittextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button countdownButton
        , EditText codeEditText
        , RelativeLayout codeEditTextContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countdownButton = countdownButton;
        this.codeEditText = codeEditText;
        this.codeEditTextContainer = codeEditTextContainer;
    }

}
