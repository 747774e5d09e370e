package com.ralrarix.smart.base.widget;

/**
 * Data-binding variable ids of this module's layouts and those of its dependencies, numbered in
 * name order from 1; 0 stands for "all properties".
 */
public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int data = 2;

  public static final int item = 3;

  public static final int onRootViewClcickListener = 4;
}
