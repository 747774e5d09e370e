package com.ralrarix.smart.main;

/**
 * Ids of the binding variables used by this module's layouts. Pass them to setVariable; any other
 * id makes it return false.
 */
public class BindingIds {
    public static final int _all = 0;

    public static final int itemClickListener = 1;

    public static final int onClickListener = 2;

    public static final int presenter = 3;

    public static final int tab = 4;

    public static final int viewModel = 5;
}
