package com.ralrarix.smart.seller.wallet;

/**
 * Ids of the binding variables of this module's layouts (what the data binding compiler generates
 * as BR). One variable has one id whatever name a class reads it under.
 */
public class BindingVariableIds {
  public static final int _all = 0;

  public static final int backClickListener = 1;

  public static final int cancelClickListener = 2;

  public static final int closeClickListener = 3;

  public static final int confirmClickListener = 4;

  public static final int dialogConfirmClickListener = 5;

  public static final int helpClickListener = 6;

  public static final int hintClickListener = 7;

  public static final int promptText = 9;

  public static final int retryClickListener = 10;

  public static final int topUpConfirmClickListener = 11;

  public static final int viewModel = 12;

  public static final int withdrawalClickListener = 13;

  public static final int vm = viewModel;

  /** A LiveData's change is reported under _all; the bindings read that id as liveData. */
  public static final int liveData = _all;
}
