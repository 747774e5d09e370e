package com.ralrarix.smart.recharge;

/**
 * Ids of the binding variables of this module's layouts (what the data binding compiler generates
 * as BR). One variable has one id whatever name a class reads it under.
 * A LiveData change is reported with _all (also read as all).
 */
public class BR {
  public static final int _all = 0;

  public static final int cancelClick = 1;

  public static final int clickListener = 2;

  public static final int enterClick = 3;

  public static final int resultData = 4;

  public static final int tipsData = 5;

  public static final int viewModel = 6;

  public static final int all = _all;
}
