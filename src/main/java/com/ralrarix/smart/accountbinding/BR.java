package com.ralrarix.smart.accountbinding;

/**
 * Data-binding variable ids of this module's layouts, numbered in name order from 1; 0 stands for
 * "all properties".
 */
public class BR {
  public static final int _all = 0;

  public static final int clearClickListener = 1;

  public static final int eighthClickListener = 2;

  public static final int fifthClickListener = 3;

  public static final int firstClickListener = 4;

  public static final int fourthClickListener = 5;

  public static final int iconClickListener = 6;

  public static final int leftClickListener = 7;

  public static final int secondClickListener = 8;

  public static final int seventhClickListener = 9;

  public static final int sixthClickListener = 10;

  public static final int textClickListener = 11;

  public static final int thirdClickListener = 12;

  public static final int viewModel = 13;
}
