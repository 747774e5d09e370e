package com.weltetia.common.entity.cart;

import org.json.JSONException;
import org.json.JSONObject;

/** Extra flags of a cart product; service 1 marks a service bought with a product. */
public class CartExtFlag {

    public int service;

    JSONObject toParams() throws JSONException {
        JSONObject params = new JSONObject();
        if (service != 0) {
            params.put("service", service);
        }
        return params;
    }
}
