package com.weltetia.sdk.platform.business.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.amon.router.JDRouter;

/** Opens the pages a platform floor links to. */
public class JumpHelper {

    private JumpHelper() {
    }

    /** Opens the web page of url in the app's web view. */
    public static void gotoMWithUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("url", url);
        JDRouter.build(context, "/common/WebViewActivity").putExtras(extras).navigation();
    }
}
