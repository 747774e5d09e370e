/*
 * Integer ids of bindable variable names, compared against variableId in setVariable.
 */
package com.ralrarix.smart.base.widget;

public class BindingIds {
  public static final int all = 14;

  public static final int bean = 39;

  public static final int data = 48;

  public static final int onRootViewClickListener = 84;
}
