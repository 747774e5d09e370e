/*
 * Data-binding mapper for a module that maps no layouts of its own. Its work is to list the
 * mappers of the other modules and to supply the full table of binding-variable names.
 * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup are both empty. As a result, both
 * getDataBinder overloads return null and getLayoutId returns 0 for any input, leaving layout
 * resolution to the mappers listed in collectDependencies. convertBrIdToString reads the 131-entry
 * InnerBrLookup table.
 */
package com.ralrarix.smart.agricultural;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The table is empty, so get returns 0 for every layout id and the localizedLayoutId > 0
   * branches below are never entered.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Because the lookup is empty, the tag check never runs and null is returned, so the runtime
    // has to find a mapper that does own the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] would be read; otherwise the result is
    // null, as in the single-view overload.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 before the HashMap lookup, and any other tag also gives 0 because
    // the map has no entries.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids in this table differ from those in the adapter module's table: "cancelClick" is 18 here
    // but 2 there. An id is therefore only meaningful against the table it came from. Ids outside
    // 0 to 130 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 27 equals the number of mappers added below. The adapter module's mapper
    // appears here, and its own collectDependencies lists several of the same modules again, such
    // as base.common and webview.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(27);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jd.smart.base.media.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.accountbinding.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.adapter.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.font.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.billcenter.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.buyer.mine.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.buyer.order.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.buyer.setting.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.calendarview.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.cms.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.flutter.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.guide.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.login.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.main.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.push.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.recharge.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.scan.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.share.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.splash.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.upgrade.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.user_progress.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.webview.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Maps each binding-variable id from 0 to 130 to its name, and the capacity 131 equals the
     * entry count. After the fixed "_all" at 0, the names are sorted by character code, so
     * uppercase "IDType…" entries come before "aboutAppClick". For example,
     * convertBrIdToString(83) returns "onClick", while 131 returns null. Near-identical names such
     * as "cancelClick" (18) and "cancleClick" (19), or "verfiyCodeClick" (124) and
     * "verifyCodeClick" (125), are separate variables with separate ids.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(131);

    static {
      // Id 0 is the data-binding "_all" entry, which the runtime uses to mean every variable at
      // once.
      sKeys.put(0, "_all");
      sKeys.put(1, "IDTypeCompanyClick");
      sKeys.put(2, "IDTypePersonalClick");
      sKeys.put(3, "IDTypeSelfShopClick");
      sKeys.put(4, "aboutAppClick");
      sKeys.put(5, "accountCancelClick");
      sKeys.put(6, "accountDetail");
      sKeys.put(7, "agreementClick");
      sKeys.put(8, "allCheckClick");
      sKeys.put(9, "allowCameraClick");
      sKeys.put(10, "allowNotificationClick");
      sKeys.put(11, "allowReadPhoneStateClick");
      sKeys.put(12, "allowSDCardClick");
      sKeys.put(13, "backClick");
      sKeys.put(14, "bean");
      sKeys.put(15, "beginDownloadBtn");
      sKeys.put(16, "buyClick");
      sKeys.put(17, "buyerClick");
      sKeys.put(18, "cancelClick");
      sKeys.put(19, "cancleClick");
      sKeys.put(20, "changePasswordClick");
      sKeys.put(21, "changePhoneNumClick");
      sKeys.put(22, "changePswClick");
      sKeys.put(23, "changeRoleClick");
      sKeys.put(24, "checkLoginClick");
      sKeys.put(25, "chooseBankClick");
      sKeys.put(26, "chooseTimeClick");
      sKeys.put(27, "clearClick");
      sKeys.put(28, "clearMainCardIdClick");
      sKeys.put(29, "clearMainCardPasswordClick");
      sKeys.put(30, "clearUserIdClick");
      sKeys.put(31, "clearVerifyClick");
      sKeys.put(32, "closeClick");
      sKeys.put(33, "commitClick");
      sKeys.put(34, "completeClick");
      sKeys.put(35, "configProvider");
      sKeys.put(36, "copyFileClick");
      sKeys.put(37, "customerClick");
      sKeys.put(38, "dark");
      sKeys.put(39, "data");
      sKeys.put(40, "deleteClick");
      sKeys.put(41, "deletePhoneClick");
      sKeys.put(42, "displayPasswordClick");
      sKeys.put(43, "downloadClick");
      sKeys.put(44, "editClick");
      sKeys.put(45, "encryptionClick");
      sKeys.put(46, "enterChangeClick");
      sKeys.put(47, "enterClick");
      sKeys.put(48, "errorPage");
      sKeys.put(49, "feedBackClick");
      sKeys.put(50, "headClick");
      sKeys.put(51, "icpClick");
      sKeys.put(52, "imageUrl");
      sKeys.put(53, "imgConfirmShowNewPwdClick");
      sKeys.put(54, "imgDelVerifyCodeClick");
      sKeys.put(55, "imgShowNewPwdClick");
      sKeys.put(56, "individuatePushClick");
      sKeys.put(57, "invitationRegisterClick");
      sKeys.put(58, "isBuyer");
      sKeys.put(59, "isEdit");
      sKeys.put(60, "itemClickFun");
      sKeys.put(61, "itemViewClick");
      sKeys.put(62, "jumpToProductDetailClick");
      sKeys.put(63, "keywordsClickListener");
      sKeys.put(64, "knowClick");
      sKeys.put(65, "leftTime");
      sKeys.put(66, "loginClick");
      sKeys.put(67, "loginCloseClick");
      sKeys.put(68, "loginProvider");
      sKeys.put(69, "logoutClick");
      sKeys.put(70, "lookMoreClick");
      sKeys.put(71, "near180DaysClick");
      sKeys.put(72, "near30DaysClick");
      sKeys.put(73, "near7DaysClick");
      sKeys.put(74, "nearDaysClick");
      sKeys.put(75, "newAddressClick");
      sKeys.put(76, "newGetCodeClick");
      sKeys.put(77, "nextClick");
      sKeys.put(78, "nextStepClick");
      sKeys.put(79, "nickNameClick");
      sKeys.put(80, "obtainVerifyCodeClick");
      sKeys.put(81, "oftenBuyClick");
      sKeys.put(82, "oldGetCodeClick");
      sKeys.put(83, "onClick");
      sKeys.put(84, "onRootViewClcickListener");
      sKeys.put(85, "orderDetailInfo");
      sKeys.put(86, "passwordLoginAppClick");
      sKeys.put(87, "passwordLoginClick");
      sKeys.put(88, "personalClick");
      sKeys.put(89, "position");
      sKeys.put(90, "preView");
      sKeys.put(91, "privateSettingClick");
      sKeys.put(92, "protocolPrivateClick");
      sKeys.put(93, "protocolUserClick");
      sKeys.put(94, "pushNotificationSettingClick");
      sKeys.put(95, "qrClick");
      sKeys.put(96, "rechargeClick");
      sKeys.put(97, "rechargeOnClick");
      sKeys.put(98, "rechargeResult");
      sKeys.put(99, "recommendClick");
      sKeys.put(100, "reloadClick");
      sKeys.put(101, "resultBtnClick");
      sKeys.put(102, "scanClick");
      sKeys.put(103, "selectAreaClick");
      sKeys.put(104, "sellerClick");
      sKeys.put(105, "sellerSubAccount");
      sKeys.put(106, "settingClick");
      sKeys.put(107, "shareFriendsClick");
      sKeys.put(108, "shareMomentsClick");
      sKeys.put(109, "showBtn");
      sKeys.put(110, "smsLoginAppClick");
      sKeys.put(111, "state");
      sKeys.put(112, "storeAddressClick");
      sKeys.put(113, "submitClick");
      sKeys.put(114, "sureClick");
      sKeys.put(115, "tabPosition");
      sKeys.put(116, "testCalendarClick");
      sKeys.put(117, "testFlutterClick");
      sKeys.put(118, "uiMode");
      sKeys.put(119, "unbindClick");
      sKeys.put(120, "unregisterServiceClick");
      sKeys.put(121, "userHeadClick");
      sKeys.put(122, "userInfoProvider");
      sKeys.put(123, "userNameClick");
      sKeys.put(124, "verfiyCodeClick");
      sKeys.put(125, "verifyCodeClick");
      sKeys.put(126, "vm");
      sKeys.put(127, "walletRecordClick");
      sKeys.put(128, "webviewClick");
      sKeys.put(129, "wxFriends");
      sKeys.put(130, "wxMoments");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This map is empty, matching the empty INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId resolves no
     * tag through this module.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
