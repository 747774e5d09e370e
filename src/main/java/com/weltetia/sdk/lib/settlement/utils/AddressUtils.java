/*
 * Gathers the address-flow constants (string keys and int codes) and static helpers used around
 * the settlement address pages. The phone checks flag a number as invalid when it is empty, one
 * character long, or contains the OVER17_TEXT marker. getSelectedPosition finds a selected address
 * in a list by id or by matchCurrentUserAddress, and getUnMatchLocationDialogEventParam builds
 * dash-and-underscore strings through jointAddress. The des helpers run fields of AddressGlobal,
 * SelfUserAddress and NewEasyBuyAddress through DesCommonUtils in place, and toAddressJSON goes
 * the other way, building a JSONObject with optional encryption. No state is kept between calls.
 */
package com.weltetia.sdk.lib.settlement.utils;

import android.text.TextUtils;

import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.sdk.lib.settlement.entity.NewEasyBuyAddress;
import com.weltetia.sdk.lib.settlement.entity.RealRegion;
import com.weltetia.sdk.lib.settlement.entity.SelfUserAddress;
import com.weltetia.sdk.lib.settlement.entity.UserInfoCommon;
import com.weltetia.sdk.lib.settlement.entity.address.AddressAllInfo;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 地址工具类
 */
public class AddressUtils {
    /**
     * String key with no caller in this file. The int codes below are separate constants that
     * share values: TYPE_NOSTOCK_DIALOGTO_ADDRESS_LIST and ADDRESSNEWADD_CLICKLOCATION are both 1,
     * so a receiver that switches on the number alone cannot tell them apart.
     */
    public static final String TYPE_TO_ADDRESS_LIST = "type_to_address_list";
    /**
     * 添加地址的requestCode
     */
    public static final int REQUEST_CODE_ADDRESS_NEW = 103;

    public static final int TYPE_NOSTOCK_DIALOGTO_ADDRESS_LIST = 1;
    /**
     * The value carries the AddrLocate_ prefix used by the ADDRLOCATE_ block further down, even
     * though the constant name is spelled ADDELOCATE.
     */
    public static final String ADDELOCATE_CITY = "AddrLocate_City";
    public static final int ADDRESSNEWADD_CLICKLOCATION = 1;
    /**
     * PAGEID_ADDADDRESS and NEWORDERADDRESSNEWADD hold the same value, and so do
     * PAGEID_EDITADDRESS and NEWORDERADDRESSEDIT. Code comparing by value treats each pair as one
     * key.
     */
    public static final String PAGEID_ADDADDRESS = "NeworderAddressNewAdd";
    /**
     * 我的京东-地址列表
     */
    public static final String PAGEID_MYACCOUNT_MYADDRESS = "MyJDMyAccountMyAddress";
    public static final String PAGEID_EDITADDRESS = "NeworderAddressEdit";
    public static final String MYJDMYACCOUNTMYADDRESSEDIT = "MyJDMyAccountMyAddressEdit";
    public static final String MYJDMYACCOUNTMYADDRESSNEWADD = "MyJDMyAccountMyAddressNewAdd";
    /**
     * Set to 2, so it is distinct from ADDRESSNEWADD_CLICKLOCATION, which is 1. That keeps the two
     * entry points apart when the same int field carries either one.
     */
    public static final int MYJD_MYADDRESSNEWADD_CLICKLOCATION = 2;

    /**
     * PAGEID_RECEIVERLIST and NEWORDERRECEIVERLIST hold the identical string, so renaming or
     * changing one without the other splits callers that expect them to match.
     */
    public static final String PAGEID_RECEIVERLIST = "NeworderReceiverList";
    public static final String NEWORDERRECEIVERLIST = "NeworderReceiverList";
    public static final String ADDRESS_DEFAULTRESULTAUTO = "Address_DefaultResultAuto";

