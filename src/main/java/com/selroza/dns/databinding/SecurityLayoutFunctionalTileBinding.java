/*
 * Holds the four views of the keyboard title-bar layout. A subclass hands them to the protected
 * constructor, and they are kept in final fields. The binding component, root view and local field
 * count go to ViewDataBinding unchanged.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of security_layout_functional_tile: the keyboard's title bar with its back and close
 * buttons. The layout declares no variables.
 */
public abstract class SecurityLayoutFunctionalTileBinding extends ViewDataBinding {
    @NonNull
    public final Button backButton;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleView;

    protected SecurityLayoutFunctionalTileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button backButton
        , Button closeButton
        , RelativeLayout rootLayout
        , TextView titleView
    ) {
        // ViewDataBinding is set up first, before the views are stored, so the binding base exists
        // before any field is read.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
}
