package com.ralrarix.smart.recharge;

/**
 * The binding variable a screen of this module sets its view model under (id as in BR).
 */
public class BindingVariables {

  public static final int vmId = BR.viewModel;
}
