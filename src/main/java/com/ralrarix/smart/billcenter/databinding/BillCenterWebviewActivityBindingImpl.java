/*
 * Binds the web view activity layout. It finds the CustomLinearLayout root and the
 * webView_container frame and hands the frame to the base class. It has no variables or observed
 * data, so each pass only clears the single dirty flag.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.view.View;

public class BillCenterWebviewActivityBindingImpl extends BillCenterWebviewActivityBinding  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
	private static final android.util.SparseIntArray viewIndexes;
	static {
		viewIndexes = new android.util.SparseIntArray();
		// The container has no binding expression, so it is found by id and stored at slot 1 of
		// the two-slot array that mapBindings returns.
		viewIndexes.put(com.ralrarix.smart.billcenter.R.id.webView_container, 1);
	}
	private final com.ralrarix.smart.base.widget.view.CustomLinearLayout rootLayout;

	public BillCenterWebviewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIndexes));
	}
	private BillCenterWebviewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 means no LiveData is observed, so onFieldChange returns false for every call.
		super(bindingComponent, root, 0
			, (android.widget.FrameLayout) bindings[1]
			);
		this.rootLayout = (com.ralrarix.smart.base.widget.view.CustomLinearLayout) bindings[0];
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
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): null
	flag mapping end*/
}
