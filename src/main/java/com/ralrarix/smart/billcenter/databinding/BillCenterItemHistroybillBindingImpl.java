/*
 * Fills a history-bill row from a HistoryBillContent: the purchase time, the spend, the settlement
 * range and a formatted order number. It also reads an overdue state that picks the action
 * button's text, background and text colour and sets the check image's visibility. Each setter,
 * and the observed overdue field, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings takes the bits under the lock and rewrites only the views whose inputs changed.
 * Two indexed listeners on the check image and the action button route clicks to onItemClick,
 * which forwards the view and the current bill to the click handler.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.billcenter.BR;
import com.ralrarix.smart.billcenter.R;
import com.ralrarix.smart.billcenter.click.IndexedClickListener;
import com.ralrarix.smart.billcenter.data.HistoryBillContent;

import kotlin.jvm.functions.Function2;

public class BillCenterItemHistroybillBindingImpl extends BillCenterItemHistroybillBinding implements IndexedClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These four views carry no binding expression, so they are located by id at indices 7 to 10
    // of the bindings array.
    sViewsWithIds.put(R.id.line, 7);
    sViewsWithIds.put(R.id.tv_sale_time_key, 8);
    sViewsWithIds.put(R.id.tv_pay_key, 9);
    sViewsWithIds.put(R.id.tv_cut_off_time_key, 10);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Shows the purchase time. mboundView4 gets the spend through setPriceText, and mboundView5 gets
   * the settlement range.
   */
  @NonNull
  private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview mboundView3;

  @NonNull
  private final com.ralrarix.smart.base.widget.view.PriceJDZhengHeiRegularTextView mboundView4;

  @NonNull
  private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview mboundView5;

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback6;

  @Nullable
  private final android.view.View.OnClickListener mCallback5;

  public BillCenterItemHistroybillBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots: 0 to 6 for views found by tag, and 7 to 10 from the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private BillCenterItemHistroybillBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: slot 0 watches the bill's observableBeOverdue.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[7]
        , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[10]
        , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[1]
        , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[9]
        , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[8]
        , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[6]
        );
    this.checkImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (com.ralrarix.smart.base.widget.view.PriceJDZhengHeiRegularTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[5];
    this.mboundView5.setTag(null);
    this.orderNoText.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new IndexedClickListener(this, 2);
    mCallback5 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Bits: 0x1 overdue field, 0x2 click handler, 0x4 bill, 0x8 full rebind. 0x8 is in every
          // mask of executeBindings, so a full rebind sets all views and attaches the listeners.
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

  /**
   * The item id maps to the bill; any id not handled here returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.clickHandler == variableId) {
      setClickHandler((Function2) variable);
    }
    else if (BR.item == variableId) {
      setHistoryBill((HistoryBillContent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable Function2 ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // 0x2 matches none of the inner masks (0xc, 0xd, 0x8), so changing only the handler rewrites
      // nothing; clicks read it directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clickHandler);
    super.requestRebind();
  }
  @Override
  public void setHistoryBill(@Nullable HistoryBillContent HistoryBill) {
    this.mHistoryBill = HistoryBill;
    synchronized(this) {
      // 0x4 matches masks 0xc and 0xd, so a new bill refreshes every text, re-registers its
      // overdue field and recomputes the button style.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHistoryBillIsBeOverdue((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHistoryBillIsBeOverdue(androidx.databinding.ObservableField<java.lang.Integer> HistoryBillIsBeOverdue, int fieldId) {
    // Only whole-value notifications mark the row. 0x1 then refreshes just the views that depend
    // on overdue, through mask 0xd.
    if (fieldId == BR._all) {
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
      // Taking and clearing the bits under the lock lets a change made during the pass schedule a
      // new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String historyBillGetSpend = null;
    boolean historyBillIsBeOverdue1 = false;
    androidx.databinding.ObservableField<java.lang.Integer> historyBillIsBeOverdue = null;
    java.lang.String historyBillGetQueryPayId = null;
    java.lang.String historyBillGetBuyTime = null;
    java.lang.String actionButtonText = null;
    android.graphics.drawable.Drawable actionButtonBackground = null;
    int actionButtonTextColor = 0;
    kotlin.jvm.functions.Function2 clickHandler = mClickHandler;
    com.ralrarix.smart.billcenter.data.HistoryBillContent historyBill = mHistoryBill;
    java.lang.String historyBillGetSettlementTimeRange = null;
    java.lang.String orderNoString = null;

    if ((dirtyFlags & 0xfL) != 0) {


      if ((dirtyFlags & 0xcL) != 0) {
            // With a null bill the four strings stay null, and the order-number format still runs
            // with a null argument.
            if(historyBill != null) {
              // read historyBill.spend
              historyBillGetSpend = historyBill.getSpend();
              // read historyBill.settlementTimeRange
              historyBillGetSettlementTimeRange = historyBill.getSettlementTimeRange();
              // read historyBill.queryPayId
              historyBillGetQueryPayId = historyBill.getQueryPayId();
              // read historyBill.buyTime
              historyBillGetBuyTime = historyBill.getBuyTime();
            }



            // read @string/bill_center_order_no
            orderNoString = orderNoText.getResources().getString(R.string.bill_center_order_no, historyBillGetQueryPayId);
      }
      // The row is overdue only when the field holds exactly 1. A null bill, null field or null
      // value (unboxed to 0), or any other number counts as not overdue; for example, get()
      // returning 2 gives false.
      if ((dirtyFlags & 0xdL) != 0) {



              if(historyBill != null) {
                // read historyBill.observableBeOverdue
                historyBillIsBeOverdue = historyBill.getObservableBeOverdue();
              }
              // Slot 0 follows the current bill's field, dropping any previous bill's field; null
              // leaves nothing observed.
              updateRegistration(0, historyBillIsBeOverdue);


              // read (historyBill.observableBeOverdue.get()) == (0x1)
              historyBillIsBeOverdue1 = androidx.databinding.ViewDataBinding.safeUnbox(historyBillIsBeOverdue != null ? historyBillIsBeOverdue.get() : null) == 1;
        if((dirtyFlags & 0xdL) != 0) {
          if(historyBillIsBeOverdue1) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
          }
        }


        // read overdue ? @drawable/base_widget_bg_buyer_canclebtn : @drawable/base_widget_bg_buyer_enterbtn_clickable
        actionButtonBackground = historyBillIsBeOverdue1 ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(actionButton.getContext(), R.drawable.base_widget_bg_buyer_canclebtn)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(actionButton.getContext(), R.drawable.base_widget_bg_buyer_enterbtn_clickable));
        // read overdue ? @string/bill_center_pay_see : @string/bill_center_free_see
        actionButtonText = historyBillIsBeOverdue1 ? (actionButton.getResources().getString(R.string.bill_center_pay_see)) : (actionButton.getResources().getString(R.string.bill_center_free_see));
        // read overdue ? @color/common_c333333 : @color/common_cFFFFFFFF
        actionButtonTextColor = historyBillIsBeOverdue1 ? getColorFromResource(actionButton, R.color.common_c333333) : getColorFromResource(actionButton, R.color.common_cFFFFFFFF);
      }
    }

    // One flag drives four writes. When overdue, checkImage gets true from bindVisible and the
    // button shows bill_center_pay_see with the canclebtn background and common_c333333 text.
    // Otherwise the button shows bill_center_free_see with the enterbtn_clickable background and
    // common_cFFFFFFFF text.
    if ((dirtyFlags & 0xdL) != 0) {
      com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.checkImage, historyBillIsBeOverdue1);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.actionButton, actionButtonBackground);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
      this.actionButton.setTextColor(actionButtonTextColor);
    }
    // The listeners are set only on a full rebind, because they read the handler and the bill when
    // a click happens.
    if ((dirtyFlags & 0x8L) != 0) {
      this.checkImage.setOnClickListener(mCallback5);
      this.actionButton.setOnClickListener(mCallback6);
    }
    // The texts do not depend on the overdue field, so a change of that field alone skips this
    // block.
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, historyBillGetBuyTime);
      this.mboundView4.setPriceText(historyBillGetSpend);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, historyBillGetSettlementTimeRange);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderNoText, orderNoString);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int id, android.view.View view) {
    // localize variables for thread safety
    // clickHandler != null
    boolean clickHandlerNotNull = false;
    // clickHandler
    kotlin.jvm.functions.Function2 clickHandler = mClickHandler;
    // historyBill
    com.ralrarix.smart.billcenter.data.HistoryBillContent historyBill = mHistoryBill;



    // mHistoryBill and mClickHandler are read when the click happens, so the handler gets the bill
    // most recently set, even before a pending rebind. With no handler the click is dropped.
    clickHandlerNotNull = (clickHandler) != (null);
    // The id is the listener's index. The handler receives the bound view field rather than the
    // view argument, together with the bill.
    switch(id) {
      case 1: {
        if (clickHandlerNotNull) {
          // clickHandler.invoke(checkImage, historyBill)
          clickHandler.invoke(this.checkImage, historyBill);
        }
        break;
      }
      case 2: {
        if (clickHandlerNotNull) {
          // clickHandler.invoke(actionButton, historyBill)
          clickHandler.invoke(this.actionButton, historyBill);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
