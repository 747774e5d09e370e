/*
 * Holds the int ids that bindings compare against in setVariable and that screens pass to it. Each
 * constant is a compile-time value copied into every class that reads it. Changing one here
 * therefore takes effect in those classes only after they are recompiled.
 */
package com.ralrarix.smart.buyer.setting;

/**
 * Ids of the binding variables of this module's layouts (what the data binding compiler generates
 * as BR). Data binding ids are the same in every module of the app, so a name that
 * com.ralrarix.smart.base.container.BR also has keeps its value there; the module's own names follow
 * in name order. A LiveData or observable change is reported with _all.
 */
public class BR {
  /**
   * Zero is kept for whole-object changes, so no named variable here uses it.
   */
  public static final int _all = 0;

  /**
   * 68 and 89 sit below the module's own block, which starts at 131, so they cannot collide with
   * it.
   */
  public static final int loginProvider = 68;

  public static final int position = 89;

  /**
   * From here the ids run from 131 to 186 without gaps, one per name in character-code order.
   * Uppercase sorts before lowercase, so secondItemClickListener (166) comes before
   * secondaryClickListener (167).
   */
  public static final int aboutClickListener = 131;

  public static final int accountClickListener = 132;

  public static final int addressClickListener = 133;

  public static final int addressInfo = 134;

  public static final int agreementClickListener = 135;

  public static final int cancelClickListener = 136;

  public static final int cardClickListener = 137;

  public static final int clearCacheClickListener = 138;

  public static final int clearClickListener = 139;

  public static final int clickAction = 140;

  public static final int clickListener = 141;

  public static final int dialogBean = 142;

  public static final int faqClickListener = 143;

  public static final int feedbackClickListener = 144;

  public static final int firstItemClickListener = 145;

  public static final int getCodeClickListener = 146;

  public static final int getCodeListener = 147;

  public static final int helpClickListener = 148;

  public static final int hidden = 149;

  public static final int individuatePushSwitch = 150;

  public static final int lastItemClickListener = 151;

  public static final int leftClickListener = 152;

  public static final int logoutClickListener = 153;

  public static final int networkProvider = 154;

  public static final int nextClickListener = 155;

  public static final int nextListener = 156;

  public static final int onItemClick = 157;

  public static final int permissionClickListener = 158;

  public static final int primaryClickListener = 159;

  public static final int privacyClickListener = 160;

  public static final int profileClickListener = 161;

  public static final int pushClickListener = 162;

  public static final int quaternaryClickListener = 163;

  public static final int rightClickListener = 164;

  public static final int saveClickListener = 165;

  public static final int secondItemClickListener = 166;

  public static final int secondaryClickListener = 167;

  public static final int settingItemClickListener = 168;

  public static final int shareClickListener = 169;

  public static final int showConfirmPwdClickListener = 170;

  public static final int showNewPwdClickListener = 171;

  public static final int step1ClearClick = 172;

  public static final int step1SendCodeClick = 173;

  public static final int step1SubmitClick = 174;

  public static final int step2FirstClick = 175;

  public static final int step2SecondClick = 176;

  public static final int step2ThirdClick = 177;

  public static final int submitClickListener = 178;

  public static final int switchChecked = 179;

  public static final int switchClickListener = 180;

  public static final int tertiaryClickListener = 181;

  public static final int thirdItemClickListener = 182;

  public static final int topClickListener = 183;

  public static final int userInfoProvider = 184;

  public static final int versionClickListener = 185;

  /**
   * 186 is the highest id here, 55 places after aboutClickListener at 131. Ids must stay distinct,
   * because two names with one value would be treated as one variable by every setVariable.
   */
  public static final int viewModel = 186;
}