    public static final String NEWORDER_SELF_PICK_LIST = "NeworderSelfPickList";
    public static final String NEWORDER_ADDRESS_NOTICE_EXPO = "NeworderAddress_NoticeBarExpo";
    public static final String NEWORDER_ADDRESS_NOTICE = "NeworderAddress_NoticeBar";
    public static final String NEWORDERSELFPICK_PHONENUMBER = "NeworderSelfPick_PhoneNumber";
    public static final String NEWORDERDEEREDIT_UNMATCHLOCATIONPOPUPEXPO = "NeworderAddrEdit_UnMatchLocationPopupExpo";
    public static final String NEWORDERADDRESSNEWADD = "NeworderAddressNewAdd";
    public static final String NEWORDERADDRESSEDIT = "NeworderAddressEdit";
    public static final String NEWORDERADDRESS_NEWADDRESS = "NeworderAddress_NewAddress";
    public static final String MYJDMYADDRESSNEWADD_CHOOSECONTACTS = "MyJDMyAddressNewAdd_ChooseContacts";
    public static final String NEWORDERADDRESSLOCATE = "NeworderAddressLocate";
    public static final String NEWORDERADDRNEW_BACKPOPUP_YES = "NeworderAddrNew_BackPopup_Yes";
    public static final String NEWORDERADDRNEW_BACK = "NeworderAddrNew_Back";
    public static final String NEWORDERADDRNEW_CHOOSECONTACTS = "NeworderAddrNew_ChooseContacts";
    /**
     * Same value as NEW_ORDER_ADDR_NEW_VOICE_INPUT_EXPO further down. Either constant can be used,
     * but changing one value alone would make them diverge.
     */
    public static final String NEWORDERADDRNEW_VOICEINPUTEXPO = "NeworderAddrNew_VoiceInputExpo";
    public static final String NEWORDERADDRNEW_VOICEINPUT = "NeworderAddrNew_VoiceInput";
    public static final String NEWORDERADDRNEW_ADDRINCOMPLETEAUTO = "NeworderAddrNew_AddrIncompleteAuto";
    public static final String NEWORDERADDRNEW_CLICKLOCATION = "NeworderAddrNew_ClickLocation";
    public static final String NEWORDERADDRNEW_UNMATCHLOCATION_NO = "NeworderAddrNew_UnMatchLocation_No";
    public static final String NEWORDERADDRNEW_UNMATCHLOCATION_YES = "NeworderAddrNew_UnMatchLocation_Yes";
    public static final String NEWORDERADDRNEW_BACKPOPUT_NO = "NeworderAddrNew_BackPopup_No";
    public static final String NEWORDERADDRNEW_FULLFILLADDRTIPSEXPO = "NeworderAddrNew_FullfillAddrTipsExpo";
    public static final String NEWORDERADDRNEW_CHOOSELOCATION_SURE = "NeworderAddrNew_ChooseLocation_Sure";
    public static final String NEWORDERADDRNEW_UNMATCHLOCATION_POPUP = "NeworderAddrNew_UnMatchLocation_Popup";
    public static final String NEWORDERADDRNEW_UNMATCHLOCATIONPOPUPEXPO = "NeworderAddrNew_UnMatchLocationPopupExpo";
    public static final String NEWORDERADDRESS_SELFPICKUP = "NeworderAddress_SelfPickup";
    public static final String NEWORDERSELFPICK_CHOOSEMAPSELFPICK = "NeworderSelfPick_ChooseMapSelfPick";
    public static final String NEWORDERSELFPICK_MAPSELFPICKDETAIL = "NeworderSelfPick_MapSelfPickDetail";
    public static final String MYJDMYADDRESSNEWADD_CLICKLOCATION = "MyJDMyAddressNewAdd_ClickLocation";
    public static final String MYJDMYADDRESSNEWADD_UNMATCHLOCATION_NO = "MyJDMyAddressNewAdd_UnMatchLocation_No";
    public static final String MYJDMYADDRESSNEWADD_UNMATCHLOCATION_YES = "MyJDMyAddressNewAdd_UnMatchLocation_Yes";
    /**
     * The value keeps the double underscore between NewAdd and ChooseLocation. Anything matching
     * this key must use the constant or reproduce that exact spelling.
     */
    public static final String MYJDMYADDRESSNEWADD__CHOOSELOCATION_SURE = "MyJDMyAddressNewAdd__ChooseLocation_Sure";
    public static final String MYJDMYADDRESSNEWADD_UNMATCHLOCATION_POPUP = "MyJDMyAddressNewAdd_UnMatchLocation_Popup";
    public static final String MYJDMYADDRESSNEWADD_UNMATCHLOCATIONPOPUPEXPO = "MyJDMyAddressNewAdd_UnMatchLocationPopupExpo";
    public static final String NEWRECEIVER_ADDRINCOMPLETEAUTO = "NewReceiver_AddrIncompleteAuto";
    public static final String NEWRECEIVER_VOICEINPUTEXPO = "NewReceiver_VoiceInputExpo";
    public static final String NEWRECEIVER_VOICEINPUT = "NewReceiver_VoiceInput";
    public static final String NEWRECEIVER_BACKPOPUP_YES = "NewReceiver_BackPopup_Yes";
    public static final String NEWRECEIVER_BACKPOPUP_NO = "NewReceiver_BackPopup_No";
    public static final String NEWRECEIVER_BACK = "NewReceiver_Back";
    public static final String NEWRECEIVER_FULLFILLADDRTIPSEXPO = "NewReceiver_FullfillAddrTipsExpo";
    public static final String NEWORDERADDRESS_SELECTADDRESS = "NeworderAddress_SelectAddress";
    public static final String EDITADDRESS_CLICKLOCATION = "EditAddress_ClickLocation";
    public static final String EDITADDRESS_SAVERESULTAUTO = "EditAddress_SaveResultAuto";
    public static final String EDITADDRESS_UNMATCHLOCATION_NO = "EditAddress_UnMatchLocation_No";
    public static final String EDITADDRESS_UNMATCHLOCATION_YES = "EditAddress_UnMatchLocation_Yes";
    public static final String EDITADDRESS_BACKPOPUP_YES = "EditAddress_BackPopup_Yes";
    public static final String EDITADDRESS_BACKPOPUP_NO = "EditAddress_BackPopup_No";
    public static final String EDITADDRESS_BACK = "EditAddress_Back";
    public static final String EDITADDRESS_ADDRINCOMPLETEAUTO = "EditAddress_AddrIncompleteAuto";
    public static final String EDITADDRESS_VOICEINPUTEXPO = "EditAddress_VoiceInputExpo";
    /**
     * Name and value differ: the string is EditAddress_UPCornerDelete. Go by the value when
     * pairing it with other EditAddress_ keys.
     */
    public static final String EDIT_ADDREDIT_DELETEE = "EditAddress_UPCornerDelete";
    public static final String NEWORDERADDRESS_DEFAULTFAILURECONFIRM = "NeworderAddress_DefaultFailureConfirm";
    public static final String NEWORDERADDRESS_ADDRESSQUANTITYAUTO = "NeworderAddress_AddressQuantityAuto";
    public static final String NEWORDERADDRESS_EDITSELFPICKUP = "NeworderAddress_EditSelfPickup";


