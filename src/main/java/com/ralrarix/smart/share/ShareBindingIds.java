package com.ralrarix.smart.share;

/**
 * Ids of the binding variables that this module's screens set by name: the view model goes into
 * the layouts' "vm" variable.
 */
public class ShareBindingIds {
    public static final int viewModel = BR.vm;
}
