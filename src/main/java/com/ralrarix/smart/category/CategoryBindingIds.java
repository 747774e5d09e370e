package com.ralrarix.smart.category;

/**
 * Ids of the binding variables of this module's layouts. Names that the code sets under one name
 * and the layouts read under another share one id (itemData = item, itemClick = clickHandler,
 * vmId = viewModel, preTitle = titleText, nextTitle = searchKeyword).
 */
public class CategoryBindingIds {
    public static final int _all = 0;
    public static final int all = _all;
    public static final int activity = 1;
    public static final int backClickListener = 2;
    public static final int clickHandler = 3;
    public static final int itemClick = clickHandler;
    public static final int item = 4;
    public static final int itemData = item;
    public static final int leftBean = 5;
    public static final int onItemClickListener = 6;
    public static final int position = 7;
    public static final int selectPositionData = 8;
    public static final int searchClickListener = 9;
    public static final int searchKeyword = 10;
    public static final int nextTitle = searchKeyword;
    public static final int titleText = 11;
    public static final int preTitle = titleText;
    public static final int value = 12;
    public static final int viewModel = 13;
    public static final int vmId = viewModel;
}
