/*
 * Holds the integer id that data binding uses for each bindable variable or property name in the
 * app's layouts. Names are numbered from 1 to 130 in sorted character order, and 0 belongs to
 * _all. Seven fields get their value in the static block instead of at declaration. Their values
 * fill the gaps in that sequence, so every name has its own id and no two names share one.
 */
package com.ralrarix.smart.base.container;

/**
 * A generated class to help track the resources for data binding. Each resource that is used in a
 * binding expression within a layout file is given a public static final integer field in this
 * class. The value assigned to the field uniquely identifies that resource within the application.
 * This allows the resources to be referenced from the generated Binding classes and the
 * ViewDataBinding.setVariable method.
 */
public class BR {
  /**
   * 0 is the id data binding reserves for a change to every property at once.
   */
  public static final int _all;

  /**
   * Uppercase letters sort before lowercase ones. That is why IDTypeCompanyClick and its two
   * IDType siblings take ids 1 to 3, ahead of aboutAppClick at 4.
   */
  public static final int IDTypeCompanyClick = 1;

  public static final int IDTypePersonalClick = 2;

  public static final int IDTypeSelfShopClick = 3;

  public static final int aboutAppClick = 4;

  public static final int accountCancelClick = 5;

  public static final int accountDetail = 6;

  public static final int agreementClick = 7;

  public static final int allCheckClick = 8;

  public static final int allowCameraClick = 9;

  public static final int allowNotificationClick = 10;

  public static final int allowReadPhoneStateClick = 11;

  public static final int allowSDCardClick = 12;

  public static final int backClick = 13;

  /**
   * Set to 14 in the static block, which places it between backClick (13) and beginDownloadBtn
   * (15) in the sorted order.
   */
  public static final int bean;

  public static final int beginDownloadBtn = 15;

  public static final int buyClick = 16;

  public static final int buyerClick = 17;

  /**
   * cancelClick and cancleClick are separate names with separate ids, 18 and 19, both set in the
   * static block. Setting a variable under one id does not reach a layout that binds the other.
   */
  public static final int cancelClick;

  public static final int cancleClick;

  public static final int changePasswordClick = 20;

  public static final int changePhoneNumClick = 21;

  public static final int changePswClick = 22;

  public static final int changeRoleClick = 23;

  public static final int checkLoginClick = 24;

  public static final int chooseBankClick = 25;

  public static final int chooseTimeClick = 26;

  public static final int clearClick = 27;

  public static final int clearMainCardIdClick = 28;

  public static final int clearMainCardPasswordClick = 29;

  public static final int clearUserIdClick = 30;

  public static final int clearVerifyClick = 31;

  /**
   * Set to 32 in the static block, between clearVerifyClick (31) and commitClick (33).
   */
  public static final int closeClick;

  public static final int commitClick = 33;

  public static final int completeClick = 34;

  public static final int configProvider = 35;

  public static final int copyFileClick = 36;

  public static final int customerClick = 37;

  public static final int dark = 38;

  public static final int data = 39;

  public static final int deleteClick = 40;

  public static final int deletePhoneClick = 41;

  public static final int displayPasswordClick = 42;

  public static final int downloadClick = 43;

  public static final int editClick = 44;

  public static final int encryptionClick = 45;

  public static final int enterChangeClick = 46;

  /**
   * enterClick (47) and errorPage (48) are set in the static block, right after encryptionClick
   * and enterChangeClick at 45 and 46.
   */
  public static final int enterClick;

  public static final int errorPage;

  public static final int feedBackClick = 49;

  public static final int headClick = 50;

  public static final int icpClick = 51;

  public static final int imageUrl = 52;

  public static final int imgConfirmShowNewPwdClick = 53;

  public static final int imgDelVerifyCodeClick = 54;

  public static final int imgShowNewPwdClick = 55;

  public static final int individuatePushClick = 56;

  public static final int invitationRegisterClick = 57;

  public static final int isBuyer = 58;

  public static final int isEdit = 59;

  public static final int itemClickFun = 60;

  public static final int itemViewClick = 61;

  public static final int jumpToProductDetailClick = 62;

  public static final int keywordsClickListener = 63;

  public static final int knowClick = 64;

  public static final int leftTime = 65;

  public static final int loginClick = 66;

  public static final int loginCloseClick = 67;

  public static final int loginProvider = 68;

  public static final int logoutClick = 69;

  public static final int lookMoreClick = 70;

  /**
   * Sorting is by character, not by numeric value. "near180" comes before "near30", which comes
   * before "near7", so these three take 71, 72 and 73, and nearDaysClick follows at 74.
   */
  public static final int near180DaysClick = 71;

  public static final int near30DaysClick = 72;

  public static final int near7DaysClick = 73;

  public static final int nearDaysClick = 74;

  public static final int newAddressClick = 75;

  public static final int newGetCodeClick = 76;

  public static final int nextClick = 77;

  public static final int nextStepClick = 78;

  public static final int nickNameClick = 79;

  public static final int obtainVerifyCodeClick = 80;

  public static final int oftenBuyClick = 81;

  public static final int oldGetCodeClick = 82;

  public static final int onClick = 83;

  public static final int onRootViewClcickListener = 84;

  public static final int orderDetailInfo = 85;

  public static final int passwordLoginAppClick = 86;

  public static final int passwordLoginClick = 87;

  public static final int personalClick = 88;

  public static final int position = 89;

  public static final int preView = 90;

  public static final int privateSettingClick = 91;

  public static final int protocolPrivateClick = 92;

  public static final int protocolUserClick = 93;

  public static final int pushNotificationSettingClick = 94;

  public static final int qrClick = 95;

  public static final int rechargeClick = 96;

  public static final int rechargeOnClick = 97;

  public static final int rechargeResult = 98;

  public static final int recommendClick = 99;

  public static final int reloadClick = 100;

  public static final int resultBtnClick = 101;

  public static final int scanClick = 102;

  public static final int selectAreaClick = 103;

  public static final int sellerClick = 104;

  public static final int sellerSubAccount = 105;

  public static final int settingClick = 106;

  public static final int shareFriendsClick = 107;

  public static final int shareMomentsClick = 108;

  public static final int showBtn = 109;

  public static final int smsLoginAppClick = 110;

  public static final int state = 111;

  public static final int storeAddressClick = 112;

  public static final int submitClick = 113;

  public static final int sureClick = 114;

  public static final int tabPosition = 115;

  public static final int testCalendarClick = 116;

  public static final int testFlutterClick = 117;

  public static final int uiMode = 118;

  public static final int unbindClick = 119;

  public static final int unregisterServiceClick = 120;

  public static final int userHeadClick = 121;

  public static final int userInfoProvider = 122;

  public static final int userNameClick = 123;

  /**
   * verfiyCodeClick (124) and verifyCodeClick (125) are distinct names with distinct ids. The same
   * holds for changePasswordClick and changePswClick at 20 and 22.
   */
  public static final int verfiyCodeClick = 124;

  public static final int verifyCodeClick = 125;

  public static final int vm = 126;

  public static final int walletRecordClick = 127;

  public static final int webviewClick = 128;

  public static final int wxFriends = 129;

  public static final int wxMoments = 130;

  // Assigned at class initialization so the values are not inlined as compile-time constants
  static {
    // The seven values assigned here are 0, 14, 18, 19, 32, 47 and 48, exactly the numbers missing
    // from the declared fields. Together they cover 0 to 130 with no repeats.
    _all = 0;
    bean = 14;
    cancelClick = 18;
    cancleClick = 19;
    closeClick = 32;
    enterClick = 47;
    errorPage = 48;
  }
}
