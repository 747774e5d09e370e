package com.ralrarix.smart.billcenter;

/**
 * Ids of the binding variables of this module's layouts (what the data binding compiler generates
 * as BR). One variable has one id whatever name a class reads it under.
 */
public class BR {
  public static final int _all = 0;

  public static final int clickHandler = 1;

  public static final int clickListener = 2;

  public static final int data = 3;

  public static final int editing = 4;

  public static final int item = 5;

  public static final int primaryClickListener = 6;

  public static final int toggleEditClickListener = 7;

  public static final int viewModel = 8;

  public static final int vm = viewModel;
}
