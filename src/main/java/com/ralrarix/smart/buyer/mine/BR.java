package com.ralrarix.smart.buyer.mine;

/**
 * Ids of the binding variables of this module's layouts (what the data binding compiler generates
 * as BR). Data binding ids are the same in every module of the app, so a name that
 * com.ralrarix.smart.base.container.BR also has keeps its value there (the dialogs of the base set
 * enterClick, cancleClick, closeClick and bean on this module's dialog layout); the module's own
 * names follow in name order. A LiveData change is reported with _all.
 */
public class BR {
  public static final int _all = 0;

  public static final int accountDetail = 6;

  public static final int bean = 14;

  public static final int cancleClick = 19;

  public static final int closeClick = 32;

  public static final int enterClick = 47;

  public static final int position = 89;

  public static final int avatarClick = 131;

  public static final int backClickListener = 132;

  public static final int backgroundClick = 133;

  public static final int bottomClick = 134;

  public static final int cancelClickListener = 135;

  public static final int cardActionClick = 136;

  public static final int cardClick = 137;

  public static final int cardClickListener = 138;

  public static final int clickListener = 139;

  public static final int closeClickListener = 140;

  public static final int confirmClickListener = 141;

  public static final int dataProvider = 142;

  public static final int itemClick = 143;

  public static final int linkClick = 144;

  public static final int onBtnClick = 145;

  public static final int onItemClick = 146;

  public static final int payButtonShow = 147;

  public static final int rootClick = 148;

  public static final int subAccountInfo = 149;

  public static final int textClick = 150;

  public static final int topClick = 151;

  public static final int viewModel = 152;
}
