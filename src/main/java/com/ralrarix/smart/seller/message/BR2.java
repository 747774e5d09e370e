package com.ralrarix.smart.seller.message;

/**
 * Ids of the binding variables of this module's layouts (what the data binding compiler generates
 * as BR). A LiveData or observable change is reported with _all. The layouts name their view model
 * viewModel or vm: one variable under two names, so vm has the id of viewModel.
 */
public class BR2 {
  public static final int _all = 0;

  public static final int cancelClick = 1;

  public static final int enterClick = 2;

  public static final int goChatClick = 3;

  public static final int platformManageClick = 4;

  public static final int provider = 5;

  public static final int viewModel = 6;

  public static final int vm = viewModel;
}
