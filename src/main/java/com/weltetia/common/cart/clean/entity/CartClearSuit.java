package com.weltetia.common.cart.clean.entity;

import com.jd.framework.json.JDJSONObject;

/** A suit (a pack of products bought together) in a clean-up group. */
public class CartClearSuit extends CartClearDetail {

    public String itemId;
    public int suitType;

    public CartClearSuit(JDJSONObject json, String groupId) {
        super(json, groupId);
        if (json != null) {
            itemId = json.optString("itemId");
            suitType = json.optInt("suitType");
        }
    }
}
