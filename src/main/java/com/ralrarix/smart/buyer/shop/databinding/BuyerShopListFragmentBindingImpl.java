/*
 * Binds the shop list screen, where only the edit click listener reaches a view: executeBindings
 * attaches it to searchEditView. In dirtyFlags, bit 0x2 marks a new edit listener and bit 0x4 a
 * full refresh. The plain click listener is stored without setting any bit. No LiveData is
 * observed, so onFieldChange always returns false.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ralrarix.smart.base.widget.font.PingfangRegularEditView;
import com.ralrarix.smart.buyer.shop.BindingVariables;
import com.ralrarix.smart.buyer.shop.R;

public class BuyerShopListFragmentBindingImpl extends BuyerShopListFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views without a binding expression get fixed slots 2 and 3 of the 4-slot array; slot 0 is
    // the root and slot 1 is the search field.
    sViewsWithIds.put(R.id.layout_title, 2);
    sViewsWithIds.put(R.id.shopFG, 3);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  // runtime flag for identifying all dirty states (properties and variables)
  private long dirtyFlags = -1;

  public BuyerShopListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private BuyerShopListFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[2]
        , (FragmentContainerView) bindings[3]
        , (PingfangRegularEditView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.searchEditView.setTag(null);
    setRootTag(root);
    // Starts with bit 0x4, so the first pass sets searchEditView's listener, which is null if none
    // has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The variable id named listener, not one named clickListener, is the one that routes to
    // setClickListener.
    if (BindingVariables.listener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (BindingVariables.editClickListener == variableId) {
      setEditClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    // Only stored; with no dirty bit and no rebind, the change does not reach any view.
    this.clickListener = ClickListener;
  }
  @Override
  public void setEditClickListener(@Nullable View.OnClickListener EditClickListener) {
    this.editClickListener = EditClickListener;
    // Bit 0x2 together with requestRebind makes the next pass reattach the listener.
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.editClickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Copying and clearing under the lock lets a later pass pick up a setter call that races
      // with this one.
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // editClickListener
    View.OnClickListener EditClickListener = editClickListener;

    // 0x6 covers both the listener bit and the full refresh; passing null removes any listener set
    // earlier.
    if ((dirtyFlags & 0x6L) != 0) {
      this.searchEditView.setOnClickListener(EditClickListener);
    }
  }
}