    public static final String NEWORDERADDRESS_UNUSABLESELFPICKUPQUANTITYEXPO = "NeworderAddress_UnusableSelfPickupQuantityExpo";
    /**
     * 曝光有自提点
     */
    public static final String NEWORDERADDRESS_RECOMMENDSELFPICKUPEXPO = "NeworderAddress_RecommendSelfPickupExpo";

    /**
     * Module name string, held alongside the other keys of this flow.
     */
    public static final String SETTLEMENT_MODULE_NAME = "settlement";


    public static final String NEWORDERADDRESS_DEFAULTRESULTAUTO = "NeworderAddress_DefaultResultAuto";
    public static final String NEWORDERADDRESS_DELETE = "NeworderAddress_Delete";
    public static final String NEWORDERADDREDIT_BACKPOPUP_NO = "NeworderAddrEdit_BackPopup_No";
    public static final String NEWORDERADDREDIT_VOICEINPUT = "NeworderAddrEdit_VoiceInput";
    /**
     * Same value as NEW_ORDER_ADDR_EDIT_VOICE_INPUT_EXPO below, so the two constants are
     * interchangeable by value.
     */
    public static final String NEWORDERADDREDIT_VOICEINPUTEXPO = "NeworderAddrEdit_VoiceInputExpo";
    public static final String NEWORDERADDREDIT_BACKPOPUP_YES = "NeworderAddrEdit_BackPopup_Yes";
    public static final String NEWORDERADDREDIT_BACK = "NeworderAddrEdit_Back";
    public static final String NEWORDERADDREDIT_CLICKLOCATION = "NeworderAddrEdit_ClickLocation";
    public static final String NEWORDERADDREDIT_UNMATCHLOCATION_YES = "NeworderAddrEdit_UnMatchLocation_Yes";
    public static final String NEWORDERADDREDIT_FULLFILLADDRTIPSEXPO = "NeworderAddrEdit_FullfillAddrTipsExpo";
    public static final String NEWORDERADDREDIT_CHOOSECONTACTS = "NeworderAddrEdit_ChooseContacts";
    public static final String NEWORDERADDREDIT_UNMATCHLOCATION_NO = "NeworderAddrEdit_UnMatchLocation_No";
    public static final String NEWORDERADDREDIT_UPCORNERDELETE = "NeworderAddrEdit_UPCornerDelete";
    public static final String NEWORDERADDREDIT_UPCORNERDELETE_YES = "NeworderAddrEdit_UPCornerDelete_Yes";
    public static final String NEWORDERADDREDIT_SWITCHDOMESTICADDTOAST = "NeworderAddrEdit_SwitchDomesticAddToast";
    public static final String NEWORDERADDREDIT_SWITCHOVERSEAADDTOAST = "NeworderAddrEdit_SwitchOverseaAddToast";
    public static final String NEWORDERADDREDIT_MYJD_CHOOSECONTACTS = "NeworderAddrEdit_MyJD_ChooseContacts";
    public static final String NEWORDERADDREDIT_MYJD_FULLFILLADDRTIPSEXPO = "NeworderAddrEdit_MYJD_FullfillAddrTipsExpo";
    public static final String NEWORDERADDREDIT_MYJD_SWITCHDOMESTICADDTOAST = "NeworderAddrEdit_MYJD_SwitchDomesticAddToast";
    public static final String NEWORDERADDREDIT_MYJD_SWITCHOVERSEAADDTOAST = "NeworderAddrEdit_MYJD_SwitchOverseaAddToast";
    public static final String NEWORDERADDREDIT_MYJD_VOICEINPUTEXPO = "NeworderAddrEdit_MYJD_VoiceInputExpo";
    public static final String NEWORDERADDRESS_MORESELFPICKUP = "NeworderAddress_MoreSelfPickup";
    /**
     * Paste and cut-popup keys for the NewReceiver page. The block that follows repeats the same
     * seven suffixes with the NeworderAddrNew_ prefix.
     */
    public static final String NEW_RECEIVER_ADDR_PASTE_RESULT_TOAST_EXPO = "NewReceiver_AddrPasteResultToastExpo";
    public static final String NEW_RECEIVER_ADDR_PASTE_V = "NewReceiver_AddrPasteV";
    public static final String NEW_RECEIVER_ADDR_PASTE_CLEAR = "NewReceiver_AddrPasteClear";
    public static final String NEW_RECEIVER_ADDR_PASTE_CONFIRM = "NewReceiver_AddrPasteConfirm";
    public static final String NEW_RECEIVER_ADDR_CUT_POPUP_EXPO = "NewReceiver_AddrCutPopupExpo";
    public static final String NEW_RECEIVER_ADDR_CUT_POPUP_NO = "NewReceiver_AddrCutPopup_No";
    public static final String NEW_RECEIVER_ADDR_CUT_POPUP_YES = "NewReceiver_AddrCutPopup_Yes";

