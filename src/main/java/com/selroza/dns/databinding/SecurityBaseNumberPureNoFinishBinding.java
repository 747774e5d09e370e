/*
 * Declares a data-binding base class for a numeric keyboard layout that exposes a delete button, a
 * hide button and the layout container as public final view fields.
 */
package com.selroza.dns.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SecurityBaseNumberPureNoFinishBinding extends androidx.databinding.ViewDataBinding{
     @NonNull
     public final android.widget.ImageButton deleteButton;
     @NonNull
     public final android.widget.LinearLayout keyboardLayout;
     @NonNull
     public final android.widget.ImageButton hideButton;

   /**
    * Passes the binding component, root and observed-field count to ViewDataBinding, then stores
    * the three views that the subclass supplies.
    */
   protected SecurityBaseNumberPureNoFinishBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.ImageButton deleteButton
, android.widget.LinearLayout keyboardLayout
, android.widget.ImageButton hideButton
) {
       super(_bindingComponent, _root, _localFieldCount);
         this.deleteButton = deleteButton;
         this.keyboardLayout = keyboardLayout;
         this.hideButton = hideButton;
   }

}
