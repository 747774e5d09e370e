/*
 * Binds the bill main page: the root FrameLayout holds an included error view binding and a
 * containerLayout found by id. The page observes the view model's errorPage LiveData and passes it
 * to the included binding. It also invalidates that binding, checks it for pending work, gives it
 * the lifecycle owner and runs it after its own pass, so the two bindings act as one.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.view.View;

import com.ralrarix.smart.billcenter.BR2;
import com.ralrarix.smart.billcenter.viewmodel.BillPayViewModel;

public class BillMainPageFragmentBindingImpl extends BillMainPageFragmentBinding  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
	private static final android.util.SparseIntArray viewIndexes;
	static {
		// The 3 is the size of the bindings array; setIncludes records that slot 0, the root,
		// contains the error view layout, whose binding is stored in slot 1.
		includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
		includes.setIncludes(0
			, new String[] {"base_container_default_error_view"}
			, new int[] {1}
			, new int[] { com.ralrarix.smart.base.container.R.layout.base_container_default_error_view});
		viewIndexes = new android.util.SparseIntArray();
		viewIndexes.put(com.ralrarix.smart.billcenter.R.id.containerLayout, 2);
	}
	private final android.widget.FrameLayout rootLayout;
	private final com.ralrarix.smart.base.container.databinding.BaseContainerDefaultErrorViewBinding errorViewBinding;

	public BillMainPageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIndexes));
	}
	private BillMainPageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
			, (android.widget.FrameLayout) bindings[2]
			);
		this.errorViewBinding = (com.ralrarix.smart.base.container.databinding.BaseContainerDefaultErrorViewBinding) bindings[1];
		// Linking the included binding to this one sends its rebind requests through this binding.
		setContainedBinding(this.errorViewBinding);
		this.rootLayout = (android.widget.FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x4L;
		}
		// The included binding is invalidated too, so a full refresh reaches the error view.
		errorViewBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included binding counts as pending here, because executeBindingsOn
		// runs it within this pass.
		if (errorViewBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		if (BR2.viewModel == variableId) {
			setViewModel((BillPayViewModel) variable);
		}
		else {
			variableSet = false;
		}
		    return variableSet;
	}

	public void setViewModel(BillPayViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR2.viewModel);
		super.requestRebind();
	}
	@Override
	public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Passing the owner down lets the included binding observe LiveData under the same
		// lifecycle.
		errorViewBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onErrorPageChanged((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.base.container.data.ErrorPageInfo>) object, fieldId);
		}
		return false;
	}
	private boolean onErrorPageChanged(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.base.container.data.ErrorPageInfo> Object, int fieldId) {
		if (fieldId == BR2.data) {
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
		BillPayViewModel viewModel = mViewModel;
		androidx.lifecycle.MutableLiveData<com.ralrarix.smart.base.container.data.ErrorPageInfo> viewModelErrorPage = null;
		com.ralrarix.smart.base.container.data.ErrorPageInfo viewModelErrorPageValue = null;

		// 0x7 covers an errorPage change, a new view model and invalidate-all; for example,
		// setViewModel sets 0x2, and 0x2&0x7 is nonzero, so errorPage is re-read.
		if ((dirtyFlags & 0x7L) != 0) {


			if (viewModel != null) {
				// read viewModel.errorPage
				viewModelErrorPage = viewModel.getErrorPage();
			}
			// Slot 0 observes errorPage, so its changes set bit 0x1 through onErrorPageChanged; a
			// null view model drops the observer.
			updateLiveDataRegistration(0, viewModelErrorPage);


			if (viewModelErrorPage != null) {
				// read viewModel.errorPage.value
				viewModelErrorPageValue = viewModelErrorPage.getValue();
			}
		}
		if ((dirtyFlags & 0x7L) != 0) {

			// The LiveData itself, not the value read above, is passed to the included binding.
			this.errorViewBinding.setErrorPage(viewModelErrorPage);
		}
		// The included binding's pending bindings run after this binding's own, in the same pass.
		executeBindingsOn(errorViewBinding);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): viewModel.errorPage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
	flag mapping end*/
}