    public static final String NEW_ORDER_ADDR_NEW_ADDR_PASTER_RESULT_TOAST_EXPO = "NeworderAddrNew_AddrPasteResultToastExpo";
    public static final String NEW_ORDER_ADDR_NEW_ADDR_PASTE_V = "NeworderAddrNew_AddrPasteV";
    public static final String NEW_ORDER_ADDR_NEW_ADDR_PASTE_CLEAR = "NeworderAddrNew_AddrPasteClear";
    public static final String NEW_ORDER_ADDR_NEW_ADDR_PASTE_CONFIRM = "NeworderAddrNew_AddrPasteConfirm";
    public static final String NEW_ORDER_ADDR_NEW_ADDR_CUT_POPUP_EXPO = "NeworderAddrNew_AddrCutPopupExpo";
    public static final String NEW_ORDER_ADDR_NEW_ADDR_CUT_POPUP_NO = "NeworderAddrNew_AddrCutPopup_No";
    public static final String NEW_ORDER_ADDR_NEW_ADDR_CUT_POPUP_YES = "NeworderAddrNew_AddrCutPopup_Yes";

    /**
     * Save-failure keys, one per page prefix: NewReceiver_, EditAddress_, NeworderAddrNew_ and
     * NeworderAddrEdit_.
     */
    public static final String NEW_RECEIVER_SAVE_FAIL_AUTO = "NewReceiver_SaveFailAuto";
    public static final String EDIT_ADDRESS_SAVE_FAIL_AUTO = "EditAddress_SaveFailAuto";

    public static final String NEW_ORDER_ADDR_NEW_SAVE_FAIL_AUTO = "NeworderAddrNew_SaveFailAuto";
    public static final String NEW_ORDER_ADDR_EDIT_SAVE_FAIL_AUTO = "NeworderAddrEdit_SaveFailAuto";
    public static final String NEW_ORDER_ADDR_NEW_VOICE_INPUT_EXPO = "NeworderAddrNew_VoiceInputExpo";
    public static final String NEW_ORDER_ADDR_EDIT_VOICE_INPUT_EXPO = "NeworderAddrEdit_VoiceInputExpo";

    /**
     * Two string keys with the new_Address_Activity_ prefix, distinct in case from
     * ADDRESS_ACTIVITY_PAGE_TYPE below.
     */
    public static final String NEW_ADDRESS_ACTIVITY_TYPE = "new_Address_Activity_Type";
    public static final String NEW_ADDRESS_ACTIVITY_DETAIL = "new_Address_Activity_Detail";
    /**
     * 传入所选地址
     */
    public static final String INTENT_EXTAS_USER_ADDRESS = "AddressGlobal";
    /**
     * 传入所选地址参数
     */
    public static final String INTENT_EXTAS_USER_ADDRESS_PARAMETER = "userAddressParameter";
    public static final String ADDRESS_ACTIVITY_PAGE_TYPE = "Address_Activity_Page_Type";

    /**
     * Label keys come in pairs, EditLables and NewLablesInput, for each of four page prefixes. The
     * misspelling Lables is part of the string values, so it must be kept as is.
     */
    public static final String INTENT_EXTAS_EDITADDRESS_EDITLABLES = "EditAddress_EditLables";

    public static final String INTENT_EXTAS_EIDTADDRESS_NEWLABLESINPUT = "EditAddress_NewLablesInput";

    public static final String INTENT_EXTAS_NEWRECEIVER_EDITLABLES = "NewReceiver_EditLables";

    public static final String INTENT_EXTAS_NEWRECEIVER_NEWLABLESINPUT = "NewReceiver_NewLablesInput";

    public static final String INTENT_EXTAS_NEWORDERADDRNEW_EDITLABLES = "NeworderAddrNew_EditLables";

    public static final String INTENT_EXTAS_NEWORDERADDRNEW_NEWLABLESINPUT = "NeworderAddrNew_NewLablesInput";

