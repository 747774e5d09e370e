// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: only what the
// app's share code calls. A share is handed to the QQ app (package com.tencent.mobileqq) as a send
// intent started for a result; the result is read back in onActivityResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {

    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** Request codes of a share to QQ friends and to QZone. */
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** Whether the QQ app is installed. */
    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QZONE_SHARE);
    }

    private void share(Activity activity, Bundle params, IUiListener listener, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).putExtras(params).putExtra("appid", appId);
        String text = (params.getString("title", "") + " " + params.getString("summary", "") + " "
                + params.getString("targetUrl", "")).trim();
        intent.setType(params.containsKey("imageLocalUrl") ? "image/*" : "text/plain").putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(-1, "QQ is not installed", String.valueOf(e)));
            }
        }
    }

    /** Reads the answer of a QQ share; false when requestCode is not one of a share. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data != null && data.getStringExtra("response") != null ? data.getStringExtra("response") : "shared");
        } else if (data != null && data.hasExtra("errorCode")) {
            listener.onError(new UiError(data.getIntExtra("errorCode", -1), data.getStringExtra("errorMessage"), data.getStringExtra("errorDetail")));
        } else {
            listener.onCancel();
        }
        return true;
    }
}
