/*
 * Static registry for two host-supplied providers, one for login data and one for POS
 * configuration, read by the network layer. While a provider is unset, each of its getters falls
 * back to an empty string, 0L or the AppContextHolder context, and each callback method does
 * nothing. Calls made before registration therefore return defaults instead of failing.
 */
package com.ralrarix.smart.base.network.okhttp.common;

import android.content.Context;

import com.ralrarix.smart.base.common.util.AppContextHolder;
import com.ralrarix.smart.base.network.okhttp.contract.LoginDataProvider;
import com.ralrarix.smart.base.network.okhttp.contract.PosConfigProvider;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 网络库静态变量
 */
public class NetRunVariable {

    /*********************    登录   *********************/
    private static LoginDataProvider mLoginDataProvider;
    private static PosConfigProvider mPosConfigProvider;

    public static void setLoginDataProvider(LoginDataProvider loginDataProvider) {
        mLoginDataProvider = loginDataProvider;
    }

    /**
     * Same name as the overload above but takes a PosConfigProvider; a bare null argument would
     * not compile because it matches both.
     */
    public static void setLoginDataProvider(PosConfigProvider loginDataProvider) {
        mPosConfigProvider = loginDataProvider;
    }


    public static String getWsKey() {
        if (mLoginDataProvider == null) {
            return "";
        }
        return mLoginDataProvider.getWsKey();
    }

    /**
     * 标识用户
     */
    public static String getPin() {
        if (mLoginDataProvider == null) {
            return "";
        }
        return mLoginDataProvider.getPin();
    }

    public static String getLoginType() {
        if (mLoginDataProvider == null) {
            return "";
        }
        return mLoginDataProvider.getLoginType();
    }


    /**
     * 标识用户类型
     */
    public static String getCurrentRole() {
        if (mLoginDataProvider == null) {
            return "";
        }
        return mLoginDataProvider.getCurrentRole();
    }

    /**
     * Falls back to the application context, so NetConstants can read metadata even before a login
     * provider is set.
     */
    public static Context getContext() {
        if (mLoginDataProvider == null) {
            return AppContextHolder.getContext();
        }
        return mLoginDataProvider.getContext();
    }

    public static String getAccountType() {
        if (mLoginDataProvider == null) {
            return "";
        }
        return mLoginDataProvider.getAccountType();
    }

    /**
     * Calls longValue() on the provider's result, so the provider must not return null.
     */
    public static Long getMarketId() {
        if (mLoginDataProvider == null) {
            return 0L;
        }
        return mLoginDataProvider.getMarketId().longValue();
    }

    public static void toLogin() {
        if (mLoginDataProvider != null) {
            mLoginDataProvider.toLogin();
        }
    }

    public static void accountUnbound(String msg) {
        if (mLoginDataProvider != null) {
            mLoginDataProvider.accountUnbound(msg);
        }
    }

    public static void accountError(String msg) {
        if (mLoginDataProvider != null) {
            mLoginDataProvider.accountError(msg);
        }
    }

    public static void permissionException(String msg) {
        if (mLoginDataProvider != null) {
            mLoginDataProvider.permissionException(msg);
        }
    }

    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
     * result is the device id followed by 17 timestamp digits, or just the digits when no POS
     * provider is set.
     */
    public static String getTraceId() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        return getDeviceId() + simpleDateFormat.format(System.currentTimeMillis());
    }

    public static String getDeviceId() {
        if (mPosConfigProvider == null) {
            return "";
        }
        return mPosConfigProvider.getDeviceId();
    }

    public static String getAppVersion() {
        if (mPosConfigProvider == null) {
            return "";
        }
        return mPosConfigProvider.getAppVersion();
    }

    /**
     * Returns a fixed string that does not depend on any provider.
     */
    public static String getSummary() {
        return "summary";
    }

}
