/*
 * Declares the order data a host supplies: an account type string and a view built for a given
 * Activity.
 */
package com.weltetia.sdk.lib.order.openapi;

import android.app.Activity;
import android.view.View;

public interface IOrderInfo {
    String getAccountType();

    /**
     * 常购view
     */
    View getFrequentPurchaseView(Activity activity, String isShowFrequentPuchase, String wareOrderListHistory);
}
