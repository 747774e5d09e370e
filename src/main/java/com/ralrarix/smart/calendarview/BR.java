package com.ralrarix.smart.calendarview;

/**
 * Ids of the binding variables of this module's layouts (what the data binding compiler generates
 * as BR). One variable has one id whatever name a class reads it under.
 */
public class BR {
  public static final int _all = 0;

  public static final int cancelClickListener = 1;

  public static final int closeClickListener = 2;

  public static final int confirmClickListener = 3;

  public static final int dateSelectListener = 4;

  public static final int resetClickListener = 5;

  public static final int viewModel = 6;
}
