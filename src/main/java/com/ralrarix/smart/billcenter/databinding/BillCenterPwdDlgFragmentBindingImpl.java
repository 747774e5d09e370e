/*
 * Binds the password dialog's views to a BillPayViewModel and a click listener. Setters and
 * LiveData callbacks set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under a lock and refreshes only the views whose inputs changed. The card
 * number LiveData fills cardNoText, and the reconciliation error LiveData fills forgetText and
 * decides whether it is visible. The click listener goes to closeImage.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.view.View;

import com.ralrarix.smart.billcenter.BR2;
import com.ralrarix.smart.billcenter.viewmodel.BillPayViewModel;

public class BillCenterPwdDlgFragmentBindingImpl extends BillCenterPwdDlgFragmentBinding  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Views with no binding expression are found by id and map to slots 4 to 8, after slots 0 to 3
	 * hold the root, closeImage, cardNoText and forgetText.
	 */
	private static final android.util.SparseIntArray viewIndexes;
	static {
		viewIndexes = new android.util.SparseIntArray();
		viewIndexes.put(com.ralrarix.smart.billcenter.R.id.layout0, 4);
		viewIndexes.put(com.ralrarix.smart.billcenter.R.id.layout1, 5);
		viewIndexes.put(com.ralrarix.smart.billcenter.R.id.pwdEdiText, 6);
		viewIndexes.put(com.ralrarix.smart.billcenter.R.id.footer, 7);
		viewIndexes.put(com.ralrarix.smart.billcenter.R.id.keyboardView, 8);
	}
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
	private final androidx.appcompat.widget.AppCompatImageView closeImage;
	private final com.ralrarix.smart.base.widget.font.PingfangTextview cardNoText;

	public BillCenterPwdDlgFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// mapBindings walks the view tree into a 9-slot array, which the private constructor then
		// casts into fields.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIndexes));
	}
	private BillCenterPwdDlgFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 2 is the number of LiveData slots observed: 0 for the reconciliation error and 1 for
		// the card number.
		super(bindingComponent, root, 2
			, (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[7]
			, (com.ralrarix.smart.base.widget.view.keyboard.MyKeyBoardView) bindings[8]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
			, (android.widget.LinearLayout) bindings[5]
			, (com.ralrarix.smart.billcenter.ui.view.PwdEditText) bindings[6]
			, (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3]
			);
		this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout2.setTag(null);
		this.closeImage = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
		this.closeImage.setTag(null);
		this.cardNoText = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[2];
		this.cardNoText.setTag(null);
		this.forgetText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x10 is the invalidate-all bit, and every mask executeBindings tests includes it, so
			// each view is refreshed.
			mDirtyFlags = 0x10L;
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
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Returns false for an unknown id, so the caller can tell this layout does not use that
		// variable.
		if (BR2.clickListener == variableId) {
			setClickListener((android.view.View.OnClickListener) variable);
		}
		else if (BR2.viewModel == variableId) {
			setViewModel((BillPayViewModel) variable);
		}
		else {
			variableSet = false;
		}
		    return variableSet;
	}

	@Override
	public void setClickListener(android.view.View.OnClickListener clickListener) {
		this.mClickListener = clickListener;
		synchronized(this) {
			// Bit 0x4 falls only inside mask 0x14, so a new listener re-sets closeImage's listener
			// and touches no text.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BR2.clickListener);
		super.requestRebind();
	}
	public void setViewModel(BillPayViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			// Bit 0x8 falls inside masks 0x19 and 0x1a, so a new view model re-reads both LiveData
			// values, while mask 0x14 excludes it and the click listener is left alone.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR2.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onReconciliationErrorChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
			case 1 :
				return onCardNoChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
		}
		return false;
	}
	private boolean onReconciliationErrorChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Object, int fieldId) {
		// Only a change reported under BR2.data marks the slot dirty; any other fieldId returns
		// false and no rebind follows.
		if (fieldId == BR2.data) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onCardNoChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Object, int fieldId) {
		if (fieldId == BR2.data) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are copied and cleared under the lock, so a change that arrives during
			// this pass sets fresh bits and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		android.view.View.OnClickListener clickListener = mClickListener;
		BillPayViewModel viewModel = mViewModel;
		androidx.lifecycle.MutableLiveData<java.lang.String> reconciliationErrorCardNoGetCardNoValue = null;
		java.lang.String cardNoValue = null;
		androidx.lifecycle.MutableLiveData<java.lang.String> reconciliationError = null;
		java.lang.String reconciliationErrorValue = null;
		boolean reconciliationErrorCardNoTextGetCardNoTextValueIsEmptyViewModelGetReconciliationErrorValue = false;

		// 0x1b is 0x10|0x8|0x2|0x1. Example: if only the card number changed (0x2), then 0x2&0x19
		// is 0, so the error is not re-read, and 0x2&0x1a is nonzero, so only cardNoText is
		// updated.
		if ((dirtyFlags & 0x1bL) != 0) {


			if ((dirtyFlags & 0x19L) != 0) {

					if (viewModel != null) {
						// read viewModel.reconciliationV2ToPayError
						reconciliationError = viewModel.getReconciliationV2ToPayError();
					}
					// Observes slot 0, or drops the old observer when the view model is null, so
					// later changes reach onFieldChange.
					updateLiveDataRegistration(0, reconciliationError);


					// With no view model or no value, the error stays null, the visibility flag
					// stays false and forgetText is given null text.
					if (reconciliationError != null) {
						// read viewModel.reconciliationV2ToPayError.value
						reconciliationErrorValue = reconciliationError.getValue();
					}


					// read !TextUtils.isEmpty(viewModel.reconciliationV2ToPayError.value)
					reconciliationErrorCardNoTextGetCardNoTextValueIsEmptyViewModelGetReconciliationErrorValue = !android.text.TextUtils.isEmpty(reconciliationErrorValue);
			}
			if ((dirtyFlags & 0x1aL) != 0) {


					if (viewModel != null) {
						// read viewModel.getCardNo()
						reconciliationErrorCardNoGetCardNoValue = viewModel.getCardNo();
					}
					updateLiveDataRegistration(1, reconciliationErrorCardNoGetCardNoValue);


					if (reconciliationErrorCardNoGetCardNoValue != null) {
						// read viewModel.getCardNo().value
						cardNoValue = reconciliationErrorCardNoGetCardNoValue.getValue();
					}
			}
		}
		if ((dirtyFlags & 0x14L) != 0) {

			this.closeImage.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0x1aL) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNoText, cardNoValue);
		}
		if ((dirtyFlags & 0x19L) != 0) {

			// The visibility flag is true only when the error text is non-empty.
			com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.forgetText, reconciliationErrorCardNoTextGetCardNoTextValueIsEmptyViewModelGetReconciliationErrorValue);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgetText, reconciliationErrorValue);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): viewModel.reconciliationV2ToPayError
        flag 1 (0x2L): viewModel.getCardNo()
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
	flag mapping end*/
}
