/*
 * Collects the route path strings used to name screens and components when navigating, as
 * CheckLoginClickListener does with the login path. Each value is a two-segment path whose first
 * segment is a group such as login, buyer, seller, wallet or common. Being const, the values are
 * inlined where used, so a caller compiled against an old value keeps it until rebuilt.
 */
package com.ralrarix.smart.base.container.router

object RouterConfig {
    /**
     * MAIN and SCAN paths share the last segment MainActivity; only the group segment tells them
     * apart, so the group must not be dropped.
     */
    const val MAIN_ACTIVITY_PATH = "/main/MainActivity"
    const val SCAN_ACTIVITY_PATH = "/scan/MainActivity"
    /**
     * Opened by CheckLoginClickListener for users who are not logged in.
     */
    const val LOGIN_ACTIVITY_PATH = "/login/LoginActivity"

    const val LOGOUT_FRAGMENT_PATH = "/login/LogoutFragment"

    const val SPLASH_ACTIVITY_PATH = "/login/SplashActivity"

    const val SELLER_HOME_FRAGMENT_PATH = "/seller/HomeFragment"

    const val BUYER_HOME_FRAGMENT_PATH = "/buyer/HomeFragment"
    const val BUYER_SHOP_LIST_FRAGMENT_PATH = "/buyer/ShopListFragment"
    const val BUYER_MESSAGE_FRAGMENT_PATH = "/buyer/BuyerMessageFragment"
    const val BUYER_MINE_FRAGMENT_PATH  ="/buyer/MineFragment"
    const val BUYER_CATEGORY_FRAGMENT_PATH = "/buyer/CategoryFragment"
    const val BUYER_SEARCH_PATH = "/buyer/SearchActivity"
    const val BUYER_STORE_ADDRESS_LIST_ACTIVITY_PATH = "/buyer/StoreAddressListActivity"
    const val BUYER_SHOP_DETAIL_ACTIVITY_PATH = "/buyer/ShopDetailActivity"
    const val BUYER_SHOP_ACTIVITY_PATH = "/buyer/ShopActivity"
    const val BUYER_CATEGORY_ACTIVITY_PATH = "/buyer/CategoryActivity"
    const val BUYER_CMS_JUMP_FRAGMENT_PATH = "/buyer/CmsJumpFragment"
    /**
     * The value ends in CmsMgrActivity, not the word in the constant name; match destinations by
     * the value.
     */
    const val BUYER_CMS_JUMP_ACTIVITY_PATH = "/buyer/CmsMgrActivity"

    const val BUYER_PERSONAL_ACTIVITY_PATH = "/buyer/PersonalActivity"
    const val BUYER_SETTING_ACTIVITY_PATH = "/buyer/SettingActivity"
    const val BUYER_MINE_VERIFY_CARD_ACTIVITY_PATH = "/buyer/VerifyCardActivity"
    /**
     * Unlike its neighbours this name has no PATH suffix, though it holds a route path like the
     * rest.
     */
    const val BUYER_SHOP_CARD = "/buyer/BuyerCardFragment"
    const val BUYER_APOLLO_JUMP_FRAGMENT_PATH = "/buyer/ApolloJumpFragment"
    /**
     * Uses its own progress group rather than buyer, despite sitting among buyer routes.
     */
    const val USER_PROGRESS_FRAGMENT_PATH = "/progress/UserProgressFragment"
    const val BUYER_TOP_UP_FRAGMENT_DIALOG_PATH = "/buyer/TopUpFragmentDialog"
    const val BUYER_BALANCE_WITHDRAWAL_ACTIVITY_PATH = "/buyer/BalanceWithdrawalActivity"
    /**
     * Lives in the buyer group even though the name has no BUYER prefix.
     */
    const val LICENSE_INFO_ACTIVITY_PATH = "/buyer/LicenseInfoActivity"





    const val BUYER_SEARCH_RESULT_ACTIVITY_PATH = "/buyer/SearchResultActivity"

    const val IM_MANAGER_FRAGMENT_PATH  ="/im/ImManagerFragment"


    const val SELLER_MESSAGE_FRAGMENT_PATH  ="/seller/MessageFragment"
    const val SELLER_MINE_FRAGMENT_PATH  ="/seller/MineFragment"

    const val SELLER_MINE_VERIFY_CARD_ACTIVITY_PATH = "/seller/VerifyCardActivity"
    const val SELLER_TOP_UP_FRAGMENT_DIALOG_PATH = "/seller/TopUpFragmentDialog"

    const val SELLER_LICENSE_INFO_COMPANY_ACTIVITY_PATH = "/seller/LicenseInfoCompanyActivity"

    const val SELLER_LICENSE_PERSON_INFO_ACTIVITY_PATH = "/seller/LicenseInfoPersonActivity"

    const val SELLER_BALANCE_WITHDRAWAL_ACTIVITY_PATH = "/seller/BalanceWithdrawalActivity"

    const val LOGIN_SUCCESS_ACTIVITY_PATH = "/login/LoginSuccessActivity"


    const val WALLET_OPEN_WALLET_ACTIVITY_PATH = "/wallet/OpenWalletActivity"


    const val WALLET_SHOP_TASK_ENTERPRISE_WALLET_ACTIVITY_PATH = "/wallet/ShopTaskEnterpriseWalletActivity"
    const val WALLET_SHOP_TASK_WARRANTY_MONEY_ACTIVITY_PATH = "/wallet/ShopTaskWarrantyMoneyActivity"
    /**
     * These three sit in the user group, whatever the LOGIN and IM prefixes in their names
     * suggest.
     */
    const val LOGIN_COOKIE_IMPL_PATH = "/user/LoginCookieImpl"
    const val LOGIN_HELPER_UTIL_PATH = "/user/LoginHelperUtil"
    const val IM_STATUS_IMPL_PATH = "/user/ImStatusImpl"

    const val SCANCODE_VERIFICATION_ACTIVITY = "/scan/ScanCodeVerificationActivity"

    const val COMMON_WEB_VIEW_FRAGMENT = "/common/WebViewFragment"
    const val COMMON_WEB_VIEW_ACTIVITY = "/common/WebViewActivity"
    const val TEST_WEB_VIEW_ACTIVITY = "/test/TestWebActivity"
    /**
     * Grouped under common, while TEST_WEB_VIEW_ACTIVITY above uses its own test group.
     */
    const val SHOW_TITLE_WEB_VIEW_ACTIVITY = "/common/JDWebBaseShowTitleActivity"

    const val BUYER_CHANGE_PHONENUM_PATH = "/buyer/ChangePhoneNumActivity"
    const val BUYER_CHANGE_NICK_PATH = "/buyer/ChangeNickActivity"

    const val UPGRADE_FRAGMENT_PATH  ="/upgrade/UpgradeFragment"

    const val SELLER_CHAT_LIST_MAIN_PATH = "/seller/JSLChatListActivity"

    const val SELLER_CHAT_WINDOW_MAIN_PATH = "/seller/JSLChatWindowActivity"

    const val SELLER_CREATE_PRODUCT_PATH = "/seller/CreateProductActivity"
    const val SELLER_RECENT_CHAT_ACTIVITY_PATH = "/seller/RecentChatActivity"

    const val SELLER_CREATE_PRODUCT_DETAIL_PATH = "/seller/ProductDetailActivity"
}
