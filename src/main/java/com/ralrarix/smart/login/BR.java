/*
 * Integer ids by which this module's bindings match a variable in setVariable and name a changed
 * property in notifyPropertyChanged; LoginConstants re-exports two of them for the login screens.
 */
package com.ralrarix.smart.login;

/**
 * Data-binding variable ids of this module's layouts, numbered in name order from 1; 0 stands for
 * "all properties".
 */
public class BR {
  public static final int _all = 0;

  public static final int agreement = 1;

  public static final int clearAccountListener = 2;

  public static final int clearPassword = 3;

  public static final int clearPhone = 4;

  /**
   * LoginAbnormalActivityBindingImpl accepts only this id in setVariable, and sends it with
   * notifyPropertyChanged when the enter button's listener changes.
   */
  public static final int clickListener = 5;

  /**
   * Re-exported as LoginConstants.loginProvider.
   */
  public static final int dataProvider = 6;

  public static final int firstClickListener = 7;

  public static final int forgetPassword = 8;

  public static final int forgotPasswordListener = 9;

  public static final int jumpLoginListener = 10;

  public static final int login = 11;

  public static final int loginListener = 12;

  public static final int passwordToggleListener = 13;

  public static final int registerListener = 14;

  public static final int secondClickListener = 15;

  public static final int showPassword = 16;

  public static final int smsLoginListener = 17;

  public static final int switchLogin = 18;

  /**
   * Re-exported as LoginConstants.VM_ID.
   */
  public static final int viewModel = 19;
}
