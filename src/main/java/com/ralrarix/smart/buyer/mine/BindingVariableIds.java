package com.ralrarix.smart.buyer.mine;

/**
 * The binding variable ids under the names the module's screens and bindings use; the same ids as
 * in BR. The screens hand their view model over as VM_ID or viewModel: that is the layouts'
 * viewModel.
 */
public class BindingVariableIds {
  public static final int _all = BR._all;

  public static final int VM_ID = BR.viewModel;

  public static final int viewModel = BR.viewModel;

  public static final int accountDetail = BR.accountDetail;

  public static final int avatarClick = BR.avatarClick;

  public static final int backgroundClick = BR.backgroundClick;

  public static final int bottomClick = BR.bottomClick;

  public static final int cancelClickListener = BR.cancelClickListener;

  public static final int cardActionClick = BR.cardActionClick;

  public static final int cardClick = BR.cardClick;

  public static final int clickListener = BR.clickListener;

  public static final int closeClickListener = BR.closeClickListener;

  public static final int confirmClickListener = BR.confirmClickListener;

  public static final int dataProvider = BR.dataProvider;

  public static final int itemClick = BR.itemClick;

  public static final int linkClick = BR.linkClick;

  public static final int onBtnClick = BR.onBtnClick;

  public static final int onItemClick = BR.onItemClick;

  public static final int payButtonShow = BR.payButtonShow;

  public static final int position = BR.position;

  public static final int rootClick = BR.rootClick;

  public static final int subAccountInfo = BR.subAccountInfo;

  public static final int textClick = BR.textClick;

  public static final int topClick = BR.topClick;
}
