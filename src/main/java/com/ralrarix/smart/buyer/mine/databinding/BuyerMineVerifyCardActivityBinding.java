/*
 * Declares the three views and four bindable variables of the verify-card layout. A subclass
 * supplies the views through the constructor and implements the three listener setters. Each
 * getter returns its protected field directly, so it reads null until something assigns that
 * field.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.mine.viewmodel.VerifyCardViewModel;

/**
 * Binding of the buyer's verify-card screen (buyer_mine_verify_card_activity): the bank card of
 * the view model, the amount input and the three listeners the screen sets.
 */
public abstract class BuyerMineVerifyCardActivityBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBankInfo;

    @NonNull
    public final FrameLayout flActionBar;

    /** The bank's logo. */
    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * Protected so the subclass can assign and read it; getViewModel returns this field as is.
     */
    @Bindable
    protected VerifyCardViewModel mViewModel;

    @Bindable
    protected View.OnClickListener mCardClickListener;

    @Bindable
    protected View.OnClickListener mConfirmClickListener;

    @Bindable
    protected View.OnClickListener mBackClickListener;

    /**
     * The views arrive in the order bank info, action bar, then image. _localFieldCount tells the
     * base class how many observable fields the subclass tracks.
     */
    protected BuyerMineVerifyCardActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clBankInfo, FrameLayout flActionBar, AppCompatImageView closeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBankInfo = clBankInfo;
        this.flActionBar = flActionBar;
        this.closeIcon = closeIcon;
    }

    public abstract void setCardClickListener(@Nullable View.OnClickListener cardClickListener);

    public abstract void setConfirmClickListener(@Nullable View.OnClickListener confirmClickListener);

    public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

    @Nullable
    public VerifyCardViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public View.OnClickListener getCardClickListener() {
        return mCardClickListener;
    }

    @Nullable
    public View.OnClickListener getConfirmClickListener() {
        return mConfirmClickListener;
    }

    @Nullable
    public View.OnClickListener getBackClickListener() {
        return mBackClickListener;
    }
}
