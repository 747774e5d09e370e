/*
 * Declares what a login source must expose to the network layer: credential, role and account
 * values, a market id, an Android Context, and callbacks for permission, account and
 * login-redirect events.
 */
package com.ralrarix.smart.base.network.okhttp.contract;

import android.content.Context;

public interface LoginDataProvider {

    String getLoginType();

    String getPin();

    String getWsKey();

    String getCurrentRole();

    String getAccountType();

    Long   getMarketId();

    Context getContext();

    void permissionException(String message);

    void accountError(String message);

    void accountUnbound(String message);

    void toLogin();

}
