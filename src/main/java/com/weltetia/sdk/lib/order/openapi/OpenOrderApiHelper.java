/*
 * Gives order code one-line static access to the current hooks. Each call goes through
 * getOrderOpenApiEngine, so it sees an engine installed later, and each result is non-null because
 * unset hooks fall back to do-nothing objects.
 */
package com.weltetia.sdk.lib.order.openapi;

import com.weltetia.common.ui.OnRegisterFloorListener;
import com.weltetia.common.ui.OnRegisterViewListener;
import com.weltetia.sdk.lib.order.openapi.jump.IOrderJump;

public class OpenOrderApiHelper {
    public static IOrderJump getOrderJump() {
        return OpenOrderApiConfig.getOrderOpenApiEngine().getiOrderJump();
    }

    public static IOrderInfo getOrderInfo() {
        return OpenOrderApiConfig.getOrderOpenApiEngine().getiOrderInfo();
    }

    public static OnRegisterFloorListener getOnRegisterFloorListener() {
        return OpenOrderApiConfig.getOrderOpenApiEngine().getOnRegisterFloorListener();
    }

    public static OnRegisterViewListener getOnRegisterViewListener() {
        return OpenOrderApiConfig.getOrderOpenApiEngine().getOnRegisterViewListener();
    }
}
