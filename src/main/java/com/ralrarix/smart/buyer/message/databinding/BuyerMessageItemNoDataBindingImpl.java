/*
 * Binds the empty-data item layout. A click on the root LinearLayout runs mOnEmptyClick, and the
 * view model's emptyView LiveData is observed in slot 0. Setters and the LiveData callback set
 * bits in mDirtyFlags and request a rebind. executeBindings clears those bits under the lock. It
 * attaches the click listener on a full refresh, and sets the root's visibility when emptyView,
 * the view model or everything is dirty. Clicks go through mCallback6, created once, to
 * _internalCallbackOnClick.
 */
package com.ralrarix.smart.buyer.message.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.message.BindingVariables;
import com.ralrarix.smart.buyer.message.R;
import com.ralrarix.smart.buyer.message.generated.callback.BindingClickListener;

public class BuyerMessageItemNoDataBindingImpl extends BuyerMessageItemNoDataBinding implements BindingClickListener.ClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;


  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    // empty_image is found by id at index 1. Index 0 is the root, giving two binding slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_image, 1);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback6;

  private long mDirtyFlags = -1L;
  public BuyerMessageItemNoDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private BuyerMessageItemNoDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The single observer slot is used for vm.emptyView.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit and is part of both masks in executeBindings. The first pass
        // therefore both attaches mCallback6 and sets visibility.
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
      if (BindingVariables.m_vm == variableId) {
        setMVm((com.ralrarix.smart.buyer.message.viewmodel.MessageViewModel) variable);
      }
      else if (BindingVariables.m_on_empty_click == variableId) {
        setMOnEmptyClick((kotlin.jvm.functions.Function0) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setMVm(@Nullable com.ralrarix.smart.buyer.message.viewmodel.MessageViewModel MVm) {
    this.mVm = MVm;
    synchronized(this) {
      // 0x2 falls within mask 0xb, so a new view model re-registers slot 0 against that model's
      // emptyView.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.m_vm);
    super.requestRebind();
  }
  public void setMOnEmptyClick(@Nullable kotlin.jvm.functions.Function0 MOnEmptyClick) {
    this.mOnEmptyClick = MOnEmptyClick;
    synchronized(this) {
      // 0x4 is in neither mask, so a new callback updates no view. The click handler reads
      // mOnEmptyClick when it runs, so the new value still takes effect.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.m_on_empty_click);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMVmEmptyView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Only changes reported with the data field id mark the LiveData dirty.
   */
  private boolean onChangeMVmEmptyView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MVmEmptyView, int fieldId) {
    if (fieldId == BindingVariables.data) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean emptyViewEmptyView = false;
    com.ralrarix.smart.buyer.message.viewmodel.MessageViewModel vm = this.mVm;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> emptyViewEmptyView1 = null;
    kotlin.jvm.functions.Function0 mOnEmptyClick = this.mOnEmptyClick;

    // 0xb covers bits 0, 1 and 3: the emptyView value changed, the view model was replaced, or a
    // full refresh was requested.
    long dirtyFlagsRef0xb = dirtyFlags & 0xbL;
    long dirtyFlagsRef0x8 = dirtyFlags & 0x8L;

    if ((dirtyFlagsRef0xb) != 0) {
      if (vm != null) {
        // read vm.emptyView
        emptyViewEmptyView1 = vm.getEmptyView();
      }
      updateLiveDataRegistration(0, emptyViewEmptyView1);

      // safeUnbox turns a missing LiveData or a null value into false.
      emptyViewEmptyView = androidx.databinding.ViewDataBinding.safeUnbox(emptyViewEmptyView1 != null ? emptyViewEmptyView1.getValue() : null);
      if((dirtyFlagsRef0xb) != 0) {
        if(emptyViewEmptyView) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
    }
    if ((dirtyFlagsRef0x8) != 0) {
      // The listener object never changes, so it is attached only on a full refresh.
      this.mboundView0.setOnClickListener(mCallback6);
    }
    if ((dirtyFlagsRef0xb) != 0) {
      this.mboundView0.setVisibility(android.view.View.VISIBLE);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    kotlin.jvm.functions.Function0 mOnEmptyClick = this.mOnEmptyClick;
    // m_on_empty_click != null
    boolean mOnEmptyClickJavaLangObjectNull = false;

    // The field was copied into a local first, so the null check and invoke see the same value
    // even if setMOnEmptyClick runs meanwhile. sourceId and the clicked view are not used.
    mOnEmptyClickJavaLangObjectNull = (mOnEmptyClick) != (null);
    if (mOnEmptyClickJavaLangObjectNull) {
      mOnEmptyClick.invoke();
    }
  }
 /* flag mapping
        flag 0 (0x1L): m_vm.emptyView
        flag 1 (0x2L): m_vm
        flag 2 (0x4L): m_on_empty_click
        flag 3 (0x8L): null
      flag mapping end*/
}
