/*
 * Binds a layout whose only tracked view is its ConstraintLayout root, with no variables and no
 * observed LiveData, so the one dirty flag only marks a pending first pass.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.view.View;

public class BillCenterQueryCardnoFragmentBindingImpl extends BillCenterQueryCardnoFragmentBinding  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
	private static final android.util.SparseIntArray viewIndexes = null;
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	public BillCenterQueryCardnoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// mapBindings fills a one-slot array holding the root; no ids need looking up, so
		// viewIndexes is null.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIndexes));
	}
	private BillCenterQueryCardnoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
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
		// Accepts every variable id and returns true without storing anything.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Nothing is bound, so a pass only clears the flag that hasPendingBindings reads.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): null
	flag mapping end*/
}
