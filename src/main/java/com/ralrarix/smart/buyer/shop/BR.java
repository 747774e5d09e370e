package com.ralrarix.smart.buyer.shop;

/**
 * Ids of the binding variables of this module's layouts (what the data binding compiler generates
 * as BR). A LiveData or observable change is reported with _all.
 */
public class BR {
  public static final int _all = 0;

  public static final int backClickListener = 1;

  public static final int buttonClickListener = 2;

  public static final int clickListener = 3;

  public static final int declareTag = 4;

  public static final int editClickListener = 5;

  public static final int goodsDataItem = 6;

  public static final int headerClickListener = 7;

  public static final int itemActionFunction = 8;

  public static final int itemClickListener = 9;

  public static final int logoClickListener = 10;

  public static final int menuClickListener = 11;

  public static final int onButtonClickListener = 12;

  public static final int onImageClickListener = 13;

  public static final int position = 14;

  public static final int priceClickListener = 15;

  public static final int shopAddressClickListener = 16;

  public static final int shopNameClickListener = 17;

  public static final int shopsDataItem = 18;

  public static final int titleClickListener = 19;

  public static final int toolbarClickListener = 20;

  public static final int viewModel = 21;
}
