/*
 * Attaches the dialog's close and confirm listeners to the image in slot 1 and the button in slot
 * 2. Setters OR a flag into mDirtyFlags and request a rebind, and executeBindings applies only the
 * listeners whose flags are set. No LiveData is observed, so onFieldChange never triggers a
 * rebind.
 */
package com.ralrarix.smart.buyer.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangButton;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.buyer.wallet.R;
import com.ralrarix.smart.buyer.wallet.BR2;

public class BuyerWalletBalanceWithdrawalSuccessFragmentDialogBindingImpl extends BuyerWalletBalanceWithdrawalSuccessFragmentDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // buyer_withdrawal_prompt is found by id into slot 3, which becomes tvSuccessPrompt; the array
    // has 4 slots, 0 through 3.
    sViewsWithIds.put(R.id.buyer_withdrawal_prompt, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final AppCompatImageView mboundView1;
  @NonNull
  private final PingfangButton mboundView2;

  /**
   * All bits set at first, but the constructor's invalidateAll overwrites this with 0x8.
   */
  private long mDirtyFlags = -1L;

  public BuyerWalletBalanceWithdrawalSuccessFragmentDialogBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BuyerWalletBalanceWithdrawalSuccessFragmentDialogBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (PingfangTextview) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (PingfangButton) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x8 appears in both masks 0xc and 0x9, so an invalidate reattaches both listeners.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than these three returns false, and a value of the wrong type fails the cast.
    if (BR2.closeClick == variableId) {
      setCloseClick((android.view.View.OnClickListener) variable);
    }
    else if (BR2.confirmClick == variableId) {
      setConfirmClick((android.view.View.OnClickListener) variable);
    }
    else if (BR2.successText == variableId) {
      setSuccessText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCloseClick(@Nullable android.view.View.OnClickListener CloseClick) {
    this.closeClick = CloseClick;
    synchronized(this) {
      // Flag 0x4 is tested by mask 0xc and drives the listener on the close image.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR2.closeClick);
    super.requestRebind();
  }
  @Override
  public void setConfirmClick(@Nullable android.view.View.OnClickListener confirmClick) {
    this.confirmClick = confirmClick;
    synchronized(this) {
      // Flag 0x1 is tested by mask 0x9 and drives the listener on the button.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR2.confirmClick);
    super.requestRebind();
  }
  public void setSuccessText(@Nullable String successText) {
    this.successText = successText;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there are no observed fields, so there is never a change to
    // report.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock lets a setter that runs during the bind leave new flags
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener closeClick = this.closeClick;
    android.view.View.OnClickListener confirmClick = this.confirmClick;

    if ((dirtyFlags & 0xcL) != 0) {
      this.mboundView1.setOnClickListener(closeClick);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.mboundView2.setOnClickListener(confirmClick);
    }
  }

  /* dirty flag mapping
      flag 0 (0x1L): confirmClick
      flag 2 (0x4L): closeClick
      flag 3 (0x8L): null
    flag mapping end*/
}
