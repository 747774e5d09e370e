/*
 * Base binding for the bank card selection dialog. It exposes the views other code reaches
 * directly (two divider lines, the bottom bar, the card list and the account label) and holds
 * three click listeners and a view model as bindable state. The subclass implements the listener
 * setters, which store the listener, flag it as changed and request a rebind. The getters return
 * the last value set, or null before any set.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.buyer.order.viewmodel.ChooseBankCardViewModel;

public abstract class BuyerOrderDialogChooseBankCardBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvBankCard;

  @NonNull
  public final TextView tvChooseAccount;

  /**
   * The subclass sets this on the first action icon.
   */
  @Bindable
  protected View.OnClickListener firstClickListener;

  /**
   * The subclass sets this on the check icon.
   */
  @Bindable
  protected View.OnClickListener secondClickListener;

  @Bindable
  protected ChooseBankCardViewModel viewModel;

  /**
   * The subclass sets this on the confirm text.
   */
  @Bindable
  protected View.OnClickListener thirdClickListener;

  /**
   * The views arrive already found by the subclass's mapBindings pass; this class only keeps them.
   */
  protected BuyerOrderDialogChooseBankCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View line, View line2, LinearLayout llBottom,
      RecyclerView rvBankCard, TextView tvChooseAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.line2 = line2;
    this.llBottom = llBottom;
    this.rvBankCard = rvBankCard;
    this.tvChooseAccount = tvChooseAccount;
  }

  @Nullable
  public View.OnClickListener getFirstClickListener() {
    return firstClickListener;
  }

  @Nullable
  public View.OnClickListener getSecondClickListener() {
    return secondClickListener;
  }

  @Nullable
  public View.OnClickListener getThirdClickListener() {
    return thirdClickListener;
  }

  public abstract void setFirstClickListener(@Nullable View.OnClickListener firstClickListener);

  public abstract void setSecondClickListener(@Nullable View.OnClickListener secondClickListener);

  public abstract void setThirdClickListener(@Nullable View.OnClickListener thirdClickListener);
}
