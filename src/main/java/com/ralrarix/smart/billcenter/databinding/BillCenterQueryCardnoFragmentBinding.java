/*
 * Abstract base for the card number query binding; it holds no views or variables and passes
 * localFieldCount up.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.view.View;

public abstract class BillCenterQueryCardnoFragmentBinding extends androidx.databinding.ViewDataBinding {

	protected BillCenterQueryCardnoFragmentBinding(Object bindingComponent
		, View root
		, int localFieldCount
		) {
		super(bindingComponent, root, localFieldCount);
	}
}
