/*
 * Resolves this module's layouts to their binding classes and answers the reverse lookups data
 * binding needs. A layout resource id is first turned into a local constant from 1 to 21 through
 * INTERNAL_LAYOUT_ID_LOOKUP; a result of 0 means the layout is not handled here, and null is
 * returned. For a known layout the root view's tag must equal "layout/<name>_0", or an exception
 * is thrown, so a mismatched view and id can never yield the wrong binding. getLayoutId maps such
 * a tag back to its resource id, convertBrIdToString maps variable ids to names, and
 * collectDependencies lists the mappers of the modules this one builds on.
 */
package com.ralrarix.smart.buyer.setting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingAboutAppActivityBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingActivityBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingActivityNotificationBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingActivtyIndividuatePushBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePasswordActivityBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePasswordStep1BindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePasswordStep2BindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePhoneStep1BindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePhoneStep2BindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangenickActivityBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangephoneActivityBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingDebugActivityBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingEntertitleBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingIcpWebviewBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingItemAddressBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingItemHasNoAddressBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingPersonalActivityBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingPrivateActivityBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingRecomendActivityBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingStoreAddresslistActivityBindingImpl;
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingStoreEditAddressActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; all lookups use static tables filled in static initializers, so every
 * instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout constants start at 1 and each must stay unique and nonzero, because
     * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as a layout it
     * does not handle.
     */
    private static final int LAYOUT_BUYERSETTINGABOUTAPPACTIVITY = 1;
    private static final int LAYOUT_BUYERSETTINGACTIVITY = 2;
    private static final int LAYOUT_BUYERSETTINGACTIVITYNOTIFICATION = 3;
    private static final int LAYOUT_BUYERSETTINGACTIVTYINDIVIDUATEPUSH = 4;
    private static final int LAYOUT_BUYERSETTINGCHANGEPASSWORDACTIVITY = 5;
    private static final int LAYOUT_BUYERSETTINGCHANGEPASSWORDSTEP1 = 6;
    private static final int LAYOUT_BUYERSETTINGCHANGEPASSWORDSTEP2 = 7;
    private static final int LAYOUT_BUYERSETTINGCHANGEPHONESTEP1 = 8;
    private static final int LAYOUT_BUYERSETTINGCHANGEPHONESTEP2 = 9;
    private static final int LAYOUT_BUYERSETTINGCHANGENICKACTIVITY = 10;
    private static final int LAYOUT_BUYERSETTINGCHANGEPHONEACTIVITY = 11;
    private static final int LAYOUT_BUYERSETTINGDEBUGACTIVITY = 12;
    private static final int LAYOUT_BUYERSETTINGENTERTITLE = 13;
    private static final int LAYOUT_BUYERSETTINGICPWEBVIEW = 14;
    private static final int LAYOUT_BUYERSETTINGITEMADDRESS = 15;
    private static final int LAYOUT_BUYERSETTINGITEMHASNOADDRESS = 16;
    private static final int LAYOUT_BUYERSETTINGPERSONALACTIVITY = 17;
    private static final int LAYOUT_BUYERSETTINGPRIVATEACTIVITY = 18;
    private static final int LAYOUT_BUYERSETTINGRECOMENDACTIVITY = 19;
    private static final int LAYOUT_BUYERSETTINGSTOREADDRESSLISTACTIVITY = 20;
    private static final int LAYOUT_BUYERSETTINGSTOREEDITADDRESSACTIVITY = 21;
    /**
     * Sized for the 21 layouts. Adding a layout needs a constant, an entry here, a case in
     * getDataBinder and an entry in InnerLayoutIdLookup.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);
    static {
        // Keys are R.layout resource ids, which are neither small nor consecutive, so they are
        // translated to the dense constants the switch uses.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_about_app_activity, LAYOUT_BUYERSETTINGABOUTAPPACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_activity, LAYOUT_BUYERSETTINGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_activity_notification, LAYOUT_BUYERSETTINGACTIVITYNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_activty_individuate_push, LAYOUT_BUYERSETTINGACTIVTYINDIVIDUATEPUSH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_change_password_activity, LAYOUT_BUYERSETTINGCHANGEPASSWORDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_change_password_step1, LAYOUT_BUYERSETTINGCHANGEPASSWORDSTEP1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_change_password_step2, LAYOUT_BUYERSETTINGCHANGEPASSWORDSTEP2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_change_phone_step1, LAYOUT_BUYERSETTINGCHANGEPHONESTEP1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_change_phone_step2, LAYOUT_BUYERSETTINGCHANGEPHONESTEP2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_changenick_activity, LAYOUT_BUYERSETTINGCHANGENICKACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_changephone_activity, LAYOUT_BUYERSETTINGCHANGEPHONEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_debug_activity, LAYOUT_BUYERSETTINGDEBUGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_entertitle, LAYOUT_BUYERSETTINGENTERTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_icp_webview, LAYOUT_BUYERSETTINGICPWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_item_address, LAYOUT_BUYERSETTINGITEMADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_item_has_no_address, LAYOUT_BUYERSETTINGITEMHASNOADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_personal_activity, LAYOUT_BUYERSETTINGPERSONALACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_private_activity, LAYOUT_BUYERSETTINGPRIVATEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_recomend_activity, LAYOUT_BUYERSETTINGRECOMENDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_store_addresslist_activity, LAYOUT_BUYERSETTINGSTOREADDRESSLISTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_setting_store_edit_address_activity, LAYOUT_BUYERSETTINGSTOREEDITADDRESSACTIVITY);
    }
    /**
     * Example: R.layout.buyer_setting_debug_activity maps to 12, the root view's tag is compared
     * with "layout/buyer_setting_debug_activity_0", and on a match a new
     * BuyerSettingDebugActivityBindingImpl is returned. A layout id not in the table maps to 0 and
     * falls through to return null without touching the view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id never put into the table gives the SparseIntArray default of 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only values 1 to 21 pass, so the tag test below runs only for this module's layouts.
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to belong here, so this mapper never
            // demands a tag from views of other layouts.
            final Object tag = view.getTag();
            // A view without a tag cannot be matched to a layout, and it fails with
            // RuntimeException instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each of the 21 constants has a case, and each case either returns a new binding or
            // throws, so a known id never reaches the final return.
            switch(localizedLayoutId) {
                case  LAYOUT_BUYERSETTINGABOUTAPPACTIVITY: {
                    // The tag is compared with equals, so it must match exactly, including the _0
                    // suffix; any other tag reaches the throw below.
                    if ("layout/buyer_setting_about_app_activity_0".equals(tag)) {
                        return new BuyerSettingAboutAppActivityBindingImpl(component, view);
                    }
                    // The received tag is put in the message; for example, a view tagged
                    // "layout/buyer_setting_activity_0" passed with this layout's id ends here.
                    throw new IllegalArgumentException("The tag for buyer_setting_about_app_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGACTIVITY: {
                    if ("layout/buyer_setting_activity_0".equals(tag)) {
                        return new BuyerSettingActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGACTIVITYNOTIFICATION: {
                    if ("layout/buyer_setting_activity_notification_0".equals(tag)) {
                        return new BuyerSettingActivityNotificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_activity_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGACTIVTYINDIVIDUATEPUSH: {
                    if ("layout/buyer_setting_activty_individuate_push_0".equals(tag)) {
                        return new BuyerSettingActivtyIndividuatePushBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_activty_individuate_push is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGCHANGEPASSWORDACTIVITY: {
                    if ("layout/buyer_setting_change_password_activity_0".equals(tag)) {
                        return new BuyerSettingChangePasswordActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_change_password_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGCHANGEPASSWORDSTEP1: {
                    if ("layout/buyer_setting_change_password_step1_0".equals(tag)) {
                        return new BuyerSettingChangePasswordStep1BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_change_password_step1 is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGCHANGEPASSWORDSTEP2: {
                    if ("layout/buyer_setting_change_password_step2_0".equals(tag)) {
                        return new BuyerSettingChangePasswordStep2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_change_password_step2 is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGCHANGEPHONESTEP1: {
                    if ("layout/buyer_setting_change_phone_step1_0".equals(tag)) {
                        return new BuyerSettingChangePhoneStep1BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_change_phone_step1 is invalid. Received: " + tag);
                }
                // The step1 and step2 layouts differ only in the last part of their names, so a
                // view tagged for step1 but passed with the step2 id throws here instead of being
                // bound.
                case  LAYOUT_BUYERSETTINGCHANGEPHONESTEP2: {
                    if ("layout/buyer_setting_change_phone_step2_0".equals(tag)) {
                        return new BuyerSettingChangePhoneStep2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_change_phone_step2 is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGCHANGENICKACTIVITY: {
                    if ("layout/buyer_setting_changenick_activity_0".equals(tag)) {
                        return new BuyerSettingChangenickActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_changenick_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGCHANGEPHONEACTIVITY: {
                    if ("layout/buyer_setting_changephone_activity_0".equals(tag)) {
                        return new BuyerSettingChangephoneActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_changephone_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGDEBUGACTIVITY: {
                    if ("layout/buyer_setting_debug_activity_0".equals(tag)) {
                        return new BuyerSettingDebugActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_debug_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGENTERTITLE: {
                    if ("layout/buyer_setting_entertitle_0".equals(tag)) {
                        return new BuyerSettingEntertitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_entertitle is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGICPWEBVIEW: {
                    if ("layout/buyer_setting_icp_webview_0".equals(tag)) {
                        return new BuyerSettingIcpWebviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_icp_webview is invalid. Received: " + tag);
                }
                // buyer_setting_item_address and buyer_setting_item_has_no_address have separate
                // constants and binding classes, and the whole-string tag comparison keeps one
                // from being taken for the other.
                case  LAYOUT_BUYERSETTINGITEMADDRESS: {
                    if ("layout/buyer_setting_item_address_0".equals(tag)) {
                        return new BuyerSettingItemAddressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_item_address is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGITEMHASNOADDRESS: {
                    if ("layout/buyer_setting_item_has_no_address_0".equals(tag)) {
                        return new BuyerSettingItemHasNoAddressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_item_has_no_address is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGPERSONALACTIVITY: {
                    if ("layout/buyer_setting_personal_activity_0".equals(tag)) {
                        return new BuyerSettingPersonalActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_personal_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGPRIVATEACTIVITY: {
                    if ("layout/buyer_setting_private_activity_0".equals(tag)) {
                        return new BuyerSettingPrivateActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_private_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGRECOMENDACTIVITY: {
                    if ("layout/buyer_setting_recomend_activity_0".equals(tag)) {
                        return new BuyerSettingRecomendActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_recomend_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYERSETTINGSTOREADDRESSLISTACTIVITY: {
                    if ("layout/buyer_setting_store_addresslist_activity_0".equals(tag)) {
                        return new BuyerSettingStoreAddresslistActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_store_addresslist_activity is invalid. Received: " + tag);
                }
                // The last constant, 21, equals the table size given for
                // INTERNAL_LAYOUT_ID_LOOKUP.
                case  LAYOUT_BUYERSETTINGSTOREEDITADDRESSACTIVITY: {
                    if ("layout/buyer_setting_store_edit_address_activity_0".equals(tag)) {
                        return new BuyerSettingStoreEditAddressActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buyer_setting_store_edit_address_activity is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids missing from the table; the null signals that this mapper does not
        // know the layout.
        return null;
    }

    /**
     * Overload for a layout given as several root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same id translation as the single-view overload; only views[0] is inspected.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // A known layout whose first view has no tag throws here, as in the single-view
            // overload.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No binding is built from an array of views: even a known layout whose first view has a
        // tag yields null.
        return null;
    }

    /**
     * The reverse of the tag check in getDataBinder: the tag "layout/buyer_setting_entertitle_0"
     * returns R.layout.buyer_setting_entertitle.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched.
        if (tag == null) {
            return 0;
        }
        // The first call loads InnerLayoutIdLookup, because a nested class's static block runs on
        // its first use.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // An unknown tag, such as any tag without the _0 suffix, gives null from the map and is
        // reported as 0; the Integer is unboxed only when present.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding variable id into its name; for example, 17 gives "data" and 51 gives "vm".
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids outside 0 to 52, and that null is returned
        // unchanged.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the mappers of the modules this one builds on, so their layouts and variables can be
     * resolved as well.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 9 matches the nine adds below; each call builds a new list with new mapper
        // instances, in the order added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.adapter.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.font.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.push.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.webview.DataBinderMapperImpl());
        return result;
    }

    /**
     * Names of binding variable ids, loaded only when convertBrIdToString first uses them.
     */
    private static class InnerBrLookup {
        /**
         * 53 is the initial capacity and equals the number of entries, ids 0 to 52.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(53);
        static {
            // Id 0, "_all", stands for every property at once rather than for one variable.
            sKeys.put(0, "_all");
            sKeys.put(1, "aboutAppClick");
            sKeys.put(2, "accountCancelClick");
            sKeys.put(3, "allowCameraClick");
            sKeys.put(4, "allowNotificationClick");
            sKeys.put(5, "allowReadPhoneStateClick");
            sKeys.put(6, "allowSDCardClick");
            sKeys.put(7, "bean");
            sKeys.put(8, "cancelClick");
            sKeys.put(9, "cancleClick");
            sKeys.put(10, "changePasswordClick");
            sKeys.put(11, "changePhoneNumClick");
            sKeys.put(12, "clearClick");
            sKeys.put(13, "closeClick");
            sKeys.put(14, "commitClick");
            sKeys.put(15, "configProvider");
            sKeys.put(16, "copyFileClick");
            sKeys.put(17, "data");
            sKeys.put(18, "encryptionClick");
            sKeys.put(19, "enterChangeClick");
            sKeys.put(20, "enterClick");
            sKeys.put(21, "errorPage");
            sKeys.put(22, "feedBackClick");
            sKeys.put(23, "icpClick");
            sKeys.put(24, "imgConfirmShowNewPwdClick");
            sKeys.put(25, "imgDelVerifyCodeClick");
            sKeys.put(26, "imgShowNewPwdClick");
            sKeys.put(27, "individuatePushClick");
            sKeys.put(28, "isBuyer");
            sKeys.put(29, "itemViewClick");
            sKeys.put(30, "loginProvider");
            sKeys.put(31, "logoutClick");
            sKeys.put(32, "newAddressClick");
            sKeys.put(33, "newGetCodeClick");
            sKeys.put(34, "nextStepClick");
            sKeys.put(35, "nickNameClick");
            sKeys.put(36, "obtainVerifyCodeClick");
            sKeys.put(37, "oldGetCodeClick");
            sKeys.put(38, "onRootViewClcickListener");
            sKeys.put(39, "personalClick");
            sKeys.put(40, "position");
            sKeys.put(41, "privateSettingClick");
            sKeys.put(42, "pushNotificationSettingClick");
            sKeys.put(43, "selectAreaClick");
            sKeys.put(44, "sellerSubAccount");
            sKeys.put(45, "storeAddressClick");
            sKeys.put(46, "testCalendarClick");
            sKeys.put(47, "testFlutterClick");
            sKeys.put(48, "userHeadClick");
            sKeys.put(49, "userInfoProvider");
            sKeys.put(50, "userNameClick");
            sKeys.put(51, "vm");
            sKeys.put(52, "webviewClick");
        }
    }

    /**
     * Maps root-view tags to layout resource ids for getLayoutId. Its keys are the same strings
     * tested in getDataBinder's cases, and the two must be kept in step.
     */
    private static class InnerLayoutIdLookup {
        /**
         * 21 is the initial capacity, one per layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);
        static {
            // Every key ends in _0, and every value is the same R.layout id registered in
            // INTERNAL_LAYOUT_ID_LOOKUP.
            sKeys.put("layout/buyer_setting_about_app_activity_0", R.layout.buyer_setting_about_app_activity);
            sKeys.put("layout/buyer_setting_activity_0", R.layout.buyer_setting_activity);
            sKeys.put("layout/buyer_setting_activity_notification_0", R.layout.buyer_setting_activity_notification);
            sKeys.put("layout/buyer_setting_activty_individuate_push_0", R.layout.buyer_setting_activty_individuate_push);
            sKeys.put("layout/buyer_setting_change_password_activity_0", R.layout.buyer_setting_change_password_activity);
            sKeys.put("layout/buyer_setting_change_password_step1_0", R.layout.buyer_setting_change_password_step1);
            sKeys.put("layout/buyer_setting_change_password_step2_0", R.layout.buyer_setting_change_password_step2);
            sKeys.put("layout/buyer_setting_change_phone_step1_0", R.layout.buyer_setting_change_phone_step1);
            sKeys.put("layout/buyer_setting_change_phone_step2_0", R.layout.buyer_setting_change_phone_step2);
            sKeys.put("layout/buyer_setting_changenick_activity_0", R.layout.buyer_setting_changenick_activity);
            sKeys.put("layout/buyer_setting_changephone_activity_0", R.layout.buyer_setting_changephone_activity);
            sKeys.put("layout/buyer_setting_debug_activity_0", R.layout.buyer_setting_debug_activity);
            sKeys.put("layout/buyer_setting_entertitle_0", R.layout.buyer_setting_entertitle);
            sKeys.put("layout/buyer_setting_icp_webview_0", R.layout.buyer_setting_icp_webview);
            sKeys.put("layout/buyer_setting_item_address_0", R.layout.buyer_setting_item_address);
            sKeys.put("layout/buyer_setting_item_has_no_address_0", R.layout.buyer_setting_item_has_no_address);
            sKeys.put("layout/buyer_setting_personal_activity_0", R.layout.buyer_setting_personal_activity);
            sKeys.put("layout/buyer_setting_private_activity_0", R.layout.buyer_setting_private_activity);
            sKeys.put("layout/buyer_setting_recomend_activity_0", R.layout.buyer_setting_recomend_activity);
            sKeys.put("layout/buyer_setting_store_addresslist_activity_0", R.layout.buyer_setting_store_addresslist_activity);
            // Last of the 21 entries, matching the 21 constants and switch cases.
            sKeys.put("layout/buyer_setting_store_edit_address_activity_0", R.layout.buyer_setting_store_edit_address_activity);
        }
    }


}
