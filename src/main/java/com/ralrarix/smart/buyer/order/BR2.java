package com.ralrarix.smart.buyer.order;

/**
 * Data-binding variable ids under the names that this module's binding classes use; the same
 * variable has the same id here as in BR (one id per variable, whatever its name).
 */
public class BR2 {
  public static final int _all = BR._all;

  public static final int buyer = BR.selectable;

  public static final int clickListener = 1;

  public static final int content = BR.content;

  public static final int data = BR.data;

  public static final int firstClickListener = 3;

  public static final int onItemClick = BR.onItemClick;

  public static final int onRootViewClickListener = BR.onItemClick;

  public static final int orderDetail = BR.orderInfo;

  public static final int orderInfo = BR.orderInfo;

  public static final int secondClickListener = 7;

  public static final int seller = BR.selectable;

  public static final int thirdClickListener = 9;

  public static final int viewModel = BR.vm;

  public static final int vm = BR.vm;
}
