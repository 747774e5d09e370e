package com.ralrarix.smart.seller.home;

/**
 * Binding variable ids under the names the home tab uses; the same ids as in BR (vmId: the layout's
 * viewModel).
 */
public class BrIds {
  public static final int vmId = BR.viewModel;
}
