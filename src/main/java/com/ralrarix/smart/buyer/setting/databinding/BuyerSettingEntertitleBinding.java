/*
 * Declares the binding for a dialog layout with a title, a content text and left and right
 * buttons, holding bindable slots for a DialogBean and the two button listeners. The constructor
 * only stores the view references passed in by the subclass. No setters or getters are declared
 * here, so values are set through the concrete class or setVariable.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.ralrarix.smart.base.container.dialogfragment.DialogBean;

public abstract class BuyerSettingEntertitleBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected DialogBean mDialogBean;
    @Bindable
    protected android.view.View.OnClickListener mLeftClickListener;
    @Bindable
    protected android.view.View.OnClickListener mRightClickListener;
    @NonNull
    public final com.ralrarix.smart.base.widget.font.PingfangButton leftButton;
    @NonNull
    public final com.ralrarix.smart.base.widget.font.PingfangButton rightButton;
    @NonNull
    public final com.ralrarix.smart.base.widget.font.PingfangTextview contentView;
    @NonNull
    public final com.ralrarix.smart.base.widget.font.PingfangMediumTextview titleView;

    /**
     * The view arguments arrive already cast from the subclass's mapBindings array.
     */
    protected BuyerSettingEntertitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ralrarix.smart.base.widget.font.PingfangButton leftButton, com.ralrarix.smart.base.widget.font.PingfangButton rightButton, com.ralrarix.smart.base.widget.font.PingfangTextview contentView, com.ralrarix.smart.base.widget.font.PingfangMediumTextview titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.contentView = contentView;
        this.titleView = titleView;
    }
    
    

}
