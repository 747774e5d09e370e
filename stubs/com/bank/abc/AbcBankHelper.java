/*
 * Stand-in for the Agricultural Bank of China's app-pay SDK (com.bank.abc): the recharge hands a
 * payment token to the bank's app. Checks whether the bank's app is installed and starts it with the
 * token through its launch intent; the bank's answer comes back through the caller's activity.
 */
package com.bank.abc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class AbcBankHelper {
    /** The bank's app. */
    public static final String BANK_PACKAGE = "com.android.bankabc";

    private AbcBankHelper() {
    }

    public static boolean isAppInstalled(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(BANK_PACKAGE) != null;
    }

    /** Starts the bank's app to pay tokenId; it returns to callbackActivity of callbackPackage. */
    public static void callBankApp(Activity activity, String callbackPackage, String callbackActivity, String method, String tokenId) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(BANK_PACKAGE);
        if (intent == null) {
            return;
        }
        intent.putExtra("method", method);
        intent.putExtra("tokenID", tokenId);
        intent.putExtra("appID", callbackPackage);
        intent.putExtra("callbackID", callbackActivity);
        activity.startActivity(intent);
    }
}
