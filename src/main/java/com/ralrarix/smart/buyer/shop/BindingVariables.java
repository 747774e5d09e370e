package com.ralrarix.smart.buyer.shop;

/**
 * The binding variable ids under the names the module's screens and some bindings use; the same
 * ids as in BR. The screens hand their view model over as vmId or BuyerShopFragmentViewModels:
 * that is the layouts' viewModel. The list page's click listener is also called listener. A
 * LiveData change is reported with _all, here also called all and (by the shop home layout, for its
 * shop info) shopInfo.
 */
public class BindingVariables {
  public static final int all = BR._all;

  public static final int shopInfo = BR._all;

  public static final int backClickListener = BR.backClickListener;

  public static final int clickListener = BR.clickListener;

  public static final int listener = BR.clickListener;

  public static final int declareTag = BR.declareTag;

  public static final int editClickListener = BR.editClickListener;

  public static final int goodsDataItem = BR.goodsDataItem;

  public static final int itemActionFunction = BR.itemActionFunction;

  public static final int itemClickListener = BR.itemClickListener;

  public static final int logoClickListener = BR.logoClickListener;

  public static final int menuClickListener = BR.menuClickListener;

  public static final int position = BR.position;

  public static final int shopAddressClickListener = BR.shopAddressClickListener;

  public static final int shopNameClickListener = BR.shopNameClickListener;

  public static final int viewModel = BR.viewModel;

  public static final int vmId = BR.viewModel;

  public static final int BuyerShopFragmentViewModels = BR.viewModel;
}
