/*
 * Abstract base for the bill main page binding; it exposes containerLayout and keeps the
 * BillPayViewModel that the subclass's setter stores.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.view.View;

import androidx.databinding.Bindable;

import com.ralrarix.smart.billcenter.viewmodel.BillPayViewModel;

public abstract class BillMainPageFragmentBinding extends androidx.databinding.ViewDataBinding {
	public final android.widget.FrameLayout containerLayout;
	@Bindable
	protected BillPayViewModel mViewModel;

	protected BillMainPageFragmentBinding(Object bindingComponent
		, View root
		, int localFieldCount
		, android.widget.FrameLayout containerLayout
		) {
		super(bindingComponent, root, localFieldCount);
		this.containerLayout = containerLayout;
	}

  /**
   * Returns null until a view model has been set.
   */
  @androidx.annotation.Nullable
  public BillPayViewModel getViewModel() {
    return mViewModel;
  }
}
