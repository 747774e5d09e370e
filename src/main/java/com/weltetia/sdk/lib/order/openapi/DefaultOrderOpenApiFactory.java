/*
 * Supplies fallback order hooks through one shared factory. The first time each of the four hook
 * types is asked for, the factory creates a NullOrderOpenApi for it and then keeps returning that
 * same object. OpenOrderApiEngine calls it whenever a host has not set a hook, so callers get a
 * do-nothing object instead of null.
 */
package com.weltetia.sdk.lib.order.openapi;

import com.weltetia.common.ui.OnRegisterFloorListener;
import com.weltetia.common.ui.OnRegisterViewListener;
import com.weltetia.sdk.lib.order.openapi.jump.IOrderJump;

public class DefaultOrderOpenApiFactory {
    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from each
     * building a separate factory.
     */
    private static DefaultOrderOpenApiFactory defaultOpenApiFactory;
    private IOrderJump iOrderJump;
    private IOrderInfo iOrderInfo;
    private OnRegisterFloorListener onRegisterFloorListener;
    private OnRegisterViewListener onRegisterViewListener;

    private DefaultOrderOpenApiFactory() {
    }

    public static synchronized DefaultOrderOpenApiFactory getInstance() {
        if (defaultOpenApiFactory == null) {
            defaultOpenApiFactory = new DefaultOrderOpenApiFactory();
        }
        return defaultOpenApiFactory;
    }

    public IOrderJump getiOrderJump() {
        // Each getter fills its own field, so the four hooks are four separate NullOrderOpenApi
        // objects rather than one shared instance.
        if (iOrderJump == null) {
            iOrderJump = new NullOrderOpenApi();
        }
        return iOrderJump;
    }

    public IOrderInfo getiOrderInfo() {
        if (iOrderInfo == null) {
            iOrderInfo = new NullOrderOpenApi();
        }
        return iOrderInfo;
    }

    public OnRegisterFloorListener getOnRegisterFloorListener() {
        if (onRegisterFloorListener == null) {
            onRegisterFloorListener = new NullOrderOpenApi();
        }
        return onRegisterFloorListener;
    }

    public OnRegisterViewListener getOnRegisterViewListener() {
        if (onRegisterViewListener == null) {
            onRegisterViewListener = new NullOrderOpenApi();
        }
        return onRegisterViewListener;
    }
}
