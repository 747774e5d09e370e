/*
 * Maps each name used in code to a BR id. For example, setVariable(BindingVariables.vmId, model)
 * is the same call as setVariable(BR.viewModel, model), with id 186. Several aliases share one id.
 * Each constant takes its BR value when this class is compiled, so a changed BR value reaches the
 * callers only after this class and its readers are recompiled.
 */
package com.ralrarix.smart.buyer.setting;

/**
 * The binding variable ids under the names the module's screens and bindings use; the same ids as
 * in BR. The screens hand their view model over as VM_ID, vmId or viewModel: that is the layouts'
 * viewModel. A LiveData change is reported with _all (also read as all and value). The address list
 * adapter sets the address row's variables under its own names: itemViewClick is the row's
 * onItemClick, data its addressInfo, isOpen (a seller's sub-account: no editing) its hidden, and
 * newAddressClick the empty row's clickAction.
 */
public class BindingVariables {
  /**
   * _all, all and value are all 0. A handler comparing a field id with any of them is checking for
   * a whole-object change, not a named variable.
   */
  public static final int _all = BR._all;

  /**
   * VM_ID, vmId and viewModel are one id, 186. Bindings match ids, not names, so the three
   * spellings are interchangeable in setVariable.
   */
  public static final int VM_ID = BR.viewModel;

  public static final int vmId = BR.viewModel;

  public static final int all = BR._all;

  public static final int value = BR._all;

  /**
   * itemViewClick is 157, the onItemClick id, so a binding's onItemClick branch handles it; it has
   * no id of its own.
   */
  public static final int itemViewClick = BR.onItemClick;

  /**
   * data is 134, the addressInfo id, so in this module it names only the address row's value.
   */
  public static final int data = BR.addressInfo;

  /**
   * isOpen is 149, the hidden id, so setting true under either name sets the same variable.
   */
  public static final int isOpen = BR.hidden;

  /**
   * newAddressClick is 140, the clickAction id.
   */
  public static final int newAddressClick = BR.clickAction;

  /**
   * From here each name matches its BR namesake one to one, from aboutClickListener (131) to
   * viewModel (186), plus loginProvider (68) and position (89).
   */
  public static final int aboutClickListener = BR.aboutClickListener;

  public static final int accountClickListener = BR.accountClickListener;

  public static final int addressClickListener = BR.addressClickListener;

  public static final int addressInfo = BR.addressInfo;

  public static final int agreementClickListener = BR.agreementClickListener;

  public static final int cancelClickListener = BR.cancelClickListener;

  public static final int cardClickListener = BR.cardClickListener;

  public static final int clearCacheClickListener = BR.clearCacheClickListener;

  public static final int clearClickListener = BR.clearClickListener;

  public static final int clickAction = BR.clickAction;

  public static final int clickListener = BR.clickListener;

  public static final int dialogBean = BR.dialogBean;

  public static final int faqClickListener = BR.faqClickListener;

  public static final int feedbackClickListener = BR.feedbackClickListener;

  public static final int firstItemClickListener = BR.firstItemClickListener;

  public static final int getCodeClickListener = BR.getCodeClickListener;

  public static final int getCodeListener = BR.getCodeListener;

  public static final int helpClickListener = BR.helpClickListener;

  public static final int hidden = BR.hidden;

  public static final int individuatePushSwitch = BR.individuatePushSwitch;

  public static final int lastItemClickListener = BR.lastItemClickListener;

  public static final int leftClickListener = BR.leftClickListener;

  public static final int loginProvider = BR.loginProvider;

  public static final int logoutClickListener = BR.logoutClickListener;

  public static final int networkProvider = BR.networkProvider;

  public static final int nextClickListener = BR.nextClickListener;

  public static final int nextListener = BR.nextListener;

  public static final int onItemClick = BR.onItemClick;

  public static final int permissionClickListener = BR.permissionClickListener;

  public static final int position = BR.position;

  public static final int primaryClickListener = BR.primaryClickListener;

  public static final int privacyClickListener = BR.privacyClickListener;

  public static final int profileClickListener = BR.profileClickListener;

  public static final int pushClickListener = BR.pushClickListener;

  public static final int quaternaryClickListener = BR.quaternaryClickListener;

  public static final int rightClickListener = BR.rightClickListener;

  public static final int saveClickListener = BR.saveClickListener;

  public static final int secondItemClickListener = BR.secondItemClickListener;

  public static final int secondaryClickListener = BR.secondaryClickListener;

  public static final int settingItemClickListener = BR.settingItemClickListener;

  public static final int shareClickListener = BR.shareClickListener;

  public static final int showConfirmPwdClickListener = BR.showConfirmPwdClickListener;

  public static final int showNewPwdClickListener = BR.showNewPwdClickListener;

  public static final int step1ClearClick = BR.step1ClearClick;

  public static final int step1SendCodeClick = BR.step1SendCodeClick;

  public static final int step1SubmitClick = BR.step1SubmitClick;

  public static final int step2FirstClick = BR.step2FirstClick;

  public static final int step2SecondClick = BR.step2SecondClick;

  public static final int step2ThirdClick = BR.step2ThirdClick;

  public static final int submitClickListener = BR.submitClickListener;

  public static final int switchChecked = BR.switchChecked;

  public static final int switchClickListener = BR.switchClickListener;

  public static final int tertiaryClickListener = BR.tertiaryClickListener;

  public static final int thirdItemClickListener = BR.thirdItemClickListener;

  public static final int topClickListener = BR.topClickListener;

  public static final int userInfoProvider = BR.userInfoProvider;

  public static final int versionClickListener = BR.versionClickListener;

  /**
   * The third name for 186 after VM_ID and vmId; a binding's setVariable cannot tell them apart.
   */
  public static final int viewModel = BR.viewModel;
}
