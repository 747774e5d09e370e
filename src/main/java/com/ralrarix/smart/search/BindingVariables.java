package com.ralrarix.smart.search;

/**
 * The binding variable ids under the names the module's screens and some bindings use; the same
 * ids as in BR (viewModel is the layouts' view model, BR.searchResultModel).
 */
public class BindingVariables {
  public static final int _all = BR._all;

  public static final int backClickListener = BR.backClickListener;

  public static final int cancelClickListener = BR.cancelClickListener;

  public static final int clearClickListener = BR.clearClickListener;

  public static final int clickHandler = BR.clickHandler;

  public static final int goodsDataItem = BR.goodsDataItem;

  public static final int item = BR.item;

  public static final int itemClickAction = BR.itemClickAction;

  public static final int itemClickListener = BR.itemClickListener;

  public static final int position = BR.position;

  public static final int searchResultModel = BR.searchResultModel;

  public static final int viewModel = BR.searchResultModel;
}
