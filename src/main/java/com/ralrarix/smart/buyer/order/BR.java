package com.ralrarix.smart.buyer.order;

/**
 * Data-binding variable ids of this module's layouts; 0 stands for "all properties". The module's
 * Kotlin screens and its bindings (see BR2) name some variables in more than one way: each such
 * variable has one id, shared by all of its names, so that a value set under one name reaches the
 * binding that reads it under another.
 */
public class BR {
  public static final int _all = 0;

  public static final int content = 2;

  /** The row's order (OrderContent) or bank card (BankCardInfo); also named content. */
  public static final int data = 2;

  /** Click on a row, a Kotlin function of the row's item; also named onItemClick. */
  public static final int itemClick = 4;

  public static final int isSeller = 8;

  public static final int onItemClick = 4;

  /** The order detail LiveData of the detail cards; also named orderDetail. */
  public static final int orderInfo = 5;

  public static final int orderListTab = 6;

  /**
   * Whether the account is the buyer: its rows show the counterpart seller; also named isSeller,
   * seller and buyer.
   */
  public static final int selectable = 8;

  /** The screen's view model; also named viewModel. */
  public static final int vm = 10;
}
