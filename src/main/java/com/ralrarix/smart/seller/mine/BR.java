package com.ralrarix.smart.seller.mine;

/**
 * Ids of the binding variables of this module's layouts (what the data binding compiler generates
 * as BR). A LiveData or observable change is reported with _all. The layouts name their view model
 * viewModel or vm: one variable under two names, so vm has the id of viewModel.
 */
public class BR {
  public static final int _all = 0;

  public static final int backClickListener = 1;

  public static final int buttonClickListener = 2;

  public static final int categoryClick = 3;

  public static final int changeRoleClick = 4;

  public static final int clickListener = 5;

  public static final int data = 6;

  public static final int declareTag = 7;

  public static final int headClick = 8;

  public static final int helpClick = 9;

  public static final int imageClickListener = 10;

  public static final int item = 11;

  public static final int onRootViewClcickListener = 12;

  public static final int settingClick = 13;

  public static final int storeInfoClick = 14;

  public static final int submitClickListener = 15;

  public static final int tipClickListener = 16;

  public static final int userInfoProvider = 17;

  public static final int viewModel = 18;

  public static final int waitIncomeClick = 19;

  public static final int walletDetailClick = 20;

  public static final int vm = viewModel;
}
