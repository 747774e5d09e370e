/*
 * Declares the abstract base binding for a number keyboard layout that has confirm, back, close
 * and delete buttons, a content frame and the keyboard layout.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SecurityBaseNumberXCanFinishBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final LinearLayout keyboardLayout;
    @NonNull
    public final FrameLayout mContentFrame;
    @NonNull
    public final ImageButton deleteButton;
    /**
     * A concrete subclass passes in the views it found, and they are kept as public final fields.
     * _localFieldCount sets how many observable fields ViewDataBinding tracks.
     */
    protected SecurityBaseNumberXCanFinishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton
        , ImageButton backButton
        , ImageButton closeButton
        , LinearLayout keyboardLayout
        , FrameLayout mContentFrame
        , ImageButton deleteButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.keyboardLayout = keyboardLayout;
        this.mContentFrame = mContentFrame;
        this.deleteButton = deleteButton;
    }
}
