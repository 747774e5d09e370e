package com.ralrarix.smart.seller.home;

/**
 * Ids of the binding variables of this module's layouts (what the data binding compiler generates
 * as BR). A LiveData or observable change is reported with _all. The layouts name their view model
 * viewModel or vm: one variable under two names, so vm has the id of viewModel.
 */
public class BR {
  public static final int _all = 0;

  public static final int allBusinessDataClickListener = 1;

  public static final int allNoticeClickListener = 2;

  public static final int allOrderClickListener = 3;

  public static final int bean = 4;

  public static final int cancelClickListener = 5;

  public static final int changeRoleClickListener = 6;

  public static final int clickAction = 7;

  public static final int enterClickListener = 8;

  public static final int item = 9;

  public static final int marketManageClickListener = 10;

  public static final int scanCodeClickListener = 11;

  public static final int settlementManageClickListener = 12;

  public static final int viewModel = 13;

  public static final int waitDeliveryClickListener = 14;

  public static final int waitExamineClickListener = 15;

  public static final int waitReadyClickListener = 16;

  public static final int vm = viewModel;
}
