/*
 * Handles the product detail route through two entry points, one taking a JDJSONObject with a
 * RouterEntry and one taking an org.json object with a listener. Each reports error 703 when the
 * context or the parameters are missing, and otherwise signals completion.
 */
package com.weltetia.common.unification.router.module;

import android.content.Context;
import android.os.Bundle;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.unification.router.CallBackListener;
import com.weltetia.common.unification.router.JDRouterUtil;
import com.weltetia.common.unification.router.builder.RouterEntry;

import org.json.JSONObject;

public class JDProductDetailModule extends AbsJDModule {

    private static final String TAG = JDProductDetailModule.class.getSimpleName();
    @Override
    public void show(Context context, JDJSONObject param, RouterEntry routerEntry) {
        // routerEntry must be non-null, because its callBackListener field is read on both paths;
        // only the listener itself may be null.
        if (context == null || param == null) {
            if(routerEntry.callBackListener != null){
                JDRouterUtil.callBackError(routerEntry.callBackListener, 703);
            }
            return;
        }
        if(routerEntry.callBackListener != null){
            routerEntry.callBackListener.onComplete();
        }
    }

    @Override
    public void show(Context context, JSONObject jsonObject, Bundle replenishBundle, CallBackListener listener) {
        if (context == null || jsonObject == null) {
            if(listener != null){
                JDRouterUtil.callBackError(listener, 703);
            }
            return;
        }
        if(listener != null){
            listener.onComplete();
        }
    }

}
