package com.ralrarix.smart.billcenter;

/**
 * The binding variable ids under the names the screens and bindings of this module read (same ids as BR).
 */
public class BR2 {
  public static final int _all = BR._all;

  public static final int clickListener = BR.clickListener;

  // the bindings take a LiveData change (reported as _all) under this name
  public static final int data = BR._all;

  public static final int primaryClickListener = BR.primaryClickListener;

  public static final int toggleEditClickListener = BR.toggleEditClickListener;

  public static final int viewModel = BR.viewModel;

  public static final int vm = BR.viewModel;
}
