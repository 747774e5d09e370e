package com.ralrarix.smart.seller.mine;

/**
 * The binding variable ids under the names the module's screens and some bindings use; the same
 * ids as in BR.
 */
public class BindingVariables {
  public static final int _all = BR._all;

  public static final int backClickListener = BR.backClickListener;

  public static final int item = BR.declareTag;

  public static final int submitClickListener = BR.submitClickListener;

  public static final int tipClickListener = BR.tipClickListener;

  public static final int viewModel = BR.viewModel;
}
