package com.ralrarix.smart.create_product;

/**
 * The binding variable ids under the names the module's screens and some bindings use; the same
 * ids as in BR. The screens hand their view model over as vm, vmId, viewModelId or
 * fragmentViewModel: that is the layouts' viewModel. A LiveData change is reported with _all, also
 * called all.
 */
public class BindingVariables {
  public static final int _all = BR._all;

  public static final int all = BR._all;

  public static final int bean = BR.bean;

  public static final int clickListener = BR.clickListener;

  public static final int firstClickListener = BR.firstClickListener;

  public static final int secondClickListener = BR.secondClickListener;

  public static final int thirdClickListener = BR.thirdClickListener;

  public static final int fourthClickListener = BR.fourthClickListener;

  public static final int item = BR.item;

  public static final int selectListener = BR.selectListener;

  public static final int viewModel = BR.viewModel;

  public static final int vm = BR.viewModel;

  public static final int vmId = BR.viewModel;

  public static final int viewModelId = BR.viewModel;

  public static final int fragmentViewModel = BR.viewModel;
}
