/*
 * Declares the two views and two listener variables of the verification-success dialog layout. The
 * subclass passes the close image and confirm button in through the constructor and implements
 * both setters. Each getter returns the stored field rather than what the view currently holds.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangButton;

/**
 * Binding of the dialog shown when the bank card is verified
 * (buyer_mine_verift_success_fragment_dialog): a close icon and a confirm button.
 */
public abstract class BuyerMineVeriftSuccessFragmentDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final PingfangButton confirmButton;

    @Bindable
    protected View.OnClickListener mCloseClickListener;

    @Bindable
    protected View.OnClickListener mConfirmClickListener;

    protected BuyerMineVeriftSuccessFragmentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeButton, PingfangButton confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
    }

    /**
     * In the implementation below, the setter stores the listener, marks its dirty bit and
     * requests a rebind; the view itself changes only in executeBindings.
     */
    public abstract void setCloseClickListener(@Nullable View.OnClickListener closeClickListener);

    public abstract void setConfirmClickListener(@Nullable View.OnClickListener confirmClickListener);

    /**
     * Null until a setter has run.
     */
    @Nullable
    public View.OnClickListener getCloseClickListener() {
        return mCloseClickListener;
    }

    @Nullable
    public View.OnClickListener getConfirmClickListener() {
        return mConfirmClickListener;
    }
}
