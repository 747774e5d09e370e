/*
 * Declares the binding surface of the login success layout: four public view references and two
 * bindable click listeners whose setters a subclass must implement. The constructor only stores
 * the views it is given, so the subclass decides which mapped view fills each field.
 */
package com.ralrarix.smart.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;

public abstract class LoginSuccessLayoutBinding extends ViewDataBinding {

    /**
     * Holds the value last passed to the subclass's setter; it is null until then.
     */
    @Bindable
    protected android.view.View.OnClickListener mFirstClickListener;
    @Bindable
    protected android.view.View.OnClickListener mSecondClickListener;
    protected LoginSuccessLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ralrarix.smart.base.widget.font.PingfangRegularTextview descriptionText
        , com.ralrarix.smart.base.widget.font.PingfangTextview loginSuccessText
        , android.widget.LinearLayout mboundView1
        , android.widget.ImageView useLogo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.loginSuccessText = loginSuccessText;
        // The view passed as mboundView1 is exposed as actionLayout, and useLogo as logoImage.
        this.actionLayout = mboundView1;
        this.logoImage = useLogo;
    }
    @NonNull
    public final com.ralrarix.smart.base.widget.font.PingfangRegularTextview descriptionText;
    @NonNull
    public final com.ralrarix.smart.base.widget.font.PingfangTextview loginSuccessText;
    @NonNull
    public final android.widget.LinearLayout actionLayout;
    @NonNull
    public final android.widget.ImageView logoImage;
    public abstract void setFirstClickListener(@Nullable android.view.View.OnClickListener FirstClickListener);
    public abstract void setSecondClickListener(@Nullable android.view.View.OnClickListener SecondClickListener);
    /**
     * Returns the last listener given to the setter, or null before any call; the second getter
     * below works the same way.
     */
    @Nullable
    public android.view.View.OnClickListener getFirstClickListener() {
        return mFirstClickListener;
    }
    @Nullable
    public android.view.View.OnClickListener getSecondClickListener() {
        return mSecondClickListener;
    }

}
