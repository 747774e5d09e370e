/*
 * Binds the withdrawal success dialog's close icon and confirm button to click listeners. Each
 * listener setter sets its own dirty bit and requests a rebind. executeBindings clears the flags
 * under the lock and reattaches only the listeners whose bit, or the initial 0x8 bit, is set. No
 * observable fields are watched, so onFieldChange always returns false.
 */
package com.ralrarix.smart.seller.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.seller.wallet.BindingVariableIds;
import com.ralrarix.smart.seller.wallet.R;

public class SellerWalletBalanceWithdrawalSuccessFragmentDialogBindingImpl extends SellerWalletBalanceWithdrawalSuccessFragmentDialogBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The prompt view has an id but no binding expression; slot 3 lets it reach the parent as
    // promptView.
    sViewsWithIds.put(R.id.seller_withdrawal_prompt, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mboundView1;

  @NonNull
  private final com.ralrarix.smart.base.widget.font.PingfangButton mboundView2;

  public SellerWalletBalanceWithdrawalSuccessFragmentDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root, the close icon and the confirm button at 0 to 2, and the prompt view
    // at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SellerWalletBalanceWithdrawalSuccessFragmentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the initial bit, and both listener masks include it, so the first pass attaches
      // both listeners.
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
    if (BindingVariableIds.confirmClickListener == variableId) {
      setConfirmClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BindingVariableIds.promptText == variableId) {
      setPromptText((java.lang.String) variable);
    }
    else if (BindingVariableIds.closeClickListener == variableId) {
      setCloseClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setConfirmClickListener(@Nullable android.view.View.OnClickListener confirmClickListener) {
    this.mConfirmClickListener = confirmClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariableIds.confirmClickListener);
    super.requestRebind();
  }
  public void setPromptText(@Nullable java.lang.String promptText) {
    this.mPromptText = promptText;
  }
  @Override
  public void setCloseClickListener(@Nullable android.view.View.OnClickListener closeClickListener) {
    this.mCloseClickListener = closeClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariableIds.closeClickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter called during this pass sets a fresh bit
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener closeClickListener = mCloseClickListener;
    android.view.View.OnClickListener confirmClickListener = mConfirmClickListener;
    // 0xc is close (0x4) or initial (0x8). Passing a null listener removes the click handler from
    // the icon.
    if ((dirtyFlags & 0xcL) != 0) {

      this.mboundView1.setOnClickListener(closeClickListener);
    }
    // 0x9 is confirm (0x1) or initial (0x8).
    if ((dirtyFlags & 0x9L) != 0) {

      this.mboundView2.setOnClickListener(confirmClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): confirmClickListener
      flag 2 (0x4L): closeClickListener
      flag 3 (0x8L): null
    flag mapping end*/
}
