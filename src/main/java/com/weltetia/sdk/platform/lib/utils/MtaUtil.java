/*
 * Static hooks for reporting page views, clicks, exposures and order-page sources. Callers may
 * pass any values, null included. No body reads its arguments, keeps state or throws, so there is
 * no call order to follow.
 */
package com.weltetia.sdk.platform.lib.utils;

import android.content.Context;

/**
 * Page views and clicks for analytics. Analytics records nothing in this build: each call does
 * nothing.
 */
public class MtaUtil {

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private MtaUtil() {
    }

    /**
     * page is typed Object, so any page object or null is taken and ignored.
     */
    public static void sendPagePv(Context context, Object page, String pageParam, String pageId, String shopId) {
    }

    /**
     * The three onClick overloads differ only in whether they take an event parameter and a page
     * parameter; none of them reads its arguments.
     */
    public static void onClick(Context context, String eventId, String pageName) {
    }

    public static void onClick(Context context, String eventId, String pageName, String eventParam) {
    }

    public static void onClick(Context context, String eventId, String pageName, String eventParam, String pageParam) {
    }

    public static void onClickWithPageId(Context context, String eventId, String pageName, String pageId) {
    }

    /**
     * The two sendCommonData overloads are told apart by the fifth parameter: a String page name
     * here, an Object page in the next one.
     */
    public static void sendCommonData(Context context, String eventId, String eventParam, String eventFunc,
                                      String pageName, String pageParam, String nextPageName, String nextPageParam,
                                      String pageId, String shopId) {
    }

    public static void sendCommonData(Context context, String eventId, String eventParam, String eventFunc,
                                      Object page, String pageId, String nextPageName, String nextPageParam,
                                      String pageParam) {
    }

    public static void sendExposureData(Context context, Object page, String pageParam, String pageId,
                                        String eventId, String eventParam, String eventFunc, String nextPageName,
                                        String nextPageParam) {
    }

    /**
     * The three onSave methods take only an id, plus a tag in one case, and need no Context.
     */
    public static void onSaveProductOrderPage(String skuId) {
    }

    public static void onSaveProductOrderPageWithSkuTag(String skuId, String skuTag) {
    }

    public static void onSavePackOrderPage(String packId) {
    }
}
