package com.ralrarix.smart.search;

/**
 * Ids of the binding variables of this module's layouts (what the data binding compiler generates
 * as BR). The layouts' view model is reached under several names (searchResultModel, vm): they
 * are one variable, so they share one id. A LiveData or observable change is reported with
 * _all (also read as all).
 */
public class BR {
  public static final int _all = 0;

  public static final int all = _all;

  public static final int actionClickListener = 1;

  public static final int backClickListener = 2;

  public static final int cancelClickListener = 3;

  public static final int clearClickListener = 4;

  public static final int clickHandler = 5;

  public static final int goodsDataItem = 6;

  public static final int item = 7;

  public static final int itemClickAction = 8;

  public static final int itemClickListener = 9;

  public static final int keyword = 10;

  public static final int position = 11;

  public static final int productCategory = 12;

  public static final int searchClickListener = 13;

  public static final int searchResultModel = 14;

  public static final int titleClickListener = 15;

  public static final int vm = searchResultModel;
}
