/*
 * Declares the view fields and bindable variables of a top-up dialog binding: the card view, bank
 * card number text and error text, plus a view model and three click listeners. Subclasses fill
 * the protected variables through their setters, which also schedule a rebind. The getters here
 * only return the last stored value, null until something is set.
 */
package com.ralrarix.smart.buyer.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.wallet.viewmodel.TopUpViewModel;

public abstract class BuyerWalletTopUpFragmentDialogBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final com.ralrarix.smart.base.widget.font.JDzhengheiTextview bankCardNoText;
    @NonNull
    public final com.ralrarix.smart.base.widget.font.PingfangTextview errorText;
    /**
     * No abstract setter for the view model is declared here; the implementation adds its own
     * setViewModel, reachable through setVariable.
     */
    @Bindable
    protected TopUpViewModel viewModel;
    @Bindable
    protected android.view.View.OnClickListener closeClickListener;
    @Bindable
    protected android.view.View.OnClickListener confirmClickListener;
    @Bindable
    protected android.view.View.OnClickListener cancelClickListener;

    /**
     * localFieldCount is the number of observable slots the subclass will watch; the
     * implementation passes 1.
     */
    protected BuyerWalletTopUpFragmentDialogBinding(@Nullable Object bindingComponent, @Nullable View root, int localFieldCount, androidx.cardview.widget.CardView cardView
            , com.ralrarix.smart.base.widget.font.JDzhengheiTextview bankCardNoText
            , com.ralrarix.smart.base.widget.font.PingfangTextview errorText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.bankCardNoText = bankCardNoText;
        this.errorText = errorText;
    }

    /**
     * Implementations record a dirty bit and request a rebind rather than touching the view
     * directly.
     */
    public abstract void setCloseClickListener(@Nullable android.view.View.OnClickListener CloseClickListener);

    public abstract void setConfirmClickListener(@Nullable android.view.View.OnClickListener ConfirmClickListener);

    public abstract void setCancelClickListener(@Nullable android.view.View.OnClickListener CancelClickListener);

  @androidx.annotation.Nullable
  public TopUpViewModel getViewModel() {
    return viewModel;
  }

  @androidx.annotation.Nullable
  public android.view.View.OnClickListener getCloseClickListener() {
    return closeClickListener;
  }

  @androidx.annotation.Nullable
  public android.view.View.OnClickListener getConfirmClickListener() {
    return confirmClickListener;
  }

  @androidx.annotation.Nullable
  public android.view.View.OnClickListener getCancelClickListener() {
    return cancelClickListener;
  }
}
