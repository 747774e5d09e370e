/*
 * Handles the coupon-center route: it reports error 703 when no context is given and otherwise
 * only signals completion through JDRouterUtil. A private helper merges the non-empty JSON string
 * fields into a bundle.
 */
package com.weltetia.common.unification.router.module;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.unification.router.CallBackListener;
import com.weltetia.common.unification.router.JDRouterUtil;

import java.util.Iterator;

import org.json.JSONObject;

public class JDCouponCenterModule implements IJDModule{
    @Override
    public void show(Context context, JSONObject jsonObject, Bundle replenishBundle, CallBackListener listener) {
        if(context == null){
            JDRouterUtil.callBackError(listener, 703);
            return;
        }

        JDRouterUtil.callBackComplete(listener);
    }

    private Bundle obtainBundle(JSONObject jsonObject, Bundle replenishBundle) {
        // Values are written into the supplied replenishBundle itself, so the caller's bundle is
        // changed. A new Bundle is created only when none was supplied and some key has a
        // non-empty value; otherwise the result is null or the untouched input.
        Bundle bundle = replenishBundle;
        if (jsonObject != null){
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()){
                String next = keys.next();
                if(!TextUtils.isEmpty(next)){
                    String s = jsonObject.optString(next);
                    if(!TextUtils.isEmpty(s)){
                        if(bundle == null){
                            bundle = new Bundle();
                        }
                        bundle.putString(next, s);
                    }
                }
            }
        }
        return bundle;
    }

}