    public static final String INTENT_EXTAS_NEWORDERADDREDIT_EDITLABLES = "NeworderAddrEdit_EditLables";

    public static final String INTENT_EXTAS_NEWORDERADDREDIT_NEWLABLESIPUT = "NeworderAddrEdit_NewLablesInput";

    /**
     * Keys with the AddrLocate_ prefix. ADDELOCATE_SEARCHCITYNORESULTAUTO is spelled differently
     * in its name, but its value uses the same prefix.
     */
    public static final String ADDRLOCATE_CLEARSEARCHRECORDPOPUP_YES = "AddrLocate_ClearSearchRecordPopup_Yes";
    public static final String ADDRLOCATE_CLEARSEARCHRECORDPOPUP_NO = "AddrLocate_ClearSearchRecordPopup_No";
    public static final String ADDRLOCATE_CLEARSEARCHRECORD = "AddrLocate_ClearSearchRecord";
    public static final String ADDRLOCATE_CANCEL = "AddrLocate_Cancel";
    public static final String ADDRLOCATE_SEARCHADDRRESULT = "AddrLocate_SearchAddrResult";
    public static final String ADDRLOCATE_CHOOSELOCATION = "AddrLocate_ChooseLocation";
    public static final String ADDRLOCATE_CANCELCHOOSECITY = "AddrLocate_CancelChooseCity";
    public static final String ADDRLOCATE_SEARCHCITY = "AddrLocate_SearchCity";
    public static final String ADDRLOCATE_SEARCHADDR = "AddrLocate_SearchAddr";
    public static final String ADDELOCATE_SEARCHCITYNORESULTAUTO = "AddrLocate_SearchCityNoResultAuto";
    public static final String ADDRLOCATE_SEARCHADDRNORESULTAUTO = "AddrLocate_SearchAddrNoResultAuto";


    public static final String EDITADDRESS_UNMATCHLOCATIONPOPUPEXPO = "EditAddress_UnMatchLocationPopupExpo";

    /**
     * 编辑地址
     */
    public static final String NEWORDERADDREDIT_ADDRINCOMPLETEAUTO = "NeworderAddrEdit_AddrIncompleteAuto";


    /**
     * isPhoneNumberMaxLenError treats any phone string containing this exact substring as too
     * long. Changing the value changes what that check detects.
     */
    public static final String OVER17_TEXT = "[#0x01]";

    public static final String SP_HAS_SHOW_PARSE_TEXT_FOR_ADDRESS_TIP = "address_sp_show_parse_text_for_address_tip";


    /**标识加单添加地址曝光*/
    public static final int FILL_ORDER_YES=1;
    /**标识加单添加地址曝光*/
    public static final int FILL_ORDER_NO=0;
    /**
     * 判断手机号格式错误
     */
    public static boolean isPhoneNumberFormatError(String phoneStr) {
        // True for null, "" or a single character. For example "5" gives true, while "13" gives
        // false here even though it is short.
        return TextUtils.isEmpty(phoneStr) || phoneStr.length() == 1;
    }

    /**
     * 判断手机号超17位错误
     */
    public static boolean isPhoneNumberMaxLenError(String phoneStr) {
        // Only a plain substring search for OVER17_TEXT. The real length of the string is never
        // checked, so a 20-digit number without the marker passes this test.
        return !TextUtils.isEmpty(phoneStr) && phoneStr.contains(OVER17_TEXT);
    }

    /**
     * 判断手机号为空
     */
    public static boolean isPhoneNumberError(String phoneStr) {
        // True only for null or "". Any text, including whitespace, counts as present.
        return TextUtils.isEmpty(phoneStr);
    }

    /**
     * 校验手机号
     */
    public static boolean isPhoneNumberCheckError(String phone) {
        // True if any of the three checks fires: empty input already satisfies the first, a
        // one-character value also fails, and so does any value containing OVER17_TEXT. For
        // example "5" is true, and a normal number without the marker is false.
        return isPhoneNumberFormatError(phone) || isPhoneNumberError(phone) || isPhoneNumberMaxLenError(phone);
    }

