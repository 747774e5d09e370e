/*
 * Holds network-wide settings, most of them read once from manifest metadata when the class is
 * first used. getColorGwUrl and setColorAppId choose among those values by the test-environment
 * flag, the debug flag and whether the buyer or seller variant is running. OKHttpClientHelper can
 * also overwrite the public mutable fields directly.
 */
package com.ralrarix.smart.base.network.okhttp.common;

import com.ralrarix.smart.base.common.util.AppContextHolder;
import com.ralrarix.smart.base.common.util.AppInfoHelper;
import com.ralrarix.smart.base.common.util.AppMetaUtil;

/**
 * 网络库 常量
 */
public class NetConstants {
    /**
     * 日志tag
     */
    public static final String TAG = "OKHttp";

    /**
     * 是否打印日志
     */
    public static boolean printLog = !AppInfoHelper.INSTANCE.isRelease();

    public static String PRETEST_TYPE = "pretest";
    public static boolean isDebug = !AppInfoHelper.INSTANCE.isRelease();
    /**
     * All metadata here is read through NetRunVariable.getContext() during class initialization,
     * so a login provider's context is used only if one was registered before this class is first
     * touched.
     */
    public static boolean isReplacePreEnvTestUrl = AppMetaUtil.getMetaBoolean(NetRunVariable.getContext(), "BASE_URL_COLOR_TEST_ENV");
    // 颜色接入服务
    public static final String BASE_URL_COLOR_TEST = AppMetaUtil.getMetaString(NetRunVariable.getContext(), "BASE_URL_COLOR_TEST");
    public static final String SH_WIRELESS_PRE = AppMetaUtil.getMetaString(NetRunVariable.getContext(), "SH_WIRELESS_PRE");

    // 颜色接入服务
    public final static String BASE_URL_COLOR_ONLINE = AppMetaUtil.getMetaString(NetRunVariable.getContext(), "BASE_URL_COLOR_ONLINE");
    public final static String BASE_URL_COLOR_PRE = AppMetaUtil.getMetaString(NetRunVariable.getContext(), "BASE_URL_COLOR_PRE");
    // AppSecret
    public final static String BUYER_COLOR_SEC_KEY = AppMetaUtil.getMetaString(NetRunVariable.getContext(), "BUYER_COLOR_SEC_KEY");
    public final static String SELLER_COLOR_SEC_KEY = AppMetaUtil.getMetaString(NetRunVariable.getContext(), "SELLER_COLOR_SEC_KEY");
    public final static String BUYER_COLOR_APP_ID = AppMetaUtil.getMetaString(NetRunVariable.getContext(), "BUYER_COLOR_APP_ID");
    public final static String SELLER_COLOR_APP_ID = AppMetaUtil.getMetaString(NetRunVariable.getContext(), "SELLER_COLOR_APP_ID");
    public final static String BUYER_COLOR_TEST_APP_ID = AppMetaUtil.getMetaString(NetRunVariable.getContext(), "BUYER_COLOR_TEST_APP_ID");
    public final static String SELLER_COLOR_TEST_APP_ID = AppMetaUtil.getMetaString(NetRunVariable.getContext(), "SELLER_COLOR_TEST_APP_ID");

    public final static String BUYER_COLOR_TEST_APP_SECRET = AppMetaUtil.getMetaString(NetRunVariable.getContext(), "BUYER_COLOR_TEST_APP_SECRET");
    public final static String SELLER_COLOR_TEST_APP_SECRET = AppMetaUtil.getMetaString(NetRunVariable.getContext(), "SELLER_COLOR_TEST_APP_SECRET");

    /**
     * Static fields initialize top to bottom, so these two defaults must stay below the constants
     * they read; they start on the buyer values.
     */
    public static String COLOR_SEC_KEY = isReplacePreEnvTestUrl ? BUYER_COLOR_TEST_APP_SECRET : BUYER_COLOR_SEC_KEY;
    public static String COLOR_APP_ID = isReplacePreEnvTestUrl ? BUYER_COLOR_TEST_APP_ID : BUYER_COLOR_APP_ID;
    /**
     * Captured once, as a string, at class load.
     */
    public static String APP_VERSION_CODE = AppInfoHelper.INSTANCE.getVersionCode(AppContextHolder.getContext()) + "";
    public static Long SERVER_TIME_DIFF = 0l;
    public static String COLOR_CLIENT = "";

    /**
     * The test flag wins over debug: with the flag on this returns BASE_URL_COLOR_TEST; otherwise
     * debug gives BASE_URL_COLOR_PRE and release gives BASE_URL_COLOR_ONLINE.
     */
    public static String getColorGwUrl() {
        if (isReplacePreEnvTestUrl) {
            return BASE_URL_COLOR_TEST;
        }
        return isDebug ? BASE_URL_COLOR_PRE : BASE_URL_COLOR_ONLINE;
    }

    /**
     * Called only from setColorAppId, which keeps the app id and key switched as a pair.
     */
    private static void setColorSecKey(boolean isBuyerVersion) {
        if (isReplacePreEnvTestUrl) {
            COLOR_SEC_KEY = (isBuyerVersion ? (BUYER_COLOR_TEST_APP_SECRET) : (SELLER_COLOR_TEST_APP_SECRET));
        } else {
            COLOR_SEC_KEY = (isBuyerVersion ? (BUYER_COLOR_SEC_KEY) : (SELLER_COLOR_SEC_KEY));
        }
    }

    /**
     * Example: the seller variant with the test flag off sets SELLER_COLOR_APP_ID and
     * SELLER_COLOR_SEC_KEY.
     */
    public static void setColorAppId(boolean isBuyerVersion) {
        if (isReplacePreEnvTestUrl) {
            COLOR_APP_ID = (isBuyerVersion ? (BUYER_COLOR_TEST_APP_ID) : (SELLER_COLOR_TEST_APP_ID));
        } else {
            COLOR_APP_ID = (isBuyerVersion ? (BUYER_COLOR_APP_ID) : (SELLER_COLOR_APP_ID));
        }
        setColorSecKey(isBuyerVersion);
    }
}
