/*
 * Holds the delete and hide buttons and the key container of a number keyboard layout as public
 * final fields for binding subclasses.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SecurityBaseNumberXNoFinishBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final LinearLayout keyboardButtons;
    @NonNull
    public final ImageButton hideButton;

    /**
     * The first ImageButton argument becomes deleteButton and the second becomes hideButton, so
     * swapping them swaps the fields.
     */
    protected SecurityBaseNumberXNoFinishBinding(Object bindingComponent, View root, int localFieldCount, ImageButton imageButton, LinearLayout linearLayout, ImageButton imageButton2) {
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = imageButton;
        this.keyboardButtons = linearLayout;
        this.hideButton = imageButton2;
    }
}
