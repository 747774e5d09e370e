/*
 * Declares the abstract binding for a number pad layout, holding six views: a Button, a
 * LinearLayout, a FrameLayout and three ImageButtons. The protected constructor passes the
 * component, root and local field count to ViewDataBinding before storing each view.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SecurityBaseNumberPureCanFinishBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final ImageButton pointKeyButton;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageButton secondaryImageButton;
    /**
     * Each view is stored as given, with no null check, so a subclass must supply all six views.
     */
    protected SecurityBaseNumberPureCanFinishBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button button, android.widget.ImageButton imageButton, android.widget.ImageButton pointKeyButton, android.widget.LinearLayout linearLayout, android.widget.FrameLayout frameLayout, android.widget.ImageButton secondaryImageButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageButton = imageButton;
        this.pointKeyButton = pointKeyButton;
        this.linearLayout = linearLayout;
        this.frameLayout = frameLayout;
        this.secondaryImageButton = secondaryImageButton;
    }
}
