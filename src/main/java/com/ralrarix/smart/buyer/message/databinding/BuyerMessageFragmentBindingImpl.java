/*
 * Binds buyer_message_fragment by putting three message counts from a DataProvider and three click
 * listeners onto the inflated views. Setters and LiveData callbacks only record what changed as
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates only the views whose masks match. The three LiveData counts
 * use observer slots 0 to 2. They are registered in executeBindings and reported back through
 * onFieldChange with the same slot number.
 */
package com.ralrarix.smart.buyer.message.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.density.TextBindingAdapters;
import com.ralrarix.smart.buyer.message.BindingVariables;
import com.ralrarix.smart.buyer.message.R;

public class BuyerMessageFragmentBindingImpl extends BuyerMessageFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;


  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    // Views found by id get binding indices 7 to 14. Indices 0 to 6 are the remaining views, which
    // the constructor reads by index and whose tags it clears. That gives the 15 slots passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgLocal, 7);
    sViewsWithIds.put(R.id.layout, 8);
    sViewsWithIds.put(R.id.purchaseLine, 9);
    sViewsWithIds.put(R.id.readyLine, 10);
    sViewsWithIds.put(R.id.plateForm, 11);
    sViewsWithIds.put(R.id.mLoadingLayout, 12);
    sViewsWithIds.put(R.id.mRefreshLayout, 13);
    sViewsWithIds.put(R.id.noticeRecyclerView, 14);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView5;

  /**
   * The constructor's call to invalidateAll overwrites this with 0x100.
   */
  private long mDirtyFlags = -1L;
  public BuyerMessageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private BuyerMessageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The literal 3 reserves observer slots for the three LiveData counts. The casts fix which
    // binding index becomes which field: for example, index 4 is buyerMessagePurchaseCountView and
    // index 6 is purchaseCountView.
    super(bindingComponent, root, 3
        , (com.ralrarix.smart.base.widget.view.MessageCountView) bindings[4]
        , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (ezy.ui.layout.LoadingLayout) bindings[12]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (com.ralrarix.smart.base.widget.view.MessageCountView) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (com.ralrarix.smart.base.widget.view.MessageCountView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        );
    // Tags are cleared once the views are mapped, so these views no longer carry the layout's
    // binding markers.
    this.buyerMessagePurchaseCountView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (android.widget.LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.purchaseCountView.setTag(null);
    this.purchaseLayout.setTag(null);
    this.readyCountView.setTag(null);
    this.readyLayout.setTag(null);
    // setRootTag ties the root view to this binding, then invalidateAll schedules the first full
    // bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 is the full-refresh bit. Every mask in executeBindings contains it, so the next
        // pass re-reads all three counts and re-attaches all three listeners.
        mDirtyFlags = 0x100L;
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
    // Unknown ids change nothing and return false. A value of the wrong type for a known id fails
    // at the cast with ClassCastException.
    boolean variableSet = true;
      if (BindingVariables.m_plate_form_click == variableId) {
        setMPlateFormClick((android.view.View.OnClickListener) variable);
      }
      else if (BindingVariables.m_purchase_click == variableId) {
        setMPurchaseClick((android.view.View.OnClickListener) variable);
      }
      else if (BindingVariables.m_vm == variableId) {
        setMVm((com.ralrarix.smart.buyer.message.viewmodel.MessageViewModel) variable);
      }
      else if (BindingVariables.m_ready_click == variableId) {
        setMReadyClick((android.view.View.OnClickListener) variable);
      }
      else if (BindingVariables.m_data == variableId) {
        setMData((com.ralrarix.smart.base.dataprovider.DataProvider) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setMPlateFormClick(@Nullable android.view.View.OnClickListener MPlateFormClick) {
    this.mPlateFormClick = MPlateFormClick;
    synchronized(this) {
      // Each setter sets only its own bit. For example, 0x8 matches only mask 0x108, so a new
      // plate-form listener rebinds only mboundView5's click listener.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingVariables.m_plate_form_click);
    super.requestRebind();
  }
  @Override
  public void setMPurchaseClick(@Nullable android.view.View.OnClickListener MPurchaseClick) {
    this.mPurchaseClick = MPurchaseClick;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingVariables.m_purchase_click);
    super.requestRebind();
  }
  /**
   * Only stores the value. executeBindings never reads mVm, so no dirty bit is set and no rebind
   * is requested.
   */
  public void setMVm(@Nullable com.ralrarix.smart.buyer.message.viewmodel.MessageViewModel MVm) {
    this.mVm = MVm;
  }
  @Override
  public void setMReadyClick(@Nullable android.view.View.OnClickListener MReadyClick) {
    this.mReadyClick = MReadyClick;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BindingVariables.m_ready_click);
    super.requestRebind();
  }
  @Override
  public void setMData(@Nullable com.ralrarix.smart.base.dataprovider.DataProvider MData) {
    this.mData = MData;
    synchronized(this) {
      // 0x80 is part of masks 0x181, 0x182 and 0x184, so a new provider re-registers all three
      // LiveData slots and refreshes all three count views.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BindingVariables.m_data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number passed to updateLiveDataRegistration: 0 is the purchase
    // count, 1 the ready count and 2 the plate count. Returning true reports a change that needs a
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeMDataPurchaseUnProCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeMDataReady((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeMDataPlateUnProCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMDataPurchaseUnProCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> MDataPurchaseUnProCount, int fieldId) {
    // Only a change reported with the data field id marks the count dirty. Any other field id is
    // ignored and returns false.
    if (fieldId == BindingVariables.data) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMDataReady(androidx.lifecycle.MutableLiveData<java.lang.Integer> MDataReady, int fieldId) {
    if (fieldId == BindingVariables.data) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMDataPlateUnProCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> MDataPlateUnProCount, int fieldId) {
    if (fieldId == BindingVariables.data) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared in one locked step. A setter that runs during the pass therefore
    // sets fresh bits for the next pass instead of losing them.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer mDataPurchaseUnProCountGet = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> mDataPurchaseUnProCount = null;
    // Fields are copied into locals once, so the whole pass uses one set of values.
    android.view.View.OnClickListener mPlateFormClick = this.mPlateFormClick;
    android.view.View.OnClickListener mReadyClick = this.mReadyClick;
    android.view.View.OnClickListener mPurchaseClick = this.mPurchaseClick;
    com.ralrarix.smart.base.dataprovider.DataProvider mData = this.mData;
    java.lang.Integer mDataPlateUnProCountGet = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> mDataReady = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> mDataPlateUnProCount = null;
    java.lang.Integer mDataReadyGet = null;

    // Each mask combines a view's own bit, 0x80 for a new mData on the count views, and 0x100 for
    // a full refresh. Example: a purchase count change gives dirtyFlags 0x1, so 0x181 is nonzero
    // while 0x182 and 0x184 are zero, and only buyerMessagePurchaseCountView is redrawn.
    long dirtyFlagsRef0x184 = dirtyFlags & 0x184L;
    long dirtyFlagsRef0x108 = dirtyFlags & 0x108L;
    long dirtyFlagsRef0x110 = dirtyFlags & 0x110L;
    long dirtyFlagsRef0x182 = dirtyFlags & 0x182L;
    long dirtyFlagsRef0x181 = dirtyFlags & 0x181L;
    long dirtyFlagsRef0x140 = dirtyFlags & 0x140L;
    long dirtyFlagsRef0x187 = dirtyFlags & 0x187L;

    // 0x187 is the union of the three count masks, so the pass skips all provider reads when only
    // a listener changed.
    if ((dirtyFlagsRef0x187) != 0) {
      if ((dirtyFlagsRef0x181) != 0) {
        if (mData != null) {
          mDataPurchaseUnProCount = mData.getPurchaseUnProCount();
        }
        // Slot 0 is pointed at whatever LiveData the current provider returns, null included.
        // Later value changes then arrive in onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, mDataPurchaseUnProCount);

        if (mDataPurchaseUnProCount != null) {
          mDataPurchaseUnProCountGet = mDataPurchaseUnProCount.getValue();
        }
      }
      if ((dirtyFlagsRef0x182) != 0) {
        if (mData != null) {
          mDataReady = mData.getReadyCount();
        }
        updateLiveDataRegistration(1, mDataReady);

        if (mDataReady != null) {
          mDataReadyGet = mDataReady.getValue();
        }
      }
      if ((dirtyFlagsRef0x184) != 0) {
        if (mData != null) {
          mDataPlateUnProCount = mData.getPlateUnProCount();
        }
        updateLiveDataRegistration(2, mDataPlateUnProCount);

        if (mDataPlateUnProCount != null) {
          mDataPlateUnProCountGet = mDataPlateUnProCount.getValue();
        }
      }
    }
    if ((dirtyFlagsRef0x181) != 0) {
      // With no provider, no LiveData or no value yet, null is passed to the adapter.
      TextBindingAdapters.setMessageCount(this.buyerMessagePurchaseCountView, mDataPurchaseUnProCountGet);
    }
    if ((dirtyFlagsRef0x108) != 0) {
      // mPlateFormClick is attached to mboundView5, the LinearLayout at index 5, not to the
      // plateForm guideline.
      this.mboundView5.setOnClickListener(mPlateFormClick);
    }
    if ((dirtyFlagsRef0x182) != 0) {
      // The ready count feeds purchaseCountView; the plate count below feeds readyCountView.
      TextBindingAdapters.setMessageCount(this.purchaseCountView, mDataReadyGet);
    }
    if ((dirtyFlagsRef0x110) != 0) {
      this.purchaseLayout.setOnClickListener(mPurchaseClick);
    }
    if ((dirtyFlagsRef0x184) != 0) {
      TextBindingAdapters.setMessageCount(this.readyCountView, mDataPlateUnProCountGet);
    }
    if ((dirtyFlagsRef0x140) != 0) {
      this.readyLayout.setOnClickListener(mReadyClick);
    }
  }
 /* flag mapping
        flag 0 (0x1L): m_data.purchase.unProCount
        flag 1 (0x2L): m_data.ready
        flag 2 (0x4L): m_data.plate.unProCount
        flag 3 (0x8L): m_plate_form_click
        flag 4 (0x10L): m_purchase_click
        flag 6 (0x40L): m_ready_click
        flag 7 (0x80L): m_data
        flag 8 (0x100L): null
      flag mapping end*/
}
