package com.ralrarix.smart.create_product;

/**
 * Ids of the binding variables of this module's layouts (what the data binding compiler generates
 * as BR). A LiveData or observable change is reported with _all. The layouts name their view model
 * viewModel or vm: one variable under two names, so vm has the id of viewModel.
 */
public class BR {
  public static final int _all = 0;

  public static final int backClickListener = 2;

  public static final int bean = 3;

  public static final int cancelClickListener = 4;

  public static final int checked = 5;

  public static final int clickListener = 6;

  public static final int confirmClickListener = 7;

  public static final int deleteClickListener = 8;

  public static final int firstClickListener = 9;

  public static final int fourthClickListener = 10;

  public static final int hidden = 11;

  public static final int imageClickListener = 12;

  public static final int imageUrl = 13;

  public static final int item = 14;

  public static final int itemClickListener = 15;

  public static final int nextClickListener = 16;

  public static final int okClickListener = 17;

  public static final int previousClickListener = 18;

  public static final int secondClickListener = 19;

  public static final int selectListener = 20;

  public static final int selected = 21;

  public static final int skipClickListener = 22;

  public static final int sku = 23;

  public static final int submitClickListener = 24;

  public static final int thirdClickListener = 25;

  public static final int value = 26;

  public static final int viewModel = 27;

  public static final int onClickListener = 101;

  public static final int primaryClickListener = 102;

  public static final int secondaryClickListener = 103;

  public static final int vm = viewModel;

  public static final int all = _all;
}
