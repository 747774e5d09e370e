package com.ralrarix.smart.cms;

/** The binding variable ids under the names that some bindings of this module use. */
public class BR {
    public static final int _all = BindingVariableIds._all;
    public static final int buyHandler = BindingVariableIds.buyHandler;
    public static final int itemClickListener = BindingVariableIds.itemClickListener;
    public static final int onRootViewClickListener = BindingVariableIds.onRootViewClickListener;
    public static final int skuCallback = BindingVariableIds.skuCallback;
    public static final int viewModel = BindingVariableIds.viewModel;
    public static final int vm = BindingVariableIds.vm;
}
