package com.ralrarix.smart.upgrade;

/**
 * Ids of the binding variables of this module's layouts. Data binding ids are the same in every
 * module of the app, so each value equals the one of the same name in
 * com.ralrarix.smart.base.container.BR.
 */
public class BR {
  public static final int _all = 0;

  public static final int bean = 14;

  public static final int cancelClick = 18;

  public static final int closeClick = 32;

  public static final int enterClick = 47;

  public static final int errorPage = 48;

  public static final int isBuyer = 58;

  public static final int onRootViewClcickListener = 84;
}
