package com.weltetia.common.entity.cart;

import com.jd.framework.json.JDJSONObject;

/**
 * A reply of the cart calls: resultCode 0 is a success (1: the cart is full), resultMsg the
 * message for the user, msg an error that stopped the call, resultInfo the cart.
 */
public class CartResponse {

    public final String jsonObjectStr;

    public final JDJSONObject cartResponseJSONObject;

    private final int resultCode;
    private final String resultMsg;
    private final String errorMessage;
    private final CartResponseInfo info;
    private boolean isCache;

    public CartResponse(String jsonObjectStr, JDJSONObject response) {
        this.jsonObjectStr = jsonObjectStr;
        this.cartResponseJSONObject = response == null ? new JDJSONObject() : response;
        resultCode = cartResponseJSONObject.optInt("resultCode", -1);
        resultMsg = cartResponseJSONObject.getString("message");
        errorMessage = cartResponseJSONObject.optString("msg");
        JDJSONObject resultInfo = cartResponseJSONObject.optJSONObject("resultInfo");
        info = resultInfo == null ? null : new CartResponseInfo(resultInfo);
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    /** The error that stopped the call; "" when the call went through. */
    public String getErrorMessage() {
        return errorMessage;
    }

    public CartResponseInfo getInfo() {
        return info;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }
}
