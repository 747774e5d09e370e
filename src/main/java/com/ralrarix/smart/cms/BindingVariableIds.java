package com.ralrarix.smart.cms;

/**
 * Ids of the binding variables of this module's layouts (BR holds the same ids under the names
 * its bindings use). Names set under one name and read under another share one id
 * (viewModel = vm, tabFloor = value, goodsInfo = item).
 */
public class BindingVariableIds {
    public static final int _all = 0;
    public static final int all = _all;
    public static final int badgeCount = 1;
    public static final int buyClickListener = 2;
    public static final int buyHandler = 3;
    public static final int clickListener = 4;
    public static final int firstClickListener = 5;
    public static final int item = 6;
    public static final int goodsInfo = item;
    public static final int itemClickListener = 7;
    public static final int onRootViewClickListener = 8;
    public static final int secondClickListener = 9;
    public static final int skuCallback = 10;
    public static final int thirdClickListener = 11;
    public static final int value = 12;
    public static final int tabFloor = value;
    public static final int vm = 13;
    public static final int viewModel = vm;
}
