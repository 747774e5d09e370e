package com.weltetia.sdk.platform.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.amon.router.JDRouter;

/** Opens the app's page of a deep link host. */
public class DeepLinkHelper {

    private DeepLinkHelper() {
    }

    /**
     * Opens the page of host directly (no login check) with extras: "shoppingcart" is the main
     * screen's cart tab; other hosts are routes of the app ("/group/Name").
     */
    public static void startActivityDirect(Context context, String host, Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
        String route;
        if ("shoppingcart".equals(host)) {
            bundle.putString("tab_position", "/buyer/ShoppingCartListFragment");
            route = "/main/MainActivity";
        } else {
            route = host;
        }
        JDRouter.build(context, route).withExtras(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }
}
