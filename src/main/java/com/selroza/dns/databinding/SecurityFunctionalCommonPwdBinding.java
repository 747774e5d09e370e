/*
 * Abstract binding that holds the frame, input, layout and label of a password entry view as
 * public final fields. Its protected constructor sets them once, so a subclass must supply all
 * four views when it is built.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selroza.generalKeyboard.views.FlexibleEditText;

public abstract class SecurityFunctionalCommonPwdBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout passwordFrame;
    @NonNull
    public final FlexibleEditText passwordInput;
    @NonNull
    public final LinearLayout passwordLayout;
    @NonNull
    public final TextView passwordLabel;

    protected SecurityFunctionalCommonPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout passwordFrame
        , FlexibleEditText passwordInput
        , LinearLayout passwordLayout
        , TextView passwordLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordFrame = passwordFrame;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.passwordLabel = passwordLabel;
    }

}