    /**
     * 获取选中地址的位置
     */
    public static int getSelectedPosition(ArrayList<AddressGlobal> globalList, AddressGlobal address) {
        // The result defaults to 0, so null input, an empty list, a null address or no match all
        // return 0. This cannot be told apart from a real match at index 0.
        int position = 0;
        // Guard returns before the loop, so callers may pass null for either argument.
        if (globalList == null || globalList.size() == 0 || address == null) {
            return position;
        }
        int size = globalList.size();
        for (int i = 0; i < size; i++) {
            AddressGlobal addr = globalList.get(i);
            if (addr == null) {
                // Null entries in the list are skipped instead of stopping the search.
                continue;
            }
            // Ids are compared only when the target id is nonzero, so an unsaved address with id 0
            // is matched on name, where and mobile instead. The first entry that matches wins, and
            // later duplicates are ignored.
            if ((address.getId() != 0 && addr.getId() == address.getId()) || matchCurrentUserAddress(addr, address)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 判断:收货人，手机号，收货地址
     *
     * @param currAddress 当前地址
     * @param address     另一个地址
     * @return true：符合
     */
    public static boolean matchCurrentUserAddress(AddressGlobal currAddress, AddressGlobal address) {
        // Either address being null means no match, never an exception.
        if (null == currAddress || null == address) {
            return false;
        }

        String currentName = address.getName();
        String currentWhere = address.getWhere();
        String currentMobile = address.getMobile();

        String targetName = currAddress.getName();
        String targetWhere = currAddress.getWhere();
        String targetMobile = currAddress.getMobile();

        // All three fields must be non-empty on both sides. An address missing its mobile never
        // matches, even against an identical copy.
        if (TextUtils.isEmpty(currentName) || TextUtils.isEmpty(currentWhere) || TextUtils.isEmpty(currentMobile)) {
            return false;
        }

        if (TextUtils.isEmpty(targetName) || TextUtils.isEmpty(targetWhere) || TextUtils.isEmpty(targetMobile)) {
            return false;
        }

        // Compared after trim on both sides, so " Li " and "Li" are equal, but a difference in
        // case or inner spaces is not.
        return TextUtils.equals(currentName.trim(), targetName.trim())
                && TextUtils.equals(currentWhere.trim(), targetWhere.trim())
                && TextUtils.equals(currentMobile.trim(), targetMobile.trim());
    }


    /**
     * 为空时返回空串
     */
    public static String getOneAddressName(String nickname) {
        // Turns null into "" so callers can concatenate or display the result without a null
        // check. Any non-empty value is returned as is.
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    /**
     * 两者都不为空时设置区域说明文案和链接
     */
    public static UserInfoCommon optionsUserInfoCommon(String areaExplainMsg, String areaExplainUrl) {
        // A fresh object is returned every time, even when neither field is set, so callers never
        // receive null.
        UserInfoCommon userInfoCommon = new UserInfoCommon();

        // Both values must be non-empty. If only one is present, neither is set, which avoids a
        // message without a link or a link without a message.
        if (!TextUtils.isEmpty(areaExplainMsg) && !TextUtils.isEmpty(areaExplainUrl)) {
            userInfoCommon.setAreaExplainMsg(areaExplainMsg);
            userInfoCommon.setAreaExplainUrl(areaExplainUrl);
        }
        return userInfoCommon;
    }

    /**
     * 获取地址强校验的eventParam值，格式：地址信息_事件参数_当前真实地址信息
     */
    public static String getUnMatchLocationDialogEventParam(AddressGlobal addressGlobal, String eventParam, AddressAllInfo allInfo) {

        // addressGlobal is dereferenced without a check, so it must not be null. An empty province
        // becomes "NULL", and the other three levels get "NULL" from jointAddress.
        String pName = TextUtils.isEmpty(addressGlobal.getProvinceName()) ? "NULL" : addressGlobal.getProvinceName();
        String cityName = addressGlobal.getCityName();
        String areaName = addressGlobal.getAreaName();
        String townName = addressGlobal.getTownName();

        // Builds province-city-area-town. For example province "A", city "B", empty area and town
        // "D" give "A-B-NULL-D".
        String billAddress = jointAddress(pName, cityName);
        billAddress = jointAddress(billAddress, areaName);
        billAddress = jointAddress(billAddress, townName);


        // Adds the event part. With the values above and an empty eventParam, the result is
        // "A-B-NULL-D_NULL".
        String customStr = TextUtils.isEmpty(eventParam) ? "NULL" : eventParam;
        customStr = billAddress + "_" + customStr;
        String curAddress;
        if (allInfo != null) {
            // getRealRegion and each of its province, city, area and town parts are used without
            // null checks, so a non-null allInfo must carry all four.
            RealRegion regionData = allInfo.getRealRegion();
            pName = regionData.getProvince().getName();
            pName = TextUtils.isEmpty(pName) ? "NULL" : pName;
            cityName = regionData.getCity().getName();
            areaName = regionData.getArea().getName();
            townName = regionData.getTown().getName();
            curAddress = jointAddress(pName, cityName);
            curAddress = jointAddress(curAddress, areaName);
            curAddress = jointAddress(curAddress, townName);
        } else {
            // Same four-part shape as the branch above, so the whole string has three
            // underscore-separated parts whether or not allInfo is present.
            curAddress = "NULL-NULL-NULL-NULL";
        }
        // Continuing the example with allInfo null, the final value is
        // "A-B-NULL-D_NULL_NULL-NULL-NULL-NULL".
        String customParm = customStr + "_" + curAddress;

        return customParm;
    }

    /**
     * Appends one level with a dash, writing "NULL" when the level is null or empty. For example
     * jointAddress("A", "") gives "A-NULL" and jointAddress("A", "B") gives "A-B". startStr is not
     * checked, so a null start turns into the text "null".
     */
    public static String jointAddress(String startStr, String addStr) {
        if (TextUtils.isEmpty(addStr)) {
            startStr = startStr + "-NULL";
        } else {
            startStr = startStr + "-" + addStr;
        }
        return startStr;
    }

    /**
     * Decrypts with DesCommonUtils.decryptForDesCbc using the key field. getEncryptDesStr uses the
     * same key field, while getDecryptDesStrNew uses key_common instead.
     */
    public static String getDecryptDesStr(boolean isDecrypt, String encryptStr) {

        // A false flag, null or "" returns the input unchanged, so the call is a no-op when
        // decryption is off.
        if (!isDecrypt || TextUtils.isEmpty(encryptStr)) {
            return encryptStr;
        }

        try {
            return DesCommonUtils.decryptForDesCbc(encryptStr, DesCommonUtils.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptStr;
    }

    /**
     * 使用新key解密用户地址
     */
    public static String getDecryptDesStrNew(boolean isDecrypt, String encryptStr) {

        // Same short-circuit as getDecryptDesStr, but the fallback key is key_common. Data must be
        // passed to the variant that matches the key it was encrypted with.
        if (!isDecrypt || TextUtils.isEmpty(encryptStr)) {
            return encryptStr;
        }

        try {
            return DesCommonUtils.decryptForDesCbc(encryptStr, DesCommonUtils.key_common);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptStr;
    }

    /**
     * Encrypts with the same key field that getDecryptDesStr decrypts with. A false flag or empty
     * input passes the value through, and a failure also returns the plain input.
     */
    public static String getEncryptDesStr(boolean isEncrypt, String encryptStr) {

        if (!isEncrypt || TextUtils.isEmpty(encryptStr)) {
            return encryptStr;
        }

        try {
            return DesCommonUtils.encryptForDesCbc(encryptStr, DesCommonUtils.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptStr;
    }

    /**
     * Despite the flag's name, this decrypts. Only name, addressDetail, where and email are
     * rewritten, on the same object, which is returned for chaining. Mobile and the other fields
     * are left as they were.
     */
    public static AddressGlobal handleAddressDes(boolean isEncrypt, AddressGlobal item) {

        if (item == null) {
            return null;
        }

        item.setName(AddressUtils.getDecryptDesStr(isEncrypt, item.getName()));

        item.setAddressDetail(AddressUtils.getDecryptDesStr(isEncrypt, item.getAddressDetail()));

        item.setWhere(AddressUtils.getDecryptDesStr(isEncrypt, item.getWhere()));

        item.email = AddressUtils.getDecryptDesStr(isEncrypt, item.email);

        return item;
    }

    /**
     * Works in place and returns the same list reference. A null or empty list comes back as is,
     * and null elements are skipped because handleAddressDes returns early for them.
     */
    public static List<AddressGlobal> handleAddressListDes(boolean isEncrypt, List<AddressGlobal> addressList) {

        if (null != addressList && addressList.size() > 0) {
            for (AddressGlobal item : addressList) {
                AddressUtils.handleAddressDes(isEncrypt, item);
            }
        }
        return addressList;
    }

    /**
     * Same as handleAddressListDes but per item through handleAddressDesNew, so the key_common key
     * is used.
     */
    public static List<AddressGlobal> handleAddressListDesNew(boolean isEncrypt, List<AddressGlobal> addressList) {

        if (null != addressList && addressList.size() > 0) {
            for (AddressGlobal item : addressList) {
                AddressUtils.handleAddressDesNew(isEncrypt, item);
            }
        }
        return addressList;
    }

    /**
     * Same four fields as handleAddressDes, but decrypted with getDecryptDesStrNew. Running both
     * methods on one object would decrypt twice.
     */
    public static AddressGlobal handleAddressDesNew(boolean isEncrypt, AddressGlobal item) {
        if (item == null) {
            return null;
        }

        item.setName(AddressUtils.getDecryptDesStrNew(isEncrypt, item.getName()));

        item.setAddressDetail(AddressUtils.getDecryptDesStrNew(isEncrypt, item.getAddressDetail()));

        item.setWhere(AddressUtils.getDecryptDesStrNew(isEncrypt, item.getWhere()));

        item.email = AddressUtils.getDecryptDesStrNew(isEncrypt, item.email);

        return item;
    }

    /**
     * Same body as handleAddressDes, using the key field. It takes AddressGlobal, which is why
     * handleSelfAddressListDes can pass SelfUserAddress items to it.
     */
    public static AddressGlobal handleSelfAddressDes(boolean isEncrypt, AddressGlobal item) {

        if (item == null) {
            return null;
        }

        item.setName(AddressUtils.getDecryptDesStr(isEncrypt, item.getName()));

        item.setAddressDetail(AddressUtils.getDecryptDesStr(isEncrypt, item.getAddressDetail()));

        item.setWhere(AddressUtils.getDecryptDesStr(isEncrypt, item.getWhere()));

        item.email = AddressUtils.getDecryptDesStr(isEncrypt, item.email);

        return item;
    }

    /**
     * Decrypts each SelfUserAddress in place through handleSelfAddressDes and returns the same
     * list. A null or empty list is returned untouched.
     */
    public static List<SelfUserAddress> handleSelfAddressListDes(boolean isEncrypt, List<SelfUserAddress> selfUserAddressList) {

        if (null != selfUserAddressList && selfUserAddressList.size() > 0) {
            for (SelfUserAddress item : selfUserAddressList) {
                AddressUtils.handleSelfAddressDes(isEncrypt, item);
            }
        }
        return selfUserAddressList;
    }

    /**
     * Writes the public fields directly. The set differs from AddressGlobal: fullAddress is
     * handled here instead of where. A null item returns null.
     */
    public static NewEasyBuyAddress handleNewEasyAddressDes(boolean isEncrypt, NewEasyBuyAddress item) {

        if (item == null) {
            return null;
        }

        item.name = AddressUtils.getDecryptDesStr(isEncrypt, item.name);

        item.addressDetail = AddressUtils.getDecryptDesStr(isEncrypt, item.addressDetail);

        item.fullAddress = AddressUtils.getDecryptDesStr(isEncrypt, item.fullAddress);

        item.email = AddressUtils.getDecryptDesStr(isEncrypt, item.email);

        return item;
    }

    /**
     * In-place pass over the list with the key field. A null or empty list comes back unchanged.
     */
    public static List<NewEasyBuyAddress> handleNewEasyAddressListDes(boolean isEncrypt, List<NewEasyBuyAddress> addressList) {

        if (null != addressList && addressList.size() > 0) {
            for (NewEasyBuyAddress item : addressList) {
                AddressUtils.handleNewEasyAddressDes(isEncrypt, item);
            }
        }
        return addressList;
    }

    /**
     * 将地址NewEasyBuyAddress的对象转换为JSONObject对象
     *
     * @param address
     * @param isEncrypt 是否进行加密
     * @return
     */
    public static JSONObject toAddressJSON(NewEasyBuyAddress address, boolean isEncrypt) {
        // A null address yields an empty JSONObject rather than null, so the caller can always
        // serialize the result.
        JSONObject addressJson = new JSONObject();
        if (address == null) {
            return addressJson;
        }

        try {
            addressJson.put("id", address.getId());
            // Written as true on every call, whatever the address holds.
            addressJson.put("easyBuy", true);
            addressJson.put("defaultFirst", address.getIsDefaultFirst());
            // fullAddress, name, addressDetail and email are run through getEncryptDesStr, so with
            // isEncrypt false they are written as plain text. The remaining string fields are
            // never encrypted here.
            addressJson.put("fullAddress", AddressUtils.getEncryptDesStr(isEncrypt, address.getFullAddress()));
            addressJson.put("addressName", address.getAddressName());
            addressJson.put("name", AddressUtils.getEncryptDesStr(isEncrypt, address.getName()));
            addressJson.put("provinceId", address.getProvinceId());
            addressJson.put("cityId", address.getCityId());
            addressJson.put("countyId", address.getCountyId());
            addressJson.put("townId", address.getTownId());
            addressJson.put("addressDetail", AddressUtils.getEncryptDesStr(isEncrypt, address.getAddressDetail()));
            // Mobile and phone are written by AddressUtil.encodeValue instead of put, so they do
            // not depend on isEncrypt.
            AddressUtil.encodeValue(addressJson, "mobile", address.getMobile());
            AddressUtil.encodeValue(addressJson, "phone", address.getPhone());
            addressJson.put("email", AddressUtils.getEncryptDesStr(isEncrypt, address.getEmail()));
            addressJson.put("paymentId", address.getPaymentId());
            addressJson.put("pickId", address.getPickId());
            addressJson.put("pickName", address.getPickName());
            addressJson.put("addressDefault", address.isDefaultAddr());
            addressJson.put("longitude", address.longitude);
            addressJson.put("latitude", address.latitude);
            addressJson.put("coord_type", address.coord_type);
            if (address.addressTagMap != null) {
                // retTag is written only for a nonzero tag id and userDefinedTag only for a
                // non-empty name, so the keys are missing rather than holding 0 or "". tagSource
                // is written whenever the tag map exists.
                if (address.addressTagMap.addressTagId != 0) {
                    addressJson.put("retTag", address.addressTagMap.addressTagId);
                }
                if (!TextUtils.isEmpty(address.addressTagMap.addressTagName)) {
                    addressJson.put("userDefinedTag", address.addressTagMap.addressTagName);
                }
                addressJson.put("tagSource", address.addressTagMap.addressTagType);
            }
            addressJson.put("areaCode", address.areaCode);
            addressJson.put("postCode", address.postCode);
            addressJson.put("nameCode", address.nameCode);
        } catch (Exception e) {
            if (OKLog.D) {
                e.printStackTrace();
            }
        }
        return addressJson;
    }
}
