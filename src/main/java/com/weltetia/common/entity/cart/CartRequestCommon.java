package com.weltetia.common.entity.cart;

import org.json.JSONException;
import org.json.JSONObject;

/** Parameters that all cart requests of a screen share; the base of each request's parameters. */
public class CartRequestCommon {

    public JSONObject toParams() throws JSONException {
        return new JSONObject();
    }
}
