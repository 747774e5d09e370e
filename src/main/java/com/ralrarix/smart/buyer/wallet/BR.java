package com.ralrarix.smart.buyer.wallet;

/**
 * Ids of the binding variables of this module's layouts (what the data binding compiler generates
 * as BR). One variable has one id whatever name a class reads it under.
 */
public class BR {
  public static final int _all = 0;

  public static final int backClick = 1;

  public static final int cancelClickListener = 2;

  public static final int closeClick = 3;

  public static final int closeClickListener = 4;

  public static final int confirmClick = 5;

  public static final int confirmClickListener = 6;

  public static final int openClickListener = 7;

  public static final int successText = 8;

  public static final int viewModel = 9;

  public static final int walletCloseClickListener = 10;

  public static final int withdrawalClick = 11;

  public static final int vm = viewModel;
}
