/*
 * Repeats BR's binding variable ids field by field, so reading BR2.x gives the binding the same
 * number as BR.x. Every BR field is a constant, so each BR2 field is a compile-time constant too.
 */
package com.ralrarix.smart.buyer.wallet;

/**
 * The binding variable ids under the names the bindings of this module read (same ids as BR).
 */
public class BR2 {
  public static final int _all = BR._all;

  public static final int backClick = BR.backClick;

  public static final int cancelClickListener = BR.cancelClickListener;

  public static final int closeClick = BR.closeClick;

  public static final int closeClickListener = BR.closeClickListener;

  public static final int confirmClick = BR.confirmClick;

  public static final int confirmClickListener = BR.confirmClickListener;

  public static final int openClickListener = BR.openClickListener;

  public static final int successText = BR.successText;

  public static final int viewModel = BR.viewModel;

  public static final int walletCloseClickListener = BR.walletCloseClickListener;

  public static final int withdrawalClick = BR.withdrawalClick;

  /**
   * vm and viewModel name one variable, id 9.
   */
  public static final int vm = BR.viewModel;
}
