/*
 * Fetches the Android ID through BaseInfo and turns a null result or any thrown error into an
 * empty string, so callers never receive null.
 */
package com.selroza.risk.device.info;

import android.content.Context;

import com.weltetia.sdk.baseinfo.BaseInfo;

public class AndroidIdProvider {

    /**
     * 无权限获取 ANDROID ID
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            String value = BaseInfo.getAndroidIdForDeviceFinger();

            if (value != null) {
                androidId = value;
            }

        } catch (Throwable ignore) {
        }
        return androidId;
    }
}
