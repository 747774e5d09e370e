/*
 * Abstract base that exposes the web view activity's FrameLayout container, which the subclass
 * passes in after it finds the views.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.view.View;

public abstract class BillCenterWebviewActivityBinding extends androidx.databinding.ViewDataBinding {
	public final android.widget.FrameLayout webViewContainer;

	protected BillCenterWebviewActivityBinding(Object bindingComponent
		, View root
		, int localFieldCount
		, android.widget.FrameLayout webViewContainer
		) {
		super(bindingComponent, root, localFieldCount);
		this.webViewContainer = webViewContainer;
	}
}
