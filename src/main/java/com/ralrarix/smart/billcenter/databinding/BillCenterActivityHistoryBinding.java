/*
 * Declares the binding for the bill history layout. The constructor receives seven view references
 * from the subclass and stores them in public final fields. It also holds two bindable variables,
 * a click listener and a BillCenterViewModel. The getters only return the protected fields.
 * setClickListener is abstract, so writing the field, marking it dirty and asking for a rebind are
 * left to the subclass.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.billcenter.viewmodel.BillCenterViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BillCenterActivityHistoryBinding extends ViewDataBinding {

  @Bindable
  protected View.OnClickListener mClickListener;
  @Bindable
  protected BillCenterViewModel mViewModel;
  public final LinearLayout salePriceLayout;
  public final LinearLayout saleTimesLayout;
  public final SmartRefreshLayout refreshLayout;
  public final RecyclerView saleNotesList;
  public final LinearLayout clickableLayout;
  public final PingfangMediumTextview saleNotesText;
  public final PingfangMediumTextview saleTime;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observable-field slots the
   * subclass will register. The subclass passes 2.
   */
  protected BillCenterActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout salePriceLayout, LinearLayout saleTimesLayout, SmartRefreshLayout refreshLayout,
      RecyclerView saleNotesList, LinearLayout clickableLayout, PingfangMediumTextview saleNotesText,
      PingfangMediumTextview saleTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.salePriceLayout = salePriceLayout;
    this.saleTimesLayout = saleTimesLayout;
    this.refreshLayout = refreshLayout;
    this.saleNotesList = saleNotesList;
    this.clickableLayout = clickableLayout;
    this.saleNotesText = saleNotesText;
    this.saleTime = saleTime;
  }

  /**
   * A null listener is allowed. The subclass then passes null to the clickable layout's
   * setOnClickListener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @androidx.annotation.Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @androidx.annotation.Nullable
  public BillCenterViewModel getViewModel() {
    return mViewModel;
  }
}
